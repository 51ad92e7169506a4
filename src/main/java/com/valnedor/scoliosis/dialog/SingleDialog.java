/*
 * A BaseDialog that shows either a title with content or a single text block, above one or two
 * buttons. create chooses one of two layouts, and SingleDialog_ViewBinding fills the five view
 * fields. onCreateView attaches listeners that pass 1 or 2 to mCallBack, and a setData overload
 * fills the texts and stores the callback, so setData must run before either button is tapped.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseDialog;

public class SingleDialog extends BaseDialog {
    TextView mSingleTitle;
    TextView mSingleContent;
    TextView mSingleTextContent;
    TextView mSingleBtn;
    TextView mSingleBtnTwo;
    private IDialogCallBack mCallBack;

    public SingleDialog() {
    }

    /**
     * Reads mSingleBtn and mSingleBtnTwo, so both must already be bound. mCallBack is only looked
     * up when a button is clicked.
     */
    protected void onCreateView(Context context, Dialog dialog, View rootView) {
        this.mSingleBtnTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SingleDialog.this.mCallBack.onBtnClickCallBack(2);
            }
        });
        this.mSingleBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SingleDialog.this.mCallBack.onBtnClickCallBack(1);
            }
        });
    }

    /**
     * With an empty or null title, only mSingleTextContent shows the content. Example: setData("",
     * "Saved", "OK", cb) hides the title and content views, shows "Saved" in the text view, and
     * leaves a single "OK" button.
     */
    public BaseDialog setData(String title, String content, String btnText, IDialogCallBack callBack) {
        if (TextUtils.isEmpty(title)) {
            this.mSingleTitle.setVisibility(View.GONE);
            this.mSingleContent.setVisibility(View.GONE);
            this.mSingleTextContent.setVisibility(View.VISIBLE);
            this.mSingleTextContent.setText(content);
        } else {
            this.mSingleTitle.setVisibility(View.VISIBLE);
            this.mSingleContent.setVisibility(View.VISIBLE);
            this.mSingleTextContent.setVisibility(View.GONE);
            this.mSingleTitle.setText(title);
            this.mSingleContent.setText(content);
        }

        this.mSingleBtnTwo.setVisibility(View.GONE);
        this.mSingleBtn.setText(btnText);
        this.mCallBack = callBack;
        return this;
    }

    /**
     * Chooses between the two text arrangements the same way as the four-argument form, but keeps
     * the second button visible with btnTwoText.
     */
    public BaseDialog setData(String title, String content, String btnText, String btnTwoText, IDialogCallBack callBack) {
        if (TextUtils.isEmpty(title)) {
            this.mSingleTitle.setVisibility(View.GONE);
            this.mSingleContent.setVisibility(View.GONE);
            this.mSingleTextContent.setVisibility(View.VISIBLE);
            this.mSingleTextContent.setText(content);
        } else {
            this.mSingleTitle.setVisibility(View.VISIBLE);
            this.mSingleContent.setVisibility(View.VISIBLE);
            this.mSingleTextContent.setVisibility(View.GONE);
            this.mSingleTitle.setText(title);
            this.mSingleContent.setText(content);
        }

        this.mSingleBtnTwo.setVisibility(View.VISIBLE);
        this.mSingleBtn.setText(btnText);
        this.mSingleBtnTwo.setText(btnTwoText);
        this.mCallBack = callBack;
        return this;
    }

    /**
     * A code of 0 selects dialog_single and any other value selects dialog_singles; both layouts
     * need all five ids the binding requires.
     */
    public BaseDialog create(Context context, int code) {
        return code == 0 ? super.create(context, R.layout.dialog_single) : super.create(context, R.layout.dialog_singles);
    }
}
