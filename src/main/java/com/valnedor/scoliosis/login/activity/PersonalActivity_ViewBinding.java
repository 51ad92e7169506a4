/*
 * Connects PersonalActivity's phone field, back icon and get-code button to the layout and sends
 * clicks on the last two to onViewClicked. unbind reverses all of this.
 */
package com.valnedor.scoliosis.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
    protected T target;

    private View backReportView;

    private View getCodeView;

    public PersonalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing from the layout, and the quoted text
        // names the field in the error.
        target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile_edit, "field 'loginMobile'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_report, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back_report, "field 'back'", ImageView.class);
        backReportView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        getCodeView = view;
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
        // target is cleared at the end, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loginMobile = null;
        target.back = null;
        target.getCode = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        backReportView.setOnClickListener(null);
        backReportView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;

        this.target = null;
    }
}
