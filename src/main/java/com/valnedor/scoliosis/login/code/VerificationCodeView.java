/*
 * The view itself is the single TextWatcher and key listener for all four boxes, and onKey finds
 * its box by searching mBoxes. The code is read by joining the boxes in order. The listener is
 * optional: with none set, typing still moves the focus.
 */
package com.valnedor.scoliosis.login.code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Four one-digit boxes for an SMS code. Typing a digit moves to the next empty box; Delete in an
 * empty box clears the one before. onTextChange reports every change, onComplete the code once
 * its last digit is typed.
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener {
    private static final int SIZE = 4;
    private final EditText[] mBoxes = new EditText[SIZE];
    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Boxes are 48 dp squares with a quarter of that on each side: at density 2.0, 96 px boxes
        // with 24 px margins.
        int size = (int) (48 * density);
        for (int i = 0; i < SIZE; i++) {
            EditText box = new EditText(context);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(6 * density);
            background.setStroke((int) density, Color.GRAY);
            box.setBackground(background);
            box.setGravity(Gravity.CENTER);
            box.setPadding(0, 0, 0, 0);
            box.setTextSize(20);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setCursorVisible(false);
            box.addTextChangedListener(this);
            box.setOnKeyListener(this);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 4, 0, size / 4, 0);
            addView(box, params);
            mBoxes[i] = box;
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    /**
     * Clears every box and puts the focus back on the first.
     */
    public void setEmpty() {
        // Each setText fires afterTextChanged with an empty box, which reports onTextChange and
        // stops. Going from the last box back, a full 1234 reports 123, 12, 1 and then an empty
        // string.
        for (int i = SIZE - 1; i >= 0; i--) {
            mBoxes[i].setText("");
        }
        mBoxes[0].requestFocus();
    }

    private String getContent() {
        StringBuilder content = new StringBuilder();
        for (EditText box : mBoxes) {
            // Empty boxes add nothing, so 1, empty, 3, empty gives 13.
            content.append(box.getText());
        }
        return content.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = getContent();
        if (mListener != null) {
            mListener.onTextChange(content);
        }
        // An emptied box is a deletion: no focus move and no onComplete.
        if (s.length() == 0) {
            return;
        }
        // Focus goes to the first empty box, not simply to the next one; onComplete fires only
        // when all four boxes hold a digit.
        for (EditText box : mBoxes) {
            if (box.length() == 0) {
                box.requestFocus();
                return;
            }
        }
        if (mListener != null) {
            mListener.onComplete(content);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) v).length() == 0) {
            // Starts at 1 since box 0 has no box before it; the earlier box is cleared and
            // focused, so repeated Delete walks back.
            for (int i = 1; i < SIZE; i++) {
                if (mBoxes[i] == v) {
                    mBoxes[i - 1].setText("");
                    mBoxes[i - 1].requestFocus();
                }
            }
        }
        // Returning false lets the EditText still handle the key itself.
        return false;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);

        void onTextChange(String content);
    }
}
