/*
 * Binds CameraBottomDialog's three option views in the same way ButterKnife's generated bindings
 * do. The constructor looks up each required view by id, casts it to TextView, stores it in the
 * target's package-private field, and installs a debouncing listener that forwards the click to
 * target.onViewClicked. It also keeps its own reference to each view, so unbind can remove the
 * listeners after the target's fields have been cleared. unbind can run only once.
 */
package com.valnedor.scoliosis.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class CameraBottomDialog_ViewBinding<T extends CameraBottomDialog> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Held separately from the target's field so unbind can still reach the view after that field
     * is nulled.
     */
    private View mTakeView;

    private View mSelectView;

    private View mCancelView;

    public CameraBottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.m_dialog_camera_take, "field 'mDialogCameraTake' and method 'onViewClicked'");
        // castView fails with an error if the view is not a TextView.
        target.mDialogCameraTake = Utils.castView(view, R.id.m_dialog_camera_take, "field 'mDialogCameraTake'", TextView.class);
        mTakeView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // takePhoto twice.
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
        // A second unbind call throws instead of failing on the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDialogCameraTake = null;
        target.mDialogCameraSelect = null;
        target.mDialogCameraCancle = null;

        // Removing the listeners stops the views from keeping a reference to the target.
        mTakeView.setOnClickListener(null);
        mTakeView = null;
        mSelectView.setOnClickListener(null);
        mSelectView = null;
        mCancelView.setOnClickListener(null);
        mCancelView = null;

        this.target = null;
    }
}
