/*
 * Contract for a logout request whose result goes to an OnHomeFinishedListener.
 */
package com.valnedor.scoliosis.my.module;

import android.app.Activity;

import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;

public interface MyModel {
    void mainLoginOut(Activity mActivity, boolean isClick, OnHomeFinishedListener listener);
}
