/*
 * Each public method builds a parameter map and passes it, with a fixed request id, to request().
 * request() picks GET or POST on HttpRequestPresenter and wraps the listener. On success it first
 * stores any token from the answers of codeLogin, passwordLogin, register, registerInfo,
 * wxRegisterStatus and wxBindMobile through DataHelper, then passes the raw answer to
 * listener.onSuccess. On failure it shows the server message as a toast and passes code and
 * message to listener.onFailed. Ids 11 to 15 use GET and the rest use POST; ids 11 to 14 go to
 * WX_URL.
 */
package com.valnedor.scoliosis.login.module;

import android.app.Activity;
import android.text.TextUtils;

import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.MD5Util;
import com.valnedor.scoliosis.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Login and WeChat requests; each reports to the listener under the request id that
 * LoginPresenterImpl.setResultJudge handles for it.
 */
public class LoginModelImpl {
    private static final String LOGIN_URL = "https://sys.example/app/login/v1.0/";
    private static final String WX_URL = "https://api.weixin.qq.com/sns/";

    public void loginSendRegisterCode(Activity activity, boolean isLoading, String mobile, OnHomeFinishedListener listener) {
        request(1, activity, isLoading, false, LOGIN_URL + "sendCode", params("mobile", mobile), listener);
    }

    public void loginRegisterCodeLogin(Activity activity, boolean isLoading, String phone, String code, OnHomeFinishedListener listener) {
        request(2, activity, isLoading, false, LOGIN_URL + "codeLogin", params("mobile", phone, "code", code), listener);
    }

    public void loginPasswordLogin(Activity activity, boolean isLoading, String phone, String password, OnHomeFinishedListener listener) {
        // The password is sent as its 32-digit lower-case MD5 hex; loginForgetConfirmPassword
        // encodes it the same way.
        request(3, activity, isLoading, false, LOGIN_URL + "passwordLogin", params("mobile", phone, "password", MD5Util.encrypt(password)), listener);
    }

    public void loginUserRegister(Activity activity, boolean isLoading, String phone, String code, OnHomeFinishedListener listener) {
        request(4, activity, isLoading, false, LOGIN_URL + "register", params("mobile", phone, "code", code), listener);
    }

    public void loginUserRegisterinfo(Activity activity, boolean isLoading, String phone, String code, String invitedCode, OnHomeFinishedListener listener) {
        request(5, activity, isLoading, false, LOGIN_URL + "registerInfo", params("mobile", phone, "code", code, "invitedCode", invitedCode), listener);
    }

    public void loginForgetValidateCode(Activity activity, boolean isLoading, String phone, String code, OnHomeFinishedListener listener) {
        request(6, activity, isLoading, false, LOGIN_URL + "forget/validateCode", params("mobile", phone, "code", code), listener);
    }

    public void loginForgetConfirmPassword(Activity activity, boolean isLoading, String phone, String password, OnHomeFinishedListener listener) {
        request(7, activity, isLoading, false, LOGIN_URL + "forget/confirmPassword", params("mobile", phone, "password", MD5Util.encrypt(password)), listener);
    }

    public void wxGetAccessToken(Activity activity, boolean isLoading, String appId, String secret, String code, String grantType, OnHomeFinishedListener listener) {
        request(11, activity, isLoading, true, WX_URL + "oauth2/access_token", params("appid", appId, "secret", secret, "code", code, "grant_type", grantType), listener);
    }

    public void wxCheckToken(Activity activity, boolean isLoading, String accessToken, String openid, OnHomeFinishedListener listener) {
        request(12, activity, isLoading, true, WX_URL + "auth", params("access_token", accessToken, "openid", openid), listener);
    }

    public void wxRefreshToken(Activity activity, boolean isLoading, String appId, String grantType, String refreshToken, OnHomeFinishedListener listener) {
        request(13, activity, isLoading, true, WX_URL + "oauth2/refresh_token", params("appid", appId, "grant_type", grantType, "refresh_token", refreshToken), listener);
    }

    public void wxGetUsetInfo(Activity activity, boolean isLoading, String accessToken, String openid, String lang, OnHomeFinishedListener listener) {
        request(14, activity, isLoading, true, WX_URL + "userinfo", params("access_token", accessToken, "openid", openid, "lang", lang), listener);
    }

    public void wxGetRegisterStatus(Activity activity, boolean isLoading, String openid, String unionid, OnHomeFinishedListener listener) {
        request(15, activity, isLoading, true, LOGIN_URL + "wxRegisterStatus", params("openid", openid, "unionid", unionid), listener);
    }

    public void wxBindMobile(Activity activity, boolean isLoading, String mobile, String code, WXResponse userInfo, OnHomeFinishedListener listener) {
        // userInfo must not be null, since its openid, unionid, nickname and headimgurl are read
        // here.
        request(16, activity, isLoading, false, LOGIN_URL + "wxBindMobile", params("mobile", mobile, "code", code, "openid", userInfo.getOpenid(),
                "unionid", userInfo.getUnionid(), "nickname", userInfo.getNickname(), "headimgurl", userInfo.getHeadimgurl()), listener);
    }

    /**
     * Takes alternating keys and values, so the count must be even: an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. A repeated key keeps its last value, e.g.
     * params("a", "1", "a", "2") maps a to 2.
     */
    private static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            hashMap.put(keyValues[i], keyValues[i + 1]);
        }
        return hashMap;
    }

    private void request(final int id, Activity activity, boolean isLoading, boolean isGet, String url, HashMap<String, String> hashMap, final OnHomeFinishedListener listener) {
        // A context that is not a BaseActivity is passed on as null.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        IRequestCallBack callBack = new IRequestCallBack() {
            @Override
            public void success(String data, String message) {
                // Logins (2-5, 16) answer the user object; the register status (15) holds it under "user".
                if (id == 2 || id == 3 || id == 4 || id == 5 || id == 15 || id == 16) {
                    saveToken(id == 15, data);
                }
                // The second argument is always 0 on success, and the answer string is passed on
                // unchanged even after saveToken has read it.
                listener.onSuccess(id, 0, data);
            }

            @Override
            public void failed(int code, String message, String data, String url) {
                // Every failure shows its message as a toast here, before the listener's onFailed.
                ToastUtils.showShort(message);
                listener.onFailed(id, code, message);
            }
        };
        if (isGet) {
            HttpRequestPresenter.getInstance().requestGet(id, baseActivity, isLoading, url, hashMap, callBack);
        } else {
            // Unlike requestGet, requestPost takes no request id; the id reaches the listener only
            // through this callback's closure.
            HttpRequestPresenter.getInstance().requestPost(baseActivity, isLoading, url, hashMap, callBack);
        }
    }

    /**
     * inUser is true only for id 15. With data {"user":{"token":"abc"}} and inUser true, "abc" is
     * saved. A missing user object or an empty or missing token saves nothing and leaves the
     * stored token untouched. Text that is not JSON is logged by printStackTrace and ignored, and
     * the listener still gets onSuccess.
     */
    private static void saveToken(boolean inUser, String data) {
        try {
            JSONObject user = new JSONObject(data);
            if (inUser) {
                user = user.optJSONObject("user");
            }
            if (user != null && !TextUtils.isEmpty(user.optString("token"))) {
                DataHelper.saveToken(user.optString("token"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
