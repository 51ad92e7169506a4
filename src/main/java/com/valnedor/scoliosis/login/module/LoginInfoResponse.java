/*
 * Holds the integer code and msg text of a login answer, read-only.
 */
package com.valnedor.scoliosis.login.module;

public class LoginInfoResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
