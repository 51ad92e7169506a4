/*
 * Shows a bottom sheet for video with three options (record, pick from the album, cancel) and
 * forwards the first two choices to a HomeContract.CameraVideoView. It uses its own
 * dialog_cameravideo_bottom layout but the same view ids as the photo sheet. ButterKnife.bind
 * fills the TextView fields and routes clicks to onViewClicked through
 * CameraVideoBottomDialog_ViewBinding. show() places the window across the full width at the
 * bottom of the screen.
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
 *@Description：拍照选择(相册/相机)
 */
public class CameraVideoBottomDialog {

    /**
     * Package-private so the binding class can assign these three views.
     */
    TextView mDialogCameraTake;
    TextView mDialogCameraSelect;
    TextView mDialogCameraCancle;
    private final HomeContract.CameraVideoView mView;
    private Dialog mDialog;
    private Context mContext;
    public CameraVideoBottomDialog(Context context, HomeContract.CameraVideoView mRootView) {
        this.mContext = context;
        this.mView = mRootView;
        initView();
    }
    /**
     * 初始化布局
     */
    private void initView() {
        // The layout must contain all three option ids, or binding fails.
        View view = View.inflate(mContext, R.layout.dialog_cameravideo_bottom, null);
        // Installs the click listeners, so it must run before the dialog is shown.
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.yi_dialog);
        mDialog.setContentView(view);
    }

    /**
     * 展示
     */
    public void show(){
        if(mDialog != null){
            mDialog.show();
            // getWindow can be null, so the layout changes are skipped in that case.
            Window window = mDialog.getWindow();
            if(window != null){
                // Clears the decor padding so the full-width window meets the screen edges.
                window.getDecorView().setPadding(0,0,0,0);
                WindowManager.LayoutParams  lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * 取消
     */
    public void cancel(){
        if(mDialog != null){
            mDialog.cancel();
        }
    }

    /**
     * Take and select leave the dialog open; only cancel closes it, and any other id is ignored.
     */
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.m_dialog_camera_take: //拍摄
                mView.takeVideoPhoto();
                break;
            case R.id.m_dialog_camera_select://从相册中选择
                mView.selectVideo();
                break;
            case R.id.m_dialog_camera_cancle: //取消
                cancel();
                break;
        }
    }
}
