/*
 * Binds the two login choice images of a LoginActivity and routes clicks on both to its
 * onViewClicked. It keeps each clicked view so that unbind can detach the listeners as well as
 * clear the activity's fields.
 */
package com.valnedor.scoliosis.login.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View deptLoginClickView;

    private View personalLoginClickView;

    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent, and castView throws if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.dept_login, "field 'deptLogin' and method 'onViewClicked'");
        target.deptLogin = Utils.castView(view, R.id.dept_login, "field 'deptLogin'", ImageView.class);
        deptLoginClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the reset
        // it posts after the first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_login, "field 'personalLogin' and method 'onViewClicked'");
        target.personalLogin = Utils.castView(view, R.id.personal_login, "field 'personalLogin'", ImageView.class);
        personalLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deptLogin = null;
        target.personalLogin = null;

        // Removing the listeners means these views no longer hold the activity through the
        // anonymous listeners.
        deptLoginClickView.setOnClickListener(null);
        deptLoginClickView = null;
        personalLoginClickView.setOnClickListener(null);
        personalLoginClickView = null;

        this.target = null;
    }
}
