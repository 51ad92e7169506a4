/*
 * A BaseDialog built from the dialog_payment layout, with its own window placement and animation.
 * PaymentDialog_ViewBinding sends taps on its two buttons to onViewClicked: cancel closes the
 * dialog, and confirm reports code 1 to the callback that was given to the four-argument setData.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseDialog;

public class PaymentDialog extends BaseDialog {
    ImageView dialogPaymentCancleBtn;
    TextView dialogPaymentConfirmBtn;
    private IDialogCallBack mCallBack;

    public PaymentDialog() {
    }

    public BaseDialog create(Context context) {
        return super.create(context, R.layout.dialog_payment);
    }

    /**
     * Overwrites the window's gravity and width with fixed values and sets its animation style;
     * when the dialog has no window, all of this is skipped.
     */
    protected void onCreateView(Context context, Dialog dialog, View rootView) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = 80;
            params.width = -1;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }

    }

    /**
     * Only the callback is kept; title, content and btnText are ignored. This overload must run
     * before the confirm button is tapped, because that branch calls mCallBack directly.
     */
    public BaseDialog setData(String title, String content, String btnText, IDialogCallBack callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public BaseDialog setData(String title, String content, String btnText, String btnTwoText, IDialogCallBack callBack) {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_payment_cancle_btn:
                this.cancel();
                break;
            case R.id.dialog_payment_confirm_btn:
                this.mCallBack.onBtnClickCallBack(1);
        }

    }
}
