/*
 * Presenter for the account screen that runs logout. setSettingClick(0) starts the request through
 * MyModelImpl with this presenter as listener. On success the callbacks update the view, wipe
 * stored user data and broadcast a refresh. getInfo must run first, since it is the only place
 * that stores the activity the request needs.
 */
package com.valnedor.scoliosis.my.presenter;

import android.app.Activity;

import com.valnedor.scoliosis.base.listener.OnHomeFinishedListener;
import com.valnedor.scoliosis.base.presenter.BodyReaderPresenter;
import com.valnedor.scoliosis.my.module.MyModelImpl;
import com.valnedor.scoliosis.my.view.MyView;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.RefreshEvent;
import com.valnedor.scoliosis.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MyPresenterImpl implements BodyReaderPresenter, OnHomeFinishedListener {
    private MyView mView;
    private MyModelImpl loginModel;
    private Activity mActivity;
    private boolean mDrawerIsOpen;//侧滑菜单打开状态
    /**
     * Stops a second logout from being sent while one is pending; either callback resets it.
     */
    private boolean isClickLoginOut=false;
    public MyPresenterImpl(MyView mView) {
        this.mView = mView;
        loginModel = new MyModelImpl();
    }

    public void setSettingClick(int position) {


        // Only position 0 does anything; other positions are ignored.
        switch (position) {
            case 0:
                if (!isClickLoginOut){
                    loginModel.mainLoginOut(mActivity, false, this);
                    isClickLoginOut=true;
                }

                break;

        }
    }

    @Override
    public void onSuccess(int mCode, int page, String response) {
        // MyModelImpl reports logout results with code 1, so this is the branch a logout success
        // takes.
        if (mCode == 1) {
            isClickLoginOut=false;
            ToastUtils.showShort("退出成功");
            //成功刷新界面
            mView.updateLoginOutSuccess();
            //清除用户所有信息
            DataHelper.clearUserInfo();
            //退出登录后刷新界面
            EventBus.getDefault().post(RefreshEvent.REFRESH_LOGIN_INFO);
        }

    }

    @Override
    public void onFailed(int mCode, int page, String message) {
        isClickLoginOut=false;
    }


    @Override
    public void getInfo(Activity mActivity, boolean isClick) {
        this.mActivity = mActivity;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getSuccess(String response) {

    }
}
