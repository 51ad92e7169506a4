/*
 * Builds a Dialog around an inflated, view-bound layout that subclasses fill in. The expected
 * order is create, then setData, then show; cancel closes the dialog.
 */
package com.valnedor.scoliosis.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.dialog.IDialogCallBack;

/**
 * Base of SingleDialog and PaymentDialog: create inflates the layout, binds it, builds the Dialog
 * and hands both to onCreateView.
 */
public abstract class BaseDialog {
    private Dialog mDialog;

    /**
     * Must run before show or cancel, since mDialog is assigned only here. Binding happens before
     * onCreateView, so the subclass already sees its bound views, and returning this allows calls
     * like create(...).setData(...).show().
     */
    public BaseDialog create(Context context, int layoutRes) {
        View rootView = View.inflate(context, layoutRes, null);
        ButterKnife.bind(this, rootView);
        mDialog = new Dialog(context, R.style.transparent_dialog);
        mDialog.setContentView(rootView);
        onCreateView(context, mDialog, rootView);
        return this;
    }

    protected abstract void onCreateView(Context context, Dialog dialog, View rootView);

    /**
     * The overload with one button text sits next to one with a second button text; subclasses
     * return this so the calls can be chained.
     */
    public abstract BaseDialog setData(String title, String content, String btnText, IDialogCallBack callBack);

    public abstract BaseDialog setData(String title, String content, String btnText, String btnTwoText, IDialogCallBack callBack);

    public void show() {
        mDialog.show();
    }

    public void cancel() {
        mDialog.cancel();
    }
}
