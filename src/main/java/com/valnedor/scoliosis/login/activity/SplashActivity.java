/*
 * Shows a launch screen and, after one second, opens either the guide screen or the main screen.
 * On the first launch it requests permissions and schedules the jump only when the permission
 * result arrives. On later launches it schedules the jump directly. Any pending jump is dropped
 * when the activity is destroyed.
 */
package com.valnedor.scoliosis.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.util.ActivityUtils;
import com.valnedor.scoliosis.util.SPUtils;

import easypermission.davidinchina.com.easylibrary.EasyPermission;

public class SplashActivity extends BaseActivity {
    private Handler mHandler;
    private boolean isJump;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // If the task already existed and was brought forward, this copy closes at once instead of
        // scheduling another jump.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The flag is written false right after the request, so the permission path runs only on
        // the first launch.
        if (SPUtils.getInstance().getBoolean("isFirstUse", true)) {
            EasyPermission.with(this).code(100).request();
            SPUtils.getInstance().put("isFirstUse", false);
        } else {
            // mHandler is assigned only in initData, so this relies on the base onCreate having
            // already called it.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JudgeJump();
                }
            }, 1000);
        }
    }

    @Override
    protected void statusIconCollor() {
        changStatusIconCollor(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        mHandler = new Handler();
    }

    @Override
    protected void initView() {

    }

    /**
     * 使用权限处理类EasyPermission
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 许可结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermission.handleResult(this, requestCode, permissions, grantResults);
        Log.i("Awdadawd", "11111111");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JudgeJump();
            }
        }, 1000);
    }

    /**
     * 判断是否跳转
     */
    private void JudgeJump() {
        // isNewUse defaults to true, so the guide screen opens when no value is stored. finish
        // removes the splash from the back stack.
        ActivityUtils.startActivity(SPUtils.getInstance().getBoolean("isNewUse", true) ? NewGuideActivity.class : MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending jump so it cannot start another activity after this one is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
