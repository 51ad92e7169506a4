/*
 * Response whose data is a single string, read with getCode and getData.
 */
package com.valnedor.scoliosis.aMain.been;

public class DetectUserADDBeen {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
