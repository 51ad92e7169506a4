/*
 * Offers a choice between department login and personal login, and opens each with
 * startActivityForResult. When either screen returns result code 262 or 264, this activity passes
 * the returned Intent on with result code 260 and closes. Any other result leaves it open.
 */
package com.valnedor.scoliosis.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    ImageView deptLogin;
    ImageView personalLogin;
    private int mPage = 4;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind attaches LoginActivity_ViewBinding, which sets deptLogin and
        // personalLogin and routes their clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void statusIconCollor() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dept_login:
                // onActivityResult does not check request codes 261 and 263; only the result code
                // decides what happens.
                startActivityForResult(new Intent(this, DeptloginActivity.class), 261);
                break;
            case R.id.personal_login:
                startActivityForResult(new Intent(this, PersonalActivity.class), 263);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 262) {
            setResult(260, data);
            this.finish();
        } else if (resultCode == 264) {
            setResult(260, data);
            this.finish();
        }


    }


}
