/*
 * Shows a loading indicator: a transparent dialog with an image spun by load_anim and a text
 * label. ButterKnife binds the image and text at construction. show() starts the animation after
 * the dialog appears, and cancel() closes the dialog and stops the animation. A touch outside the
 * dialog does not close it.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;

/**
 * @Description：加载框
 */

public class LoadingDialog {

    /**
     * Package-private so LoadingDialog_ViewBinding can assign these views.
     */
    ImageView dialogProgressbarLoadingImage;
    TextView dialogProgressbarLoadingText;

    private Dialog mDialog;
    private Context mContext;

    /**
     * Loaded on the first show and reused on every later show.
     */
    private Animation mAnimation;

    public LoadingDialog(Context context) {
        this.mContext = context;
        initView();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_loading, null);
        ButterKnife.bind(this, view);
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.transparent_dialog);
        }
        mDialog.setContentView(view);
        // Stops a touch outside the dialog from closing it while loading is in progress.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 加载动画
     */
    private void startAnim() {
        if (mAnimation == null) {
            mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.load_anim);
        }
        dialogProgressbarLoadingImage.startAnimation(mAnimation);
    }

    /**
     * Works before or after show, since the constructor has already bound the text view.
     */
    public void setText(String text) {

        dialogProgressbarLoadingText.setText(text);
    }

    /**
     * 展示
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            // Started after show so the animation runs on a view that is on screen.
            startAnim();
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
            // Null if show was never called, because the animation is loaded only there.
            if (mAnimation != null) {
                mAnimation.cancel();
            }
        }

    }

}
