/*
 * Wraps a plain Dialog around the dialog_personality_test layout and handles its clicks itself.
 * Whether a callback is given decides which buttons appear. With a callback, a two-button row
 * shows, and its right button reports code 2 to the callback. Without one, a single button shows
 * that only closes the dialog. Tapping outside the dialog does not dismiss it.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnedor.scoliosis.R;

public class PersonalityTestDialog implements View.OnClickListener {
    private Dialog mDialog;
    private TextView mTestTitle;
    private TextView mTestContent;
    private TextView mTestLeftView, mTestRightView;
    private TextView mUnderPayBtn;
    private LinearLayout mTestBtn;
    private IDialogCallBack mCallBack;


    /**
     * mCallBack is assigned before initView because initView reads it to decide which buttons are
     * visible.
     */
    public PersonalityTestDialog(Context context, String title, String content, IDialogCallBack callBack) {
        mCallBack = callBack;
        View rootView = View.inflate(context, R.layout.dialog_personality_test, null);
        initView(title, content, rootView);
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.yi_dialog);
        }
        mDialog.setContentView(rootView);
        mDialog.setCanceledOnTouchOutside(false);
    }

    private void initView(String title, String content, View rootView) {
        mTestTitle = rootView.findViewById(R.id.dialog_test_tv_title);
        mTestContent = rootView.findViewById(R.id.dialog_test_tv_content);
        mTestLeftView = rootView.findViewById(R.id.dialog_test_tv_left);
        mTestRightView = rootView.findViewById(R.id.dialog_test_tv_right);
        mTestBtn = rootView.findViewById(R.id.dialog_test_ll_btn);
        mUnderPayBtn = rootView.findViewById(R.id.dialog_under_pay_tv_btn);
        // Example: passing null as callBack hides mTestBtn and shows mUnderPayBtn, so closing is
        // the only action left.
        if (mCallBack != null) {
            mTestBtn.setVisibility(View.VISIBLE);
            mUnderPayBtn.setVisibility(View.GONE);
        } else {
            mUnderPayBtn.setVisibility(View.VISIBLE);
            mTestBtn.setVisibility(View.GONE);
        }
        // An empty or null title or content leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            mTestTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mTestContent.setText(content);
        }
        mTestLeftView.setOnClickListener(this);
        mTestRightView.setOnClickListener(this);
        mUnderPayBtn.setOnClickListener(this);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left button and the under-pay button both just cancel; the right button calls
            // mCallBack, which is non-null only when the constructor received a callback.
            case R.id.dialog_test_tv_left:
            case R.id.dialog_under_pay_tv_btn:
                this.cancel();
                break;
            case R.id.dialog_test_tv_right:
                mCallBack.onBtnClickCallBack(2);
                break;
        }
    }
}
