/*
 * Response carrying only code and msg, with no getters.
 */
package com.valnedor.scoliosis.aMain.been;

public class DoctorPayBeen {
    private int code;
    private String msg;
}
