/*
 * Login presenter contract: attach an activity, start WeChat sign-in with an authorization code,
 * and release resources on destroy.
 */
package com.valnedor.scoliosis.login.presenter;

import android.app.Activity;

public interface LoginPresenter {
    void getInfo(Activity activity, boolean isLoading);

    void getUserInfo(Activity activity, boolean isLoading, String code);

    void onDestroy();
}
