/*
 * Sends the logout request as an HTTP DELETE through the shared HttpRequestPresenter. It passes
 * the result to the listener and tags both success and failure with code 1 and page 1.
 */
package com.valnedor.scoliosis.my.module;

import android.app.Activity;
import android.util.Log;

import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.util.ToastUtils;

public class MyModelImpl implements MyModel {
    @Override
    public void mainLoginOut(Activity mActivity, boolean isClick, final OnHomeFinishedListener listener) {
        String url = "https://sys.backend.example/app/login/v1.0/logout";
        // The activity is cast to BaseActivity, so passing any other Activity type throws
        // ClassCastException.
        HttpRequestPresenter.getInstance().requestDelete((BaseActivity) mActivity, isClick, url, new IRequestCallBack() {
            @Override
            public void success(String data, String message) {
                Log.e("data_login_out",data);
               listener.onSuccess(1,1,data);

            }

            @Override
            public void failed(int code, String message, String data, String extra) {
                // On failure the server message is shown as a toast here before the listener is
                // told.
                ToastUtils.showShort(message);
                listener.onFailed(1,1,message);
            }
        });
    }
}
