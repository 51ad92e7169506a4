/*
 * Drives logout from the main screen's settings menu. getInfo stores the activity, a click on
 * position 0 asks the model to log out, and the model reports back through this class as its
 * listener. On success it tells the view, clears stored user data and posts a login refresh event.
 * A flag blocks a second request until either callback arrives.
 */
package com.valnedor.scoliosis.aMain.presenter;

import android.app.Activity;

import com.valnedor.scoliosis.aMain.module.MainModelImpl;
import com.valnedor.scoliosis.aMain.view.MainView;
import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.base.presenter.BodyReaderPresenter;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.RefreshEvent;
import com.valnedor.scoliosis.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MainPresenterImpl  implements BodyReaderPresenter, OnHomeFinishedListener {
    private boolean mDrawerIsOpen;
    private MainView mView;
    private MainModelImpl loginModel;
    /**
     * Set when a logout request starts and cleared in both callbacks, so repeated clicks send only
     * one request.
     */
    private boolean isClickLoginOut = false;
    private Activity mActivity;

    public MainPresenterImpl(MainView view) {
        mView = view;
        loginModel = new MainModelImpl();

    }

    @Override
    public void getInfo(Activity mActivity, boolean isToken) {
        // Until this runs, mActivity is null and setSettingClick passes null to the model.
        this.mActivity = mActivity;
    }

    public void setSettingClick(int position) {
        switch (position) {
            case 0:
                if (!isClickLoginOut) {
                    loginModel.mainLoginOut(mActivity,false, this);
                    isClickLoginOut = true;
                }
                break;
        }
    }

    /**
     * 退出成功
     * @param resultCode
     * @param resultConut
     * @param resultMessage
     */
    @Override
    public void onSuccess(int resultCode, int resultConut, String resultMessage) {
        if (resultCode == 1) {
            isClickLoginOut = false;
            ToastUtils.showShort("退出成功");
            mView.updateLoginOutSuccess();
            DataHelper.clearUserInfo();
            EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_INFO);
        }
    }


    @Override
    public void onFailed(int resultCode, int current, String message) {
        isClickLoginOut = false;
    }

    @Override
    public void getSuccess(String status) {
    }

    @Override
    public void onDestroy() {
    }
}
