/*
 * Holds a payment answer's code, msg and data string; only data has a getter.
 */
package com.valnedor.scoliosis.pay.been;

public class AlipayBeen {
    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
