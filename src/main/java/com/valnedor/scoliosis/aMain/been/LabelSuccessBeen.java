/*
 * Response with only code and msg, neither exposed by a getter.
 */
package com.valnedor.scoliosis.aMain.been;

public class LabelSuccessBeen {
    private int code;
    private String msg;
}
