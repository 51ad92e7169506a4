/*
 * Result of one request, delivered on the main thread by OKHttpRequest.
 */
package com.valnedor.scoliosis.http;

public interface IRequestCallBack {
    void success(String data, String message);

    void failed(int code, String message, String data, String url);
}
