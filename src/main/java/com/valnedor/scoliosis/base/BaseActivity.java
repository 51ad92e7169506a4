package com.valnedor.scoliosis.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.dialog.LoadingDialog;

/**
 * Base of every screen: sets the layout, binds the views, then runs statusIconCollor, initView and
 * initData, in that order, inside onCreate. Requests made with their loading flag show the
 * loading dialog through showLoadingDialog/dismissLoadingDialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        statusIconCollor();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void statusIconCollor();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * true gives dark status-bar icons (for light bars), false light ones. Needs API 23.
     */
    protected void changStatusIconCollor(boolean setDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (setDark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }
}
