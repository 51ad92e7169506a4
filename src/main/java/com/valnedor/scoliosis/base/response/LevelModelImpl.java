/*
 * Sends page and pagenum as string fields in a JSON POST to the level-detail endpoint through
 * HttpRequestPresenter. It forwards the outcome to the listener, always passing -1 as the type.
 */
package com.valnedor.scoliosis.base.response;

import android.app.Activity;
import android.util.Log;

import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.util.ToastUtils;

import java.util.HashMap;

public class LevelModelImpl implements LevelModel {

    @Override
    public void levelExpdetailData(final Activity activity, final int page, int pagenum, final boolean isLoadView, final OnHomeFinishedListener onFinishedListener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        hashMap.put("pagenum", String.valueOf(pagenum));
        // Callers must pass a BaseActivity, since the activity is cast to it here.
        HttpRequestPresenter.getInstance().
                requestJsonPost((BaseActivity) activity, isLoadView, "http://203.0.113.10:8018/lcsapp/v1/my/lcslv/expdetail?", hashMap, new IRequestCallBack() {
                    @Override
                    public void success(String result, String extra) {
                        Log.e("data_level_expdetail", result);
                        if (result != null) {
                            // The requested page is echoed back so the listener can record which
                            // page arrived; a null result produces no callback at all.
                            onFinishedListener.onSuccess(-1, page, result);
                        }
                    }

                    @Override
                    public void failed(int code, String message, String reason, String extra) {
                        // Only code 0 shows the message as a toast; the listener is told of every
                        // failure.
                        if (code == 0) {
                            ToastUtils.showShort(message);
                        }
                        onFinishedListener.onFailed(-1, code, message);
                    }
                });
    }

}
