/*
 * Shows a bottom sheet with three options (take a photo, pick from the album, cancel) and forwards
 * the first two choices to the HomeContract.CameraView it was built with. The constructor inflates
 * the layout and creates the dialog. ButterKnife.bind fills the three TextView fields and routes
 * their clicks to onViewClicked through CameraBottomDialog_ViewBinding. show() places the window
 * across the full width at the bottom of the screen.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.util.HomeContract;

/**
 * @Description：拍照选择(相册/相机)
 */

public class CameraBottomDialog {

    /**
     * Receives the take and select actions; the dialog itself does nothing with the photo.
     */
    private final HomeContract.CameraView mView;
    /**
     * Package-private so the binding class can assign these three views.
     */
    TextView mDialogCameraTake;
    TextView mDialogCameraSelect;
    TextView mDialogCameraCancle;

    private Dialog mDialog;
    private Context mContext;

    public CameraBottomDialog(Context context, HomeContract.CameraView mRootView) {
        this.mContext = context;
        this.mView = mRootView;
        initView();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_camera_bottom, null);
        // Must run before any click can reach onViewClicked, since this call installs the
        // listeners and fills the TextView fields.
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.yi_dialog);
        mDialog.setContentView(view);
    }

    /**
     * 展示
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            // Window attributes are changed after show(); getWindow can return null, hence the
            // check.
            Window window = mDialog.getWindow();
            if (window != null) {
                // Clears the decor padding so MATCH_PARENT really spans edge to edge.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Called by the binding's debounced listeners. Take and select leave the dialog open; only
     * cancel closes it, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_dialog_camera_take: //拍摄
                mView.takePhoto();
                break;
            case R.id.m_dialog_camera_select://从相册中选择
                mView.selectPic();
                break;
            case R.id.m_dialog_camera_cancle: //取消
                cancel();
                break;
        }
    }
}
