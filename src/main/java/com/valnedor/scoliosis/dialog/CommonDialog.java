/*
 * Builds a dialog from dialog_common and shows it at once, from inside the constructor. The type
 * argument decides which text views and divider lines are visible and which entries of texts fill
 * them. Every clickable option closes the dialog: tips1 through onTips1Click, tips2 and tips22
 * through onTips2Click, and tips3 and tips33 directly. The constructor is protected and the two
 * hooks are public, so a subclass can add behaviour to them. Calling show() later shows the dialog
 * again as a full-width window at the bottom of the screen.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnedor.scoliosis.R;

public class CommonDialog{

    /**
     * Assigned after the listeners are attached; the listeners read it only at click time, so it
     * is set by then.
     */
    private Dialog mDialog;
    private TextView mTextViewTips1;
    private TextView mTextViewTips2;
    private TextView mTextViewTips0;
    private TextView mTextViewTips22;
    private TextView mTextViewTips33;
    private TextView mTextViewTips3;
    private View mLine1;
    private View mLine2;
    private View mLine11;
    private View mLine22;

    /**
     * texts must hold at least two entries for type 0, one for type 1 and three for type 2, or
     * initView throws ArrayIndexOutOfBoundsException. For any other type, texts is unused and the
     * layout defaults stay.
     */
    protected CommonDialog(Context context, String[] texts, int type) {

        View v = View.inflate(context, R.layout.dialog_common, null);
        mTextViewTips0 = v.findViewById(R.id.alert_tips0_text_view);
        mTextViewTips1 = v.findViewById(R.id.alert_tips1_text_view);
        mTextViewTips2 = v.findViewById(R.id.alert_tips2_text_view);
        mTextViewTips3 = v.findViewById(R.id.alert_tips3_text_view);
        mTextViewTips22 = v.findViewById(R.id.alert_tips22_text_view);
        mTextViewTips33 = v.findViewById(R.id.alert_tips33_text_view);
        mLine1 = v.findViewById(R.id.alert_line1);
        mLine11 = v.findViewById(R.id.alert_line11);
        mLine2 = v.findViewById(R.id.alert_line2);
        mLine22 = v.findViewById(R.id.alert_line22);

        mTextViewTips1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTips1Click();
            }
        });

        mTextViewTips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTips2Click();
            }
        });

        // tips22 shares onTips2Click with tips2, so in type 2 it behaves as the second option.
        mTextViewTips22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTips2Click();
            }
        });

        // tips3 and tips33 cancel directly and bypass the overridable hooks.
        mTextViewTips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });

        mTextViewTips33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });

        // Only touches the inflated views, so it can run before the Dialog exists.
        initView(texts,type);

        this.mDialog = new Dialog(context, R.style.yi_dialog);
        mDialog.setContentView(v);
        final Window window = mDialog.getWindow();
        if (window != null) {
            // The animation style is set before the first show so it applies to that show.
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
        // Unlike show(), this first display leaves the window's width and gravity unchanged.
        mDialog.show();
    }

    private void initView(String[] texts, int type) {
        // For example, type 1 with {"OK"} hides tips1 and line1, puts "OK" in tips2, and shows
        // line2.
        switch(type){
            // tips0, tips22 and tips33 keep the visibility set in the layout.
            case 0:
                mTextViewTips1.setText(texts[0]);
                mTextViewTips2.setText(texts[1]);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                mLine11.setVisibility(View.GONE);
                mLine22.setVisibility(View.GONE);
                break;
            case 1:
                mTextViewTips1.setVisibility(View.GONE);
                mTextViewTips2.setText(texts[0]);
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                mLine11.setVisibility(View.GONE);
                mLine22.setVisibility(View.GONE);
                break;
            // Swaps to the second set of views, hiding the type 0 and type 1 views and showing
            // tips0 with its two options.
            case 2:
                mTextViewTips0.setVisibility(View.VISIBLE);
                mTextViewTips22.setVisibility(View.VISIBLE);
                mTextViewTips33.setVisibility(View.VISIBLE);
                mLine11.setVisibility(View.VISIBLE);
                mLine22.setVisibility(View.VISIBLE);
                mTextViewTips1.setVisibility(View.GONE);
                mTextViewTips2.setVisibility(View.GONE);
                mTextViewTips3.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
                // tips0 acts as a heading, so it is not clickable.
                mTextViewTips0.setClickable(false);
                mTextViewTips0.setText(texts[0]);
                mTextViewTips22.setText(texts[1]);
                mTextViewTips33.setText(texts[2]);
                break;
        }

    }

    public void show(){
        if(mDialog != null){
            mDialog.show();
            Window window = mDialog.getWindow();
            if(window != null){
                // Clears the decor padding so MATCH_PARENT spans the full width.
                window.getDecorView().setPadding(0,0,0,0);
                WindowManager.LayoutParams  lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Default behaviour only closes the dialog; subclasses can override it to act on the first
     * option.
     */
    public void onTips1Click() {
        mDialog.cancel();
    }

    /**
     * Also used by tips22, so an override covers the second option in type 2 as well.
     */
    public void onTips2Click() {
        mDialog.cancel();
    }
}
