package com.valnedor.scoliosis.base.listener;

/**
 * Result of a model request: type is the request id the caller passed.
 */
public interface OnHomeFinishedListener {
    void onSuccess(int type, int page, String result);

    void onFailed(int type, int code, String message);

    void getSuccess(String result);
}
