/*
 * Response holding code and msg only, without accessors.
 */
package com.valnedor.scoliosis.aMain.been;

public class MyTrainBeen {
    private int code;
    private String msg;
}
