/*
 * Drives the account tab: a header that shows either the stored nickname and avatar or a
 * login/register prompt, and a settings list whose taps reach onViewClicked through the generated
 * binding. initView and the RefreshEvent handler judge login state by whether the "sso_tk"
 * preference is non-empty, and initView reruns that check on every onResume. onActivityResult
 * switches to the logged-in header on a result code alone. Network work is split between
 * MyPresenterImpl, a lazily built LoginPresenterImpl shared by login() and the broadcast receiver,
 * and direct RetrofitRequest calls that set or change the password. View fields are valid only
 * between ButterKnife.bind in onCreateView and unbind in onDestroyView, while the EventBus
 * subscription and the "authlogin" receiver are released in onDestroy.
 */
package com.valnedor.scoliosis.my;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.been.MyTrainBeen;
import com.valnedor.scoliosis.application.MyApplication;
import com.valnedor.scoliosis.base.BaseFragment;
import com.valnedor.scoliosis.login.activity.LoginActivity;
import com.valnedor.scoliosis.login.module.LoginInfoResponse;
import com.valnedor.scoliosis.login.presenter.LoginPresenterImpl;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.my.activity.FeedbackActivity;
import com.valnedor.scoliosis.my.activity.TykjActivity;
import com.valnedor.scoliosis.my.presenter.MyPresenterImpl;
import com.valnedor.scoliosis.my.view.MyView;
import com.valnedor.scoliosis.net.ApiDataCallBack;
import com.valnedor.scoliosis.net.RetrofitRequest;
import com.valnedor.scoliosis.util.BodyReaderUtil;
import com.valnedor.scoliosis.util.DataCleanManager;
import com.valnedor.scoliosis.util.GlideLoadUtils;
import com.valnedor.scoliosis.util.MessageEvent;
import com.valnedor.scoliosis.util.RefreshEvent;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements MyView,LoginView {
    /**
     * Filled by MyFragment_ViewBinding; this and the other view fields down to mSettingLoginout
     * are null outside the span between bind and unbind.
     */
    TextView cuseserver;
    TextView concatus;

    RelativeLayout mMyTop;
    ImageView mMyHeadpic;
    TextView mMyUsername;
    RelativeLayout viewMyHead;
    NestedScrollView mMyScrollView;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, where unbind
     * nulls every bound view field.
     */
    Unbinder unbinder;
    LinearLayout viewMyHome;
    TextView aboutUs;
    TextView mSettingFeedback;
    TextView password;
    TextView clean;
    TextView mSettingLoginout;
    /**
     * Holds the most recently opened password popup; the commit callbacks and the back button
     * dismiss through this field rather than through a local.
     */
    private PopupWindow popupWindow;
    /**
     * Created once in initData; the logout row calls it, so that tap depends on initData having
     * run first.
     */
    private MyPresenterImpl myPresenter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super, filling the fields that initView and every
        // click handler read.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Set again on every call because onResume calls initView; setLoginView disables the
        // header so a logged-in tap does nothing.
        viewMyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               newLogin();
            }
        });
        // Any non-empty stored token counts as logged in; the token is not checked with the server
        // here.
        boolean isLogin = (!TextUtils.isEmpty(SPUtils.getInstance().getString("sso_tk","")));
        if (isLogin) {
            setLoginView();
        } else {
            setNoLoginView();
        }
    }

    /**
     * Opens the store page for appPkg, optionally pinned to the store app named by marketPkg. An
     * empty appPkg does nothing, and any failure to start the activity, such as no app handling
     * market URIs, is printed and swallowed.
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setLoginView() {

        // Disabled so tapping the header no longer opens LoginActivity while logged in;
        // setNoLoginView enables it again.
        viewMyHead.setEnabled(false);
        String nickname = SPUtils.getInstance().getString("username", "");
        SPUtils.getInstance().getString("mobile", "");
        String avatar = SPUtils.getInstance().getString("avatar", "");


        // An empty or missing stored name falls back to the placeholder NAME.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "NAME";
        }
        mMyUsername.setText(nickname);
        if (!TextUtils.isEmpty(avatar)) {
            // The error drawable keeps the default head picture when the avatar URL fails to load.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                    .circleCrop()
                    .error(R.mipmap.icon_user_headpic);
            GlideLoadUtils.getInstance().glideLoad(this, avatar, options, mMyHeadpic);

        } else {
            mMyHeadpic.setImageResource(R.mipmap.icon_user_headpic);
        }
    }

    private void setNoLoginView() {
        // Re-enabling the header lets a tap on it reach newLogin again.
        viewMyHead.setEnabled(true);
        mMyUsername.setText("登录/注册");
        mMyHeadpic.setImageResource(R.mipmap.icon_user_headpic);
    }

    /**
     * Runs on the main thread, so it may touch views, and ignores every other RefreshEvent value.
     * It repeats the initView check so a login or logout elsewhere updates this header without
     * waiting for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshEvent refreshEvent) {
        if (refreshEvent == RefreshEvent.REFRESH_LOGIN_INFO) {
            boolean isLogin = (!TextUtils.isEmpty(SPUtils.getInstance().getString("sso_tk","")));
            if (isLogin) {
                setLoginView();
            } else {
                setNoLoginView();
            }
        }
    }
    @Override
    public void initData() {
        // The guard makes the first initData the only one that builds the presenter and fetches
        // info; later calls do nothing.
        if (myPresenter == null) {
            myPresenter = new MyPresenterImpl(this);
            myPresenter.getInfo(getActivity(),true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields, so they must not be read again until the next bind.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Super writes into a fresh Bundle that is then dropped, so nothing the superclass saves
        // reaches outState and a recreated fragment gets none of it back.
        super.onSaveInstanceState(new Bundle());
    }

    //监听菜单状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Only a non-empty slide offset is parsed, and the parsed value is not kept.
        if (!TextUtils.isEmpty(event.getSlideOffset())) {
            Float.parseFloat(event.getSlideOffset());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations end here rather than in onPause, so events and broadcasts keep
        // arriving while the fragment is stopped but still alive.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mReceiveBroadCast);
    }

    /**
     * Shows the unpaid-order prompt with pay and cancel buttons; cancel dismisses it.
     */
    private void dialogs(String code, final int type) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("订单未支付")
                .setMessage("您的报告未完成支付，请支付后再查看")
                .setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // AlertDialog creates its buttons only in show(), and getButton returns null before that,
        // so the colours are applied afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK);

    }

    /**
     * Undoes the dimming from login() when its popup closes by any route; it reads lp, which
     * login() assigns before attaching this listener.
     */
    public PopupWindow.OnDismissListener touchoutsidedismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
        }
    };
    private WindowManager.LayoutParams lp;

    private void newLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);

        // Request code 259 is sent, but onActivityResult tests only the result code, never this
        // request code.
        startActivityForResult(intent, 259);


    }
    private LoginPresenterImpl loginPresenter;
    private void login() {
        if(loginPresenter == null){
            // Built once and reused; the receiver may already have created it with the same mode
            // 4.
            loginPresenter = new LoginPresenterImpl(this,4);
            loginPresenter.getInfo(getActivity(),true);
        }
        // Dims the activity window to 30% opacity behind the popup; touchoutsidedismiss restores
        // 1.0 on dismissal.
        lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.login_popup, null);
        //创建PopupWindow对象。PopupWindow不用自定义，在显示的时候可以是任意的。
        final PopupWindow settingWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        settingWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        settingWindow.setOnDismissListener(touchoutsidedismiss);
        settingWindow.setOutsideTouchable(true);
        // This call replaces the transparent colour set above; a non-null background lets outside
        // taps and back dismiss this focusable popup on older platform versions.
        settingWindow.setBackgroundDrawable(new BitmapDrawable());
        //在底部显示
        settingWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        TextView mLoginButton = view.findViewById(R.id.m_login_dl_btn);
        TextView mRegister = view.findViewById(R.id.m_login_zc_btn);
        ImageView wx = view.findViewById(R.id.m_login_wx);
        ImageView delete = view.findViewById(R.id.close);


        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginPresenter.setLoginDialog(1);
                settingWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingWindow.dismiss();
            }
        });
        // Unlike the login, close and WeChat buttons, register passes mode 3 and leaves the popup
        // open, so the window stays dimmed.
        mRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginPresenter.setLoginDialog(3);

            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxLogin();
                settingWindow.dismiss();
            }
        });

    }




    /**
     * Requests WeChat authorization with the user-info scope, and only shows a toast when the
     * client is missing. WeChat returns state unchanged in its reply, which lets the reply be
     * matched to this request.
     */
    public void wxLogin() {
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_tiyu_login";
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Created and registered on the first onResume only; the null check keeps later resumes from
     * registering it again.
     */
    private ReceiveBroadCast mReceiveBroadCast ;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads login state each time the fragment returns to the foreground, for example after
        // LoginActivity or the password flow finishes.
        initView();
        //注册广播
        if (mReceiveBroadCast == null) {
            mReceiveBroadCast = new ReceiveBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("authlogin");
            // Only senders holding the named permission can deliver the authlogin action to this
            // receiver.
            getActivity().registerReceiver(mReceiveBroadCast, filter, "com.valnedor.scoliosis.permission.AUTH_LOGIN", null);
        }

    }
    /**
     * Turns the code extra of an authlogin broadcast into a user-info request and ignores an empty
     * or missing code. It builds the presenter itself if login() never ran.
     */
    class ReceiveBroadCast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            if(!TextUtils.isEmpty(code)){
                if (loginPresenter == null) loginPresenter = new LoginPresenterImpl(MyFragment.this, 4);
                loginPresenter.getUserInfo(getActivity(),true,code);
            }
        }
    }


    @Override
    public void updateLoginOutSuccess() {
        // Callback from the MyView contract after logout; only the header is reset here.
        setNoLoginView();
    }


    /**
     * Click target for the six rows wired in MyFragment_ViewBinding; cuseserver is bound there but
     * gets no click dispatch.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.about_us:


                intent = new Intent(getActivity(), TykjActivity.class);
                startActivity(intent);

                break;

            case R.id.m_setting_feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.password:


                // Each tap inflates a new full-screen popup and overwrites popupWindow.
                View view1 = LayoutInflater.from(MyFragment.this.getActivity()).inflate(R.layout.modiypassword, null);
                popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAsDropDown(view1);
                ImageView buck = view1.findViewById(R.id.buck);
                TextView old = view1.findViewById(R.id.old);
                TextView news = view1.findViewById(R.id.news);
                EditText oldpassword = view1.findViewById(R.id.oldpassword);
                EditText newpassword = view1.findViewById(R.id.newpassword);
                Button commify = view1.findViewById(R.id.commify);

                // The commit button has no listener until this reply arrives, so taps before it do
                // nothing; the reply then chooses set-password or change-password mode.
                RetrofitRequest.hasPassword(new ApiDataCallBack<String>() {
                    @Override
                    public void onSuccess(String res) {
                        // A reply of exactly "false" switches the form to set-password mode, where
                        // both fields hold the new password and its confirmation.
                        if (res.equals("false")) {
                            old.setText("请输入密码");
                            news.setText("请确认密码");
                            oldpassword.setHint("请输入密码");
                            newpassword.setHint("请输入密码");
                            commify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The match is checked before the format: "abc123" against
                                    // "abc124" stops here with the mismatch toast, and isError is
                                    // never called.
                                    if (!oldpassword.getText().toString().equals(newpassword.getText().toString())) {
                                        Toast.makeText(MyFragment.this.getActivity(), "密码不一样，请重新输入", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // isError returning true means the new password is rejected
                                    // and nothing is sent.
                                    boolean stuName = BodyReaderUtil.isError(newpassword.getText().toString());
                                    if (stuName) {
                                        ToastUtils.showShort("密码格式不正确");
                                        return;
                                    }

                                    RetrofitRequest.setPassword(newpassword.getText().toString(), new ApiDataCallBack<MyTrainBeen>() {
                                        @Override
                                        public void onSuccess(MyTrainBeen myTrainBeen) {
                                            popupWindow.dismiss();
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onError(String code, String msg) {
                                            ToastUtils.showShort(msg);
                                        }
                                    });
                                }
                            });


                        } else {

                            // Any other reply means a password already exists: old and new must
                            // both be non-empty, and only the new one is format-checked.
                            commify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (TextUtils.isEmpty(oldpassword.getText().toString())) {
                                        Toast.makeText(MyFragment.this.getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (TextUtils.isEmpty(newpassword.getText().toString())) {
                                        Toast.makeText(MyFragment.this.getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();

                                        return;
                                    }
                                    boolean stuName = BodyReaderUtil.isError(newpassword.getText().toString());
                                    if (stuName) {
                                        ToastUtils.showShort("密码格式不正确");
                                        return;
                                    }

                                    // Arguments are the stored uid, then the new password, then
                                    // the old password, in that order.
                                    RetrofitRequest.modiypassword(SPUtils.getInstance().getString("uid"), newpassword.getText().toString(), oldpassword.getText().toString(), new ApiDataCallBack<LoginInfoResponse>
                                            () {
                                        @Override
                                        public void onSuccess(LoginInfoResponse res) {
                                            // The popup closes before the code check, so a wrong
                                            // old password also closes the form and leaves only a
                                            // toast.
                                            popupWindow.dismiss();

                                            // Code 0 counts as success and opens LoginActivity;
                                            // any other code is reported as a wrong password.
                                            if (res.getCode() == 0) {
                                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                startActivity(intent);

                                            } else {
                                                Toast.makeText(MyFragment.this.getActivity(), "密码输入有误，请重新输入", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(String code, String msg) {
                                            ToastUtils.showShort(msg);

                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });


                // Back closes whichever popup popupWindow holds at the moment of the tap.
                buck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });


                break;

            case R.id.clean:
                // Asks for confirmation before DataCleanManager.clearAllCache; the colours are set
                // after show() for the same reason as in dialogs.
                AlertDialog dialog = new AlertDialog.Builder(MyFragment.this.getActivity())
                        .setTitle("清楚缓存")
                        .setMessage("是否清楚缓存")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DataCleanManager.clearAllCache(MyFragment.this.getActivity());
                            }
                        })
                        .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
                break;

            case R.id.m_setting_loginout:
                // Depends on myPresenter from initData and passes 0 to the presenter.
                myPresenter.setSettingClick(0);
                break;


            case R.id.concatus:


                // Read-only full-screen popup whose only handler is its back button.
                View view2 = LayoutInflater.from(MyFragment.this.getActivity()).inflate(R.layout.modiysetting, null);
                //创建PopupWindow对象。PopupWindow不用自定义，在显示的时候可以是任意的。
                final PopupWindow settingWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                settingWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                settingWindow.setOutsideTouchable(true);
                settingWindow.setTouchable(true);
                settingWindow.showAsDropDown(view2);

                ImageView buck2 = view2.findViewById(R.id.buck);

                buck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingWindow.dismiss();
                    }
                });
                break;

            default:
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only resultCode is tested, so any started activity returning 260 switches the header to
        // logged-in without rechecking sso_tk. For example, LoginActivity started with 259 takes
        // this branch only if it finishes with 260.
        if (resultCode == 260) {
            setLoginView();
        }
    }
}
