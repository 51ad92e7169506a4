/*
 * Sends the logout request as an HTTP DELETE through the shared request presenter and turns its
 * two callbacks into listener calls.
 */
package com.valnedor.scoliosis.aMain.module;

import android.app.Activity;
import android.util.Log;

import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.util.ToastUtils;

public class MainModelImpl implements MainModel {
    @Override
    public void mainLoginOut(Activity activity,boolean isToken, OnHomeFinishedListener listener) {
        HttpRequestPresenter.getInstance().requestDelete((BaseActivity) activity,isToken,"https://server.example/app/login/v1.0/logout", new IRequestCallBack() {
            @Override
            public void success(String resultInfo, String noticeGetPopup) {
                Log.e("data_login_out", resultInfo);
                // The first argument is fixed at 1, which the presenter checks before treating the
                // logout as done.
                listener.onSuccess(1,1, resultInfo);
            }

            @Override
            public void failed(int resultCode, String resultInfo, String requst, String erro) {
                ToastUtils.showShort(resultInfo);
                // The server's result code goes in the second slot, while the first slot stays 1.
                listener.onFailed(1, resultCode, resultInfo);
            }
        });
    }
}
