/*
 * Binds a mobile number to a WeChat profile in two steps: it requests an SMS code, then sends the
 * mobile, the code and the profile to the model. Results come back through onSuccess and onFailed.
 * Id 1 is handled after the code send and id 16 after the bind. Both successes open the next
 * screen and finish the current one, carrying the mobile, profile and page stored by the request
 * methods.
 */
package com.valnedor.scoliosis.login.presenter;

import android.app.Activity;
import android.content.Intent;

import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.dialog.LoginBottomDialog;
import com.valnedor.scoliosis.login.activity.WXBindSendcodeActivity;
import com.valnedor.scoliosis.login.module.LoginModelImpl;
import com.valnedor.scoliosis.login.module.WXResponse;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.RefreshEvent;
import com.valnedor.scoliosis.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXBindPresenterImpl implements WXBindPresenter, OnHomeFinishedListener {
    private Activity mActivity;
    private LoginView loginCenterView;
    private LoginBottomDialog loginBottomDialog;
    private LoginModelImpl loginModel;
    private String mMobile;
    private WXResponse mUserInfoResponse;
    private int mPage;
    /**
     * Blocks a second send while one is pending. Only an id 1 result, success or failure, clears
     * it, so if no reply arrives, later sends stay blocked.
     */
    private boolean isClick = false;

    public WXBindPresenterImpl() {
        loginModel = new LoginModelImpl();
    }

    @Override
    public void sendMoblieCode(Activity activity, boolean isLoading, String mobile, WXResponse userInfoResponse, int page) {
        // While a send is pending, repeat calls are dropped along with their new mobile, profile
        // and page.
        if (!isClick) {
            this.mActivity = activity;
            mMobile = mobile;
            mUserInfoResponse = userInfoResponse;
            mPage = page;
            loginModel.loginSendRegisterCode(activity, isLoading, mobile, this);
            isClick = true;
        }
    }

    @Override
    public void bindWXInfo(Activity activity, boolean isLoading, String code, WXResponse userInfoResponse, String invitedCode) {
        mActivity = activity;
        // The second argument is stored as the mobile and sent as the value to bind; invitedCode
        // is the SMS code that proves it.
        mMobile = code;
        mUserInfoResponse = userInfoResponse;
        loginModel.wxBindMobile(activity, true, code, invitedCode, userInfoResponse, this);
    }

    @Override
    public void onSuccess(int i, int i1, String url) {
        if (i == 1) {
            isClick = false;
            // Carries the mobile, page and profile forward, then closes this screen.
            Intent intent = new Intent(mActivity, WXBindSendcodeActivity.class);
            intent.putExtra("mobile", mMobile);
            intent.putExtra("page", mPage);
            intent.putExtra("userinfo_response", mUserInfoResponse);
            mActivity.startActivity(intent);
            mActivity.finish();
        } else if (i == 16) {
            JSONObject jsonObj = null;
            try {
                // On a parse failure the trace is printed and null is saved.
                jsonObj = new JSONObject(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataHelper.saveUserInfo(jsonObj);
            ToastUtils.showShort("绑定成功");
            EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_INFO);
            Intent intent = MainActivity.newIntent(mActivity, mPage);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    @Override
    public void onFailed(int i, int i1, String msg) {
        // Only the send-code id clears isClick, but every failure shows msg.
        if (i == 1) {
            isClick = false;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getSuccess(String result) {

    }


    @Override
    public void onDestroy() {

    }
}
