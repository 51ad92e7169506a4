/*
 * Runs the phone-and-password login screen. It checks the entered fields, can keep them in SPUtils
 * under "account" and "password", and hands them to a LoginPresenterImpl acting as a
 * HomeContract.LoginBottomView. DeptloginActivity_ViewBinding fills the view fields. initView
 * wires the button, checkbox and back listeners. initData creates the presenter and restores saved
 * credentials, and the login click needs mView, which only initData sets.
 */
package com.valnedor.scoliosis.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.login.presenter.LoginPresenterImpl;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.util.BodyReaderUtil;
import com.valnedor.scoliosis.util.HomeContract;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.util.ToastUtils;

public class DeptloginActivity extends BaseActivity implements LoginView {
    EditText dialogLoginMobileEdit;
    EditText dialogLoginPasswordEdit;
    CheckBox checkBox;
    ImageView loginButton;
    ImageView back;
    private Context mContext;
    private int passwordVisible;
    private HomeContract.LoginBottomView mView;
    private LoginPresenterImpl loginPresenter;
    /**
     * Runs for 5000 ms with 1000 ms ticks that do nothing; only onFinish matters, and it
     * re-enables the login button 5 seconds after a click.
     */
    private CountDownTimer checks = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            loginButton.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before validation, so even a click rejected for empty or
                // bad input keeps it disabled until the timer finishes.
                checks.start();
                loginButton.setEnabled(false);
                // Checks run in order: empty phone, empty password, then phone format through
                // BodyReaderUtil.isPhone; only the first failing check shows its toast.
                if (TextUtils.isEmpty(dialogLoginMobileEdit.getText().toString())) {
                    ToastUtils.showShort("请填写手机号");
                } else if (TextUtils.isEmpty(dialogLoginPasswordEdit.getText().toString())) {
                    ToastUtils.showShort("请填写密码");
                } else if (!BodyReaderUtil.isPhone(dialogLoginMobileEdit.getText().toString())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                } else {
                    // Saving again here stores the values as typed at login time, which may differ
                    // from those saved when the box was ticked.
                    if (checkBox.isChecked()) {
                        SPUtils.getInstance().put("password", dialogLoginPasswordEdit.getText().toString());
                        SPUtils.getInstance().put("account", dialogLoginMobileEdit.getText().toString());
                    }
                    mView.finishPasswordClick(dialogLoginMobileEdit.getText().toString(), dialogLoginPasswordEdit.getText().toString());
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking stores the current field text; unticking removes both keys, so nothing
                // is restored the next time the screen opens.
                if (isChecked) {
                    SPUtils.getInstance().put("password", dialogLoginPasswordEdit.getText().toString());
                    SPUtils.getInstance().put("account", dialogLoginMobileEdit.getText().toString());
                } else {
                    SPUtils.getInstance().remove("account");
                    SPUtils.getInstance().remove("password");
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // mView must be set before any login click, because the click handler calls it directly.
        loginPresenter = new LoginPresenterImpl(this, 4);
        mView = loginPresenter;
        loginPresenter.getInfo(this, true);
        // Saved credentials are restored only when a non-empty password is stored.
        // setChecked(true) then fires the checked-change listener if it is already attached, which
        // writes the restored values back.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("password"))) {
            dialogLoginPasswordEdit.setText(SPUtils.getInstance().getString("password"));
            dialogLoginMobileEdit.setText(SPUtils.getInstance().getString("account"));
            checkBox.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_login;
    }

    @Override
    protected void statusIconCollor() {

    }

}
