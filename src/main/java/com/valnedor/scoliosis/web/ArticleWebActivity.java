/*
 * Shows one article page in a WebView and keeps the user inside it. initView reads the article id
 * and author from the launching Intent and the stored "sso_tk" and "uid" values from SPUtils, then
 * builds one query URL from them. Link clicks are routed back into the same view, and the back key
 * walks the page history before it closes the activity.
 */
package com.valnedor.scoliosis.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.util.SPUtils;

public class ArticleWebActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void initView() {
       Intent intent=getIntent();
       String author=intent.getStringExtra("author");
       String id=intent.getStringExtra("id");
        // Missing preferences default to "", and a missing extra concatenates as the text "null",
        // so the URL always has all five parameters, e.g.
        // "...?id=12&author=a&userId=&token=&platform=android".
        String token = SPUtils.getInstance().getString("sso_tk", "");
        String userId = SPUtils.getInstance().getString("uid", "");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        web.loadUrl("https://app.portal.example/pages/communication/article-detail?id="+id+"&author="+author+"&userId="+userId+"&token="+token+"&platform=android");
        // loadUrl only starts an asynchronous load, so the client set right after it still handles
        // the link clicks that follow.
        web.setWebViewClient(new webViewClient());
    }


    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_web;
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        // Back with history goes back one page; back with no history finishes; other keys go to
        // the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
