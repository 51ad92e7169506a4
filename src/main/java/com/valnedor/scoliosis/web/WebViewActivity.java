/*
 * Hosts a jsbridge BridgeWebView for a URL passed by Intent, with an optional share flow. initView
 * reads the extras and wires the back and share buttons; initData then sets up and loads the page,
 * so initView must run first or mUrl is still unset. The "type" extra picks both whether the share
 * button shows and which share link is built. Either share path (the button, or the page's
 * "ShareArticle" bridge call) dims the window, opens a bottom popup, sends a UMWeb through
 * ShareAction to WEIXIN or WEIXIN_CIRCLE and records the share with
 * RetrofitRequest.usersharingrecord. The shared dismiss listener restores the window alpha.
 */
package com.valnedor.scoliosis.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.been.DoctorPayBeen;
import com.valnedor.scoliosis.aMain.been.UserShareBeen;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.immersionbar.ImmersionBar;
import com.valnedor.scoliosis.net.ApiDataCallBack;
import com.valnedor.scoliosis.net.RetrofitRequest;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.WXshare;
import com.valnedor.scoliosis.web.been.WenShareBeen;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class WebViewActivity extends BaseActivity {

    /**
     * Back arrow; a click finishes the activity, unlike the back key, which first walks web
     * history.
     */
    ImageView buck;

    BridgeWebView mWebView;
    RelativeLayout mTitleView;
    /**
     * Tracks load progress through MyWebChromeClient and is hidden once progress reaches 100.
     */
    ProgressBar mWebProgressBar;
    private String mUrl;
    /**
     * From the "type" extra, default 1. Type 1 hides the share button; 3, 4, 5, 7, 8, 9 and 11
     * each select a share link in the share click handler.
     */
    private int mType;
    /**
     * id and descri come from extras; id fills every share URL, and descri is only read for type
     * 3.
     */
    private String mTitle,id,descri;
    private MyWebChromeClient myWebChromeClient;
    /**
     * Window attributes fetched when a popup opens (alpha 0.3) and reused by touchoutsidedismiss
     * to set alpha back to 1.0.
     */
    private WindowManager.LayoutParams lp;
    ImageView share;
    /**
     * Rebuilt on each share-button click and read later by the popup's two click handlers.
     */
    private UMWeb web;


    /**
     * Only url, type and title are put here; id and descri stay null unless the caller adds them.
     * The Intent is also kept in the static field below, which onDestroy clears.
     */
    public static Intent newIntent(Context context, String mUrl, int type, String title) {
        intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }
    private static Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }








    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void statusIconCollor() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.a_fff)
                .init();
        changStatusIconCollor(true);
    }

    @Override
    public void initView() {


        // With no "type" extra mType falls back to 1, so the share button is hidden.
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mTitle=getIntent().getStringExtra("title");
            mType = getIntent().getIntExtra("type", 1);
            id = getIntent().getStringExtra("id");
            descri = getIntent().getStringExtra("descri");
        }

        if (mType==1){
            share.setVisibility(View.GONE);
        }else {
            share.setVisibility(View.VISIBLE);
        }
        buck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dims the whole activity window to 0.3 alpha while the popup is up;
                // touchoutsidedismiss undoes this.
                lp = getWindow().getAttributes(); //设置背景透明度为半透明
                lp.alpha = 0.3f;
                getWindow().setAttributes(lp);
                View popupView = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.sharepup, null);
                // The final true makes the popup focusable, so it takes key and touch input while
                // shown.
                PopupWindow window=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setOnDismissListener(touchoutsidedismiss);
                window.setOutsideTouchable(true);
                // This replaces the transparent background set above; a non-null background
                // together with setOutsideTouchable lets a touch outside close the popup, which
                // fires touchoutsidedismiss.
                window.setBackgroundDrawable(new BitmapDrawable());
                window.showAtLocation(popupView, Gravity.BOTTOM,0,0);
                ImageView weixinView=popupView.findViewById(R.id.weixin);
                ImageView pyqView=popupView.findViewById(R.id.pyq);
                // A fresh record per click, shared by both channel handlers, which set only the
                // channel before sending it.
                UserShareBeen userShareBeen;
                userShareBeen =new UserShareBeen();
                // Each type sets its own share URL, description and module number, e.g. type 7
                // with id "42" gives ".../eyesight-report-share?id=42&source=1" and module 7.
                // Types 8 and 11 reuse one page with different "active" values (modules 11 and
                // 12); types 4 and 5 both use module 0. Any other type builds nothing here.
                switch (mType){
                    case 3:        //文章分享
                        web = new UMWeb("http://app.portal.example/pages/communication/article-detail-share?id="+id);
                        userShareBeen.setHref("http://app.portal.example/pages/communication/article-detail-share?id="+id);
                        userShareBeen.setModule(5);
                        // An empty or null descri falls back to the fixed description text.
                        if (TextUtils.isEmpty(descri)) {
                            web.setDescription("好体姿 好未来");
                        }else {
                            web.setDescription(descri);
                        }
                        break;
                         case 7:        //视力
                        web = new UMWeb("http://app.portal.example/pages/body-test/eyesight-report-share?id="+id+"&source=1");
                        web.setDescription("该报告显示视力检测信息，通常可以确定其视力情况。");
                        userShareBeen.setHref("http://app.portal.example/pages/body-test/eyesight-report-share?id="+id+"&source=1");
                        userShareBeen.setShareContent("该报告显示视力检测信息，通常可以确定其视力情况。");
                        userShareBeen.setModule(7);
                        break;
                        case 8:        //生长发育
                        web = new UMWeb("http://app.portal.example/pages/body-test/HeightReportPresen?id="+id+"&active=sgdbcp");
                        web.setDescription("该报告显示个人生长发育状况，以及发育是否达到国家平均水平。");
                        userShareBeen.setHref("http://app.portal.example/pages/body-test/HeightReportPresen?id="+id+"&active=sgdbcp");
                        userShareBeen.setShareContent("该报告显示个人生长发育状况，以及发育是否达到国家平均水平。");
                        userShareBeen.setModule(11);
                        break;
                         case 9:        //生长发育
                        web = new UMWeb("http://app.portal.example/pages/body-test/growth-report-share?id="+id+"&source=生长发育");
                        web.setDescription("该报告显示个人生长发育状况，以及发育是否达到国家平均水平。");
                        userShareBeen.setHref("http://app.portal.example/pages/body-test/growth-report-share?id="+id+"&source=生长发育");
                        userShareBeen.setShareContent("该报告显示个人生长发育状况，以及发育是否达到国家平均水平。");
                        userShareBeen.setModule(8);
                        break;
                         case 11:
                        web = new UMWeb("http://app.portal.example/pages/body-test/HeightReportPresen?id="+id+"&active=tzdbcp");
                        web.setDescription("该报告显示测评信息");
                        userShareBeen.setHref("http://app.portal.example/pages/body-test/HeightReportPresen?id="+id+"&active=tzdbcp");
                        userShareBeen.setShareContent("该报告显示测评信息");
                        userShareBeen.setModule(12);
                        break;
                         case 4:        //营养
                        web = new UMWeb("http://app.portal.example/pages/center/info/health-nutrition-share?id="+id);
                        web.setDescription("该报告显示测评信息");
                        userShareBeen.setHref("http://app.portal.example/pages/center/info/health-nutrition-share?id="+id);
                        userShareBeen.setShareContent("该报告显示测评信息");
                        userShareBeen.setModule(0);
                        break;
                         case 5:        //功能增强
                        web = new UMWeb("http://app.portal.example/pages/center/info/health-file-main-share?id="+id+"&active=gnzqfa");
                        web.setDescription("该报告是测评增强方案，由专业人士给出专业建议。");
                        userShareBeen.setHref("http://app.portal.example/pages/center/info/health-file-main-share?id="+id+"&active=gnzqfa");
                        userShareBeen.setShareContent("该报告是测评增强方案，由专业人士给出专业建议。");
                        userShareBeen.setModule(0);
                        break;
                    default:break;
                }
                // These fields are common to every type: the title extra, share type 0, the record
                // id, and the user id stored under "uid".
                web.setTitle(mTitle);
                userShareBeen.setShareTitle(mTitle);
                userShareBeen.setShareType(0);
                userShareBeen.setMarkId(id);
                userShareBeen.setUserId(SPUtils.getInstance().getString("uid"));
                weixinView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share is sent first; the record call then runs whatever the share's
                        // outcome, and the popup closes only when the record call succeeds, so on
                        // error it stays open.
                        new ShareAction(WebViewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(WXshare.shareListener).share();
                        userShareBeen.setShareChannel("微信好友");
                        RetrofitRequest.usersharingrecord(userShareBeen, new ApiDataCallBack<DoctorPayBeen>() {

                            @Override
                            public void onSuccess(DoctorPayBeen data) {
                                window.dismiss();
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {

                            }
                        });
                    }
                });
                pyqView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same sequence as the WEIXIN handler, with the WEIXIN_CIRCLE target and
                        // its own channel text.
                        new ShareAction(WebViewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(WXshare.shareListener).share();
                        userShareBeen.setShareChannel("微信朋友圈");
                        RetrofitRequest.usersharingrecord(userShareBeen, new ApiDataCallBack<DoctorPayBeen>() {

                            @Override
                            public void onSuccess(DoctorPayBeen data) {
                                window.dismiss();
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {

                            }
                        });
                    }
                });

            }
        });
    }
    /**
     * onJsAlert confirms at once and returns true, so no dialog appears and the page script
     * continues as if OK was pressed.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return true;
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The animated setProgress overload exists only from API 24 (N); older versions set
            // the value directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mWebProgressBar.setProgress(newProgress, true);
            } else {
                mWebProgressBar.setProgress(newProgress);
            }
            if (newProgress == 100) {
                mWebProgressBar.setVisibility(View.GONE);
            }


        }
    }




    @Override
    public void initData() {

        // With an empty or null URL nothing is configured or loaded, and the bridge handler is not
        // registered.
        if (!TextUtils.isEmpty(mUrl)) {
            // Built once and reused, so repeated initData calls keep one client.
            if (myWebChromeClient==null){
                myWebChromeClient=new MyWebChromeClient();
            }
            mWebView.setWebChromeClient(myWebChromeClient);
            mWebView.getSettings().setJavaScriptEnabled(true);

            //支持通过JS打开新窗口
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Always fetches from the network, never from the HTTP cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // DOM and database storage are enabled for page scripts that need them.
            mWebView.getSettings().setDomStorageEnabled(true);

            mWebView.getSettings().setDatabaseEnabled(true);

            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setSavePassword(true);
            //支持缩放
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            //设置自适应屏幕，两者合用
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebView.getSettings().setUseWideViewPort(true);
            //禁止滚动条
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);

            // The mixed-content setting exists from API 21; ALWAYS_ALLOW lets an https page load
            // http subresources.
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebView.loadUrl(mUrl);
            // Called when page script sends "ShareArticle" through the bridge. The data is JSON
            // parsed by Gson into WenShareBeen, and its id and title drive an article share with
            // module 5. The CallBackFunction is never called, so the page gets no reply.
            mWebView.registerHandler("ShareArticle", new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction function) {
                    Log.i("qwertyuioqwert", "handler = submitFromWeb, data from web = " + data);
                    WenShareBeen wenShareBeen = new Gson().fromJson(data, WenShareBeen.class);
                    lp = getWindow().getAttributes(); //设置背景透明度为半透明
                    lp.alpha = 0.3f;
                    getWindow().setAttributes(lp);
                    View popupView = LayoutInflater.from(WebViewActivity.this).inflate(R.layout.sharepup, null);
                    PopupWindow window= new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setOnDismissListener(touchoutsidedismiss);
                    window.setOutsideTouchable(true);
                    window.setBackgroundDrawable(new BitmapDrawable());
                    window.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                    ImageView weixinView = popupView.findViewById(R.id.weixin);
                    ImageView pyqView = popupView.findViewById(R.id.pyq);
                    // This local final UMWeb shadows the field, so a share started from the page
                    // does not touch the button's share data.
                    final UMWeb web = new UMWeb("http://app.portal.example/pages/communication/article-detail-share?id="+wenShareBeen.getId());
                    web.setTitle(wenShareBeen.getTitle());
                   // Unlike the button path, no markId or description is set, and the empty record
                   // callbacks leave the popup open after a share.
                   final UserShareBeen userShareBeen = new UserShareBeen();
                   userShareBeen.setHref("http://app.portal.example/pages/communication/article-detail-share?id=" + wenShareBeen.getId());
                   userShareBeen.setModule(5);
                   userShareBeen.setShareTitle(wenShareBeen.getTitle());
                   userShareBeen.setShareType(0);
                   userShareBeen.setUserId(SPUtils.getInstance().getString("uid"));
                    weixinView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ShareAction(WebViewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(WXshare.shareListener).share();
                            userShareBeen.setShareChannel("微信好友");
                            RetrofitRequest.usersharingrecord(userShareBeen, new ApiDataCallBack<DoctorPayBeen>() {

                                @Override
                                public void onSuccess(DoctorPayBeen data) {

                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {

                                }
                            });
                        }
                    });
                    pyqView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new ShareAction(WebViewActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(WXshare.shareListener).share();
                            userShareBeen.setShareChannel("微信朋友圈");
                            RetrofitRequest.usersharingrecord(userShareBeen, new ApiDataCallBack<DoctorPayBeen>() {

                                @Override
                                public void onSuccess(DoctorPayBeen data) {

                                }

                                @Override
                                public void onError(String errorCode, String errorMsg) {

                                }
                            });
                        }
                    });
                }
            });

        }


    }

    @Override
    public boolean isDestroyed() {


        return super.isDestroyed();
    }




    /**
     * Stops loading and disables script before removing the view from its parent and destroying
     * it, so no page code runs during teardown. The fields are then nulled, and the static Intent
     * is cleared below.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView =null ;
            myWebChromeClient=null;
        }
        if (intent!=null){
            intent=null;
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
    // The back key first walks web history; with none left it finishes. Other keys go to the
    // superclass.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Listener shared by both popups; it puts back full opacity using the lp saved when the popup
     * opened.
     */
    public PopupWindow.OnDismissListener touchoutsidedismiss=new PopupWindow.OnDismissListener(){
        @Override
        public void onDismiss() {
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        }
    };

}
