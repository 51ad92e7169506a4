/*
 * Holds only an answer's code and msg, with no getters.
 */
package com.valnedor.scoliosis.test.been;

public class ScoliosisReportBeen {
    private int code;
    private String msg;
}
