/*
 * Passes requests to the OKHttpRequest set by init and can wrap a callback so an activity's
 * loading dialog covers the wait.
 */
package com.valnedor.scoliosis.http;

import com.valnedor.scoliosis.base.BaseActivity;

import java.io.File;
import java.util.HashMap;

/**
 * Hands every request on to the OKHttpRequest given to init; with the loading flag set, the
 * activity's loading dialog shows until the answer arrives.
 */
public class HttpRequestPresenter {
    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static HttpRequestPresenter instance;
    private final OKHttpRequest request;

    private HttpRequestPresenter(OKHttpRequest request) {
        this.request = request;
    }

    public static void init(OKHttpRequest request) {
        instance = new HttpRequestPresenter(request);
    }

    public static HttpRequestPresenter getInstance() {
        return instance;
    }

    public void requestGet(int reqType, BaseActivity activity, boolean isLoading, String url, HashMap<String, String> params, IRequestCallBack callBack) {
        request.get(url, params, loading(activity, isLoading, callBack));
    }

    public void requestPost(BaseActivity activity, boolean isLoading, String url, HashMap<String, String> params, IRequestCallBack callBack) {
        request.post(url, params, loading(activity, isLoading, callBack));
    }

    public void requestDelete(BaseActivity activity, boolean isLoading, String url, IRequestCallBack callBack) {
        request.delete(url, loading(activity, isLoading, callBack));
    }

    public void requestJsonPost(BaseActivity activity, boolean isLoading, String url, HashMap<String, String> params, IRequestCallBack callBack) {
        request.jsonPost(url, params, loading(activity, isLoading, callBack));
    }

    /**
     * Here url comes before isLoading, unlike the other request methods.
     */
    public void upload(BaseActivity activity, String url, boolean isLoading, HashMap<String, String> params, File file, IRequestCallBack callBack) {
        request.upload(url, params, file, loading(activity, isLoading, callBack));
    }

    /**
     * Never shows a loading dialog and sends no extra form fields; OKHttpRequest.upload copes with
     * the null params.
     */
    public void uploadPosturePhoto(String url, File file, IRequestCallBack callBack) {
        request.upload(url, null, file, callBack);
    }

    /**
     * With the flag off or no activity, the callback passes through unchanged. Otherwise the
     * dialog shows at once, before the request is even sent, because this runs while the call
     * arguments are being built.
     */
    private static IRequestCallBack loading(final BaseActivity activity, boolean isLoading, final IRequestCallBack callBack) {
        if (!isLoading || activity == null) {
            return callBack;
        }
        activity.showLoadingDialog();
        return new IRequestCallBack() {
            @Override
            public void success(String data, String message) {
                // OKHttpRequest posts its results to the main thread, so the dialog is dismissed
                // there, before the caller's callback runs.
                activity.dismissLoadingDialog();
                callBack.success(data, message);
            }

            @Override
            public void failed(int code, String message, String data, String url) {
                activity.dismissLoadingDialog();
                callBack.failed(code, message, data, url);
            }
        };
    }
}
