/*
 * Contract for binding a mobile to a WeChat account: request an SMS code, submit the code to bind,
 * and release on destroy.
 */
package com.valnedor.scoliosis.login.presenter;

import android.app.Activity;

import com.valnedor.scoliosis.login.module.WXResponse;

public interface WXBindPresenter {

    void sendMoblieCode(Activity activity, boolean isLoading, String mobile, WXResponse resonse, int page);

    void bindWXInfo(Activity activity, boolean isLoading, String mobile, WXResponse mAccessTokenResponse, String code);

    void onDestroy();

}
