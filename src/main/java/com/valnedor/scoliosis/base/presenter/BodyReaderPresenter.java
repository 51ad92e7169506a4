/*
 * Presenter contract: load data for an activity, then release references on destroy.
 */
package com.valnedor.scoliosis.base.presenter;

import android.app.Activity;

public interface BodyReaderPresenter {

    void getInfo(Activity activity, boolean isLoadView);

    void onDestroy();

}
