/*
 * Fetches knowledge archive entries with one GET request through HttpRequestPresenter. It forwards
 * the raw result string, or the error, to the given OnHomeFinishedListener, tagged with request
 * type 1.
 */
package com.valnedor.scoliosis.knowledge.module;

import android.app.Activity;

import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;

import java.util.HashMap;

public class KnowledgeModelImpl implements KnowledgeModel {
    @Override
    public void KnowledgeType(Activity activity, final OnHomeFinishedListener onHomeFinishedListener) {
        // Asks for page 1 with a limit of 1000000, so every matching entry comes back in a single
        // page; status is sent as 1.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(1));
        hashMap.put("limit", String.valueOf(1000000));
        hashMap.put("status", String.valueOf(1));
        // The activity must be a BaseActivity, or this cast throws ClassCastException.
        HttpRequestPresenter.getInstance().requestGet(0, (BaseActivity) activity, false, "https://sys.sports-app.example/app/facmsarchives/v1.0/page?", hashMap, new IRequestCallBack() {
            @Override
            public void success(String result, String pIndex) {
                // Request type 1 is the value KnowledgePresenterImpl.onSuccess switches on to pass
                // the data to the view.
                onHomeFinishedListener.onSuccess(1,1,result);
            }

            @Override
            public void failed(int errorCode, String errorMsg, String requestUrlType, String requestUrl) {
                onHomeFinishedListener.onFailed(1, errorCode, errorMsg);
            }
        });
    }
}
