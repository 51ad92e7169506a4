/*
 * Declares the model call that logs the user out and reports the outcome through a listener.
 */
package com.valnedor.scoliosis.aMain.module;

import android.app.Activity;

import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;

public interface MainModel {
    void mainLoginOut(Activity activity, boolean isToken, OnHomeFinishedListener onHomeFinishedListener);

}
