/*
 * Receives either a parsed result or a string error code and message.
 */
package com.valnedor.scoliosis.net;

public interface ApiDataCallBack<T> {
    void onSuccess(T t);
    void onError(String code, String msg);

}
