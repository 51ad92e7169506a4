/*
 * Fills the view fields of a DeptloginActivity from a source view by resource id using
 * ButterKnife's Utils, and clears them again in unbind.
 */
package com.valnedor.scoliosis.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class DeptloginActivity_ViewBinding<T extends DeptloginActivity> implements Unbinder {
    protected T target;

    public DeptloginActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view has a different
        // type, and the message names the field.
        target.dialogLoginMobileEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_mobile_edit, "field 'dialogLoginMobileEdit'", EditText.class);
        target.dialogLoginPasswordEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_password_edit, "field 'dialogLoginPasswordEdit'", EditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.remember_password_checkbox, "field 'checkBox'", CheckBox.class);
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.dept_login_button, "field 'loginButton'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialogLoginMobileEdit = null;
        target.dialogLoginPasswordEdit = null;
        target.checkBox = null;
        target.loginButton = null;
        target.back = null;

        this.target = null;
    }
}
