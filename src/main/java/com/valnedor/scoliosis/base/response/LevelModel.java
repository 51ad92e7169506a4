/*
 * Contract for fetching one page of level-detail data and reporting back through
 * OnHomeFinishedListener.
 */
package com.valnedor.scoliosis.base.response;

import android.app.Activity;

import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;

public interface LevelModel {

    void levelExpdetailData(Activity activity, int page, int pagenum, boolean isLoadView, OnHomeFinishedListener onFinishedListener);

}
