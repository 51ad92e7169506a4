/*
 * Binds CameraVideoBottomDialog's three option views in the same way ButterKnife's generated
 * bindings do. The constructor finds each required view by id, casts it to TextView, stores it in
 * the target's fields, and sets a debouncing listener that forwards clicks to
 * target.onViewClicked. Its own view references let unbind remove those listeners after clearing
 * the target's fields. A second unbind call throws.
 */
package com.valnedor.scoliosis.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class CameraVideoBottomDialog_ViewBinding<T extends CameraVideoBottomDialog> implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept so unbind can reach the view after the target's field is nulled.
     */
    private View mTakeView;

    private View mSelectView;

    private View mCancelView;

    public CameraVideoBottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not in the inflated layout; the text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.m_dialog_camera_take, "field 'mDialogCameraTake' and method 'onViewClicked'");
        target.mDialogCameraTake = Utils.castView(view, R.id.m_dialog_camera_take, "field 'mDialogCameraTake'", TextView.class);
        mTakeView = view;
        // Drops rapid repeat clicks, so a quick double tap does not call takeVideoPhoto twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_dialog_camera_select, "field 'mDialogCameraSelect' and method 'onViewClicked'");
        target.mDialogCameraSelect = Utils.castView(view, R.id.m_dialog_camera_select, "field 'mDialogCameraSelect'", TextView.class);
        mSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_dialog_camera_cancle, "field 'mDialogCameraCancle' and method 'onViewClicked'");
        target.mDialogCameraCancle = Utils.castView(view, R.id.m_dialog_camera_cancle, "field 'mDialogCameraCancle'", TextView.class);
        mCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogCameraTake = null;
        target.mDialogCameraSelect = null;
        target.mDialogCameraCancle = null;

        // Removing each listener releases the view's reference to the target.
        mTakeView.setOnClickListener(null);
        mTakeView = null;
        mSelectView.setOnClickListener(null);
        mSelectView = null;
        mCancelView.setOnClickListener(null);
        mCancelView = null;

        this.target = null;
    }
}
