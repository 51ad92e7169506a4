/*
 * Shows short toasts through the application context held by Utils, so no activity is needed.
 */
package com.valnedor.scoliosis.util;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
