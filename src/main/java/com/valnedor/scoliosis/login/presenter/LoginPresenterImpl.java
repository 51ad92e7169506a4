/*
 * Drives the login dialog and the WeChat sign-in chain on top of LoginModelImpl, which is given
 * this object as the listener for each request made here. Each request reports back through
 * onSuccess or onFailed with an id as the first argument, and setResultJudge sends that id to one
 * handler. On the WeChat path, a saved profile's token is checked or an authorization code is
 * exchanged for a token. The handlers for ids 12, 11 and 13 then lead to a profile fetch (14), a
 * register-status read (15) and possibly a bind (16). getInfo or getUserInfo must set mActivity
 * before anything else, since requests and most handlers use it.
 */
package com.valnedor.scoliosis.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.dialog.LoginBottomDialog;
import com.valnedor.scoliosis.login.activity.PersonalActivity;
import com.valnedor.scoliosis.login.activity.WXBindMobileActivity;
import com.valnedor.scoliosis.login.module.LoginModelImpl;
import com.valnedor.scoliosis.login.module.WXResponse;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.HomeContract;
import com.valnedor.scoliosis.util.RefreshEvent;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter, OnHomeFinishedListener, HomeContract.LoginBottomView {

    /**
     * Null until getInfo or getUserInfo runs, then used for every request, dialog and screen
     * change.
     */
    private Activity mActivity;
    private LoginView loginCenterView;
    private LoginBottomDialog loginBottomDialog;
    private LoginModelImpl loginModel;
    /**
     * Responses from the successive WeChat steps: token exchange, register status, fetched
     * profile, and the profile restored from preferences; mUserInfoResponse is what the bind steps
     * send on.
     */
    private WXResponse mAccessTokenResponse;
    private WXResponse mRegisterStatusResponse;
    private WXResponse mUserInfoResponse;
    private WXResponse mSaveUserInfoResponse;
    /**
     * Created lazily by whichever method first parses JSON.
     */
    private Gson gson;
    /**
     * Screen index handed to MainActivity or the bind screen after a WeChat bind.
     */
    private int mPage;

    public LoginPresenterImpl(LoginView loginCenterView, int page) {
        this.loginCenterView = loginCenterView;
        mPage = page;
        loginModel = new LoginModelImpl();
    }

    @Override
    public void getInfo(Activity activity, boolean isLoading) {
        // Only stores the activity; nothing is requested and isLoading is not used.
        mActivity = activity;
    }

    @Override
    public void getUserInfo(Activity activity, boolean isLoading, String code) {
        mActivity = activity;
        // A non-empty saved profile lets the flow check its token instead of exchanging the code.
        String userinfo = SPUtils.getInstance().getString("WXUserInfo");
        if (!TextUtils.isEmpty(userinfo)) {
            if (gson == null) {
                gson = new Gson();
            }
            mSaveUserInfoResponse = gson.fromJson(userinfo, WXResponse.class);
            // A saved profile without an access token falls back to the code exchange, the same as
            // having nothing saved.
            if (!TextUtils.isEmpty(mSaveUserInfoResponse.getAccess_token())) {
                loginModel.wxCheckToken(mActivity, false, mSaveUserInfoResponse.getAccess_token(), mSaveUserInfoResponse.getOpenid(), this);
            } else {
                loginModel.wxGetAccessToken(activity, isLoading, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code", this);
            }
        } else {
            loginModel.wxGetAccessToken(activity, isLoading, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code", this);
        }


    }

    @Override
    public void onDestroy() {
        // A PersonalActivity passed in, or the dialog made by setLoginDialog, has a timer to cancel.
        if (personalActivity != null) {
            personalActivity.cancelTimer();
        }
        if (loginBottomDialog != null) {
            loginBottomDialog.cancelTimer();
        }
    }

    /**
     * Shows the login dialog in the given mode (see LoginBottomDialog.setTypeView).
     */
    public void setLoginDialog(int type) {
        // Built once and reused, so it keeps whatever activity mActivity held when it was first
        // created.
        if (loginBottomDialog == null) {
            loginBottomDialog = new LoginBottomDialog(mActivity, this);
        }
        loginBottomDialog.setTypeView(type);
        loginBottomDialog.show();
    }

    /**
     * Optional second view that gets the same send-code timer callbacks as the dialog.
     */
    private PersonalActivity personalActivity;

    public void setPersonalActivity(PersonalActivity personalActivity) {
        this.personalActivity = personalActivity;
    }

    //发送验证码
    @Override
    public void SendCodeClick(String phoneOrEmail) {
        // Both presenters treat id 1 as this request's result, and setSendData starts or resets
        // the timers.
        loginModel.loginSendRegisterCode(mActivity, false, phoneOrEmail, this);
    }

    //密码登录
    @Override
    public void finishPasswordClick(String phone, String password) {
        loginModel.loginPasswordLogin(mActivity, false, phone, password, this);
    }

    //提交注册信息
    @Override
    public void finishInputConfirmClick(String phone, String code, String invitedCode) {
        loginModel.loginUserRegisterinfo(mActivity, false, phone, code, invitedCode, this);
    }

    //验证码校验登录（注册）
    @Override
    public void finishRegisterCodeClick(int command, String phone, String code) {
        // Command selects the request: 1 logs in with the code, 3 registers, 4 checks a
        // forgot-password code, and any other value sends nothing.
        if (command == 1) {
            loginModel.loginRegisterCodeLogin(mActivity, false, phone, code, this);
        } else if (command == 3) {
            loginModel.loginUserRegister(mActivity, false, phone, code, this);
        } else if (command == 4) {
            loginModel.loginForgetValidateCode(mActivity, false, phone, code, this);
        }
    }

    //忘记密码
    @Override
    public void finishForgetPasswordClick(String phone, String password) {
        loginModel.loginForgetConfirmPassword(mActivity, false, phone, password, this);
    }

    @Override
    public void onSuccess(int i, int i1, String url) {
        // On success the body arrives as url and code is 0. On failure url is empty and the second
        // id becomes code.
        setResultJudge(i, true, url, 0, "");
    }

    @Override
    public void onFailed(int i, int i1, String msg) {
        setResultJudge(i, false, "", i1, msg);
    }

    private void setResultJudge(int i, boolean isSuccess, String url, int code, String msg) {
        // Ids without a case, such as 8 to 10, are dropped. Ids 11 and 13 share a handler, so
        // either token response goes on to fetch the profile.
        switch (i) {
            case 1:
                setSendData(isSuccess);
                break;
            case 2:
                setLoginRegisterData(isSuccess, url, code);
                break;
            case 3:
                setLoginPasswordData(isSuccess, url, code);
                break;
            case 4:
                setUserRegisterData(isSuccess, url);
                break;
            case 5:
                setUserInputinfoData(isSuccess, url);
                break;
            case 6:
                setForgetRegisterData(isSuccess);
                break;
            case 7:
                setForgetConfirmData(isSuccess, code);
                break;
            case 11:
                setCanUseToken(isSuccess, url);
                break;
            case 12:
                setCheckToken(isSuccess, url);
                break;
            case 13:
                setCanUseToken(isSuccess, url);
                break;
            case 14:
                getWXUserInfo(isSuccess, url);
                break;
            case 15:
                getRegisterStatus(isSuccess, url);
                break;
            case 16:
                setBindSuccess(isSuccess, url);
                break;
            default:
                break;
        }
    }

    private void setBindSuccess(boolean isSuccess, String url) {
        if (isSuccess) {
            JSONObject jsonObj = null;
            try {
                // If parsing fails, the trace is printed and null is passed to
                // DataHelper.saveUserInfo.
                jsonObj = new JSONObject(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataHelper.saveUserInfo(jsonObj);
            ToastUtils.showShort("绑定成功");
            EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_INFO);
            // Unlike getRegisterStatus, this uses mPage and does not finish the current activity.
            Intent intent = MainActivity.newIntent(mActivity, mPage);
            mActivity.startActivity(intent);
        }
    }

    private void getRegisterStatus(boolean isSuccess, String url) {
        if (isSuccess) {
            if (gson == null) {
                gson = new Gson();
            }
            mRegisterStatusResponse = gson.fromJson(url, WXResponse.class);
            // Code 0 saves the returned user and opens MainActivity at page 0. Code 3 opens
            // WXBindMobileActivity, and code 4 binds at once with an empty mobile and code. Any
            // other code does nothing.
            if (mRegisterStatusResponse.getCode() == 0) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(url);
                    // Only the nested "user" object is saved; if it is absent, optJSONObject
                    // yields null.
                    jsonObj = jsonObj.optJSONObject("user");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DataHelper.saveUserInfo(jsonObj);
                ToastUtils.showShort("登录成功");
                EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_INFO);
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("page", 0);
                mActivity.startActivity(intent);
            } else if (mRegisterStatusResponse.getCode() == 3) {
                Intent intent = new Intent(mActivity, WXBindMobileActivity.class);
                // mUserInfoResponse is set by getWXUserInfo, or from the saved profile in
                // setCheckToken, before the register-status request.
                intent.putExtra("userinfo_response", mUserInfoResponse);
                intent.putExtra("page", mPage);
                mActivity.startActivity(intent);
            } else if (mRegisterStatusResponse.getCode() == 4) {
                loginModel.wxBindMobile(mActivity, false, "", "", mUserInfoResponse, this);
            }
        }
    }

    private void getWXUserInfo(boolean isSuccess, String url) {
        if (isSuccess) {
            if (gson == null) {
                gson = new Gson();
            }
            mUserInfoResponse = gson.fromJson(url, WXResponse.class);
            // Any errmsg text stops the chain here with no message to the user.
            if (mUserInfoResponse != null && TextUtils.isEmpty(mUserInfoResponse.getErrmsg())) {
                // Stored raw so that the next getUserInfo can restore it and check its token
                // instead of exchanging a code.
                SPUtils.getInstance().put("WXUserInfo", url);
                loginModel.wxGetRegisterStatus(mActivity, true, mUserInfoResponse.getOpenid(), mUserInfoResponse.getUnionid(), this);
            }
        }
    }

    private void setCheckToken(boolean isSuccess, String url) {
        if (isSuccess) {
            if (gson == null) {
                gson = new Gson();
            }
            WXResponse checkResponse = gson.fromJson(url, WXResponse.class);
            // Only getUserInfo sets the restored profile; without it, the check result is ignored.
            if (mSaveUserInfoResponse != null) {
                // errcode 0 lets the saved profile stand in for a fresh fetch. Any other value
                // asks for a new token using the saved refresh token.
                if (checkResponse.getErrcode() == 0) {
                    mUserInfoResponse = mSaveUserInfoResponse;
                    loginModel.wxGetRegisterStatus(mActivity, true, mSaveUserInfoResponse.getOpenid(), mSaveUserInfoResponse.getUnionid(), this);
                } else {
                    loginModel.wxRefreshToken(mActivity, false, "YOUR_WX_APP_ID", "refresh_token", mSaveUserInfoResponse.getRefresh_token(), this);
                }
            }
        }
    }

    private void setCanUseToken(boolean isSuccess, String url) {
        if (isSuccess) {
            if (gson == null) {
                gson = new Gson();
            }
            mAccessTokenResponse = gson.fromJson(url, WXResponse.class);
            // Same errmsg rule as getWXUserInfo: any error text ends the chain.
            if (mAccessTokenResponse != null && TextUtils.isEmpty(mAccessTokenResponse.getErrmsg())) {
                loginModel.wxGetUsetInfo(mActivity, false, mAccessTokenResponse.getAccess_token(), mAccessTokenResponse.getOpenid(), "zh_CN", this);
            }
        }
    }

    private void setForgetConfirmData(boolean isSuccess, int code) {
        if (isSuccess) {
            ToastUtils.showShort("提交成功，请用新密码登录");
            // Null-checked because the dialog exists only after setLoginDialog.
            if (loginBottomDialog != null) {
                loginBottomDialog.setTypeView(2);
            }
        } else {
            setErrorCodeJudge(code);
        }
    }

    private void setSendData(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("发送成功");
            // The activity and the dialog are both told when present, so either can run its own
            // countdown or resend state.
            if (personalActivity != null) {
                personalActivity.startTimer();
            }
            if (loginBottomDialog != null) {
                loginBottomDialog.startTimer();
            }
        } else {
            if (personalActivity != null) {
                personalActivity.sendAgginView();
            }
            if (loginBottomDialog != null) {
                loginBottomDialog.sendAgginView();
            }
        }
    }

    private void setLoginRegisterData(boolean isSuccess, String url, int code) {
        if (isSuccess) {
            // Type 2 becomes result code 264 in setLoginSuccess.
            setLoginSuccess(2, url);
        } else setErrorCodeJudge(code);

    }


    private void setLoginPasswordData(boolean isSuccess, String url, int code) {
        if (isSuccess) {
            // Type 1 becomes result code 262 in setLoginSuccess.
            setLoginSuccess(1, url);
        } else {
            setErrorCodeJudge(code);
        }
    }

    private void setUserRegisterData(boolean isSuccess, String url) {
        if (isSuccess) {
            saveUserInfo(url);

            Intent intent = new Intent();
            intent.putExtra("data", url);
            // Same 264 result code as a code login, with the raw body attached as "data".
            mActivity.setResult(264, intent);
            mActivity.finish();
        }
    }

    private void setUserInputinfoData(boolean isSuccess, String url) {
        if (isSuccess) {
            saveUserInfo(url);
            Intent intent = new Intent(mActivity, MainActivity.class);
            // Opens MainActivity at page 0 without finishing the current activity.
            intent.putExtra("page", 0);
            mActivity.startActivity(intent);
        }
    }

    private void setForgetRegisterData(boolean isSuccess) {
        if (isSuccess) {
            if (loginBottomDialog != null) {
                loginBottomDialog.setTypeView(6);
            }
        }
    }

    private void saveUserInfo(String url) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still runs when parsing failed, passing null.
        DataHelper.saveUserInfo(jsonObj);
        EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_INFO);
    }

    private void setLoginSuccess(Integer i, String url) {
        ToastUtils.showShort("登录成功");
        saveUserInfo(url);

        Intent intent = new Intent();
        intent.putExtra("data", url);
        // Only 1 and 2 set a result; any other value finishes the activity with none.
        if (i == 1) {
            mActivity.setResult(262, intent);
        } else if (i == 2) {
            mActivity.setResult(264, intent);
        }
        mActivity.finish();
    }

    private void setErrorCodeJudge(int code) {
        // Only code 2 changes the dialog, switching it to view 3; other failure codes leave the
        // screen as it is.
        if (code == 2) {
            if (loginBottomDialog != null) {
                loginBottomDialog.setTypeView(3);
            }
        }
    }


    @Override
    public void getSuccess(String result) {

    }
}
