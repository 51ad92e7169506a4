/*
 * Signs a user in with a phone number and an SMS code. When the code input reports a full code
 * through onComplete, codeLogin validates the phone and asks the server whether the account has a
 * password, then passes a mode value, the phone and the code to the presenter. The get-code button
 * only requests a code while mState is 1. A 60-second countdown sets mState to 0 on each tick and
 * back to 1 when it ends. The presenter built in initData is also stored as mView, and the
 * send-code and finish-login calls go through it.
 */
package com.valnedor.scoliosis.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.login.code.VerificationCodeView;
import com.valnedor.scoliosis.login.presenter.LoginPresenterImpl;
import com.valnedor.scoliosis.login.view.LoginView;
import com.valnedor.scoliosis.net.ApiDataCallBack;
import com.valnedor.scoliosis.net.RetrofitRequest;
import com.valnedor.scoliosis.util.BodyReaderUtil;
import com.valnedor.scoliosis.util.HomeContract;
import com.valnedor.scoliosis.util.ToastUtils;

/**
 * 手机验证码登录页面
 * */
public class PersonalActivity extends BaseActivity implements VerificationCodeView.OnCodeFinishListener, LoginView {
    EditText loginMobile;
    ImageView back;
    TextView getCode;
    private VerificationCodeView verificationcodeview;
    /**
     * Holds the same object as loginPresenter, seen through the HomeContract.LoginBottomView
     * interface.
     */
    private HomeContract.LoginBottomView mView;
    /**
     * Mode handed to finishRegisterCodeClick. It is set to 3 or 1 by the password check just
     * before each use.
     */
    private int mType = 1;
    /**
     * 1 while a code may be requested, 0 while the countdown is running.
     */
    private int mState = 1;
    private LoginPresenterImpl loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_login;
    }


    @Override
    protected void initView() {
        verificationcodeview = findViewById(R.id.verificationcodeview);
        verificationcodeview.setOnCodeFinishListener(this);
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenterImpl(this, 4);
        mView = loginPresenter;
        loginPresenter.getInfo(this, true);
        loginPresenter.setPersonalActivity(this);
    }

    public void clear(View view) {
        verificationcodeview.setEmpty();
    }

    @Override
    public void onComplete(String content) {
        // The phone is read at the moment the code is complete, so an empty or malformed number is
        // still caught by codeLogin's checks.
        codeLogin(loginMobile.getText().toString(), content);
    }

    @Override
    public void onTextChange(String content) {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_report:
                finish();
                break;
            case R.id.getCode:
                if (TextUtils.isEmpty(loginMobile.getText().toString())) {
                    ToastUtils.showShort("请填写手机号");
                } else if (!BodyReaderUtil.isPhone(loginMobile.getText().toString())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                } else if (mState == 1) {
                    mView.SendCodeClick(loginMobile.getText().toString());
                }
                break;
        }
    }


    /**
     * 倒计时60秒，一次1秒
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59,400 ms shows as "59s".
            int remainingTime = (int) (millisUntilFinished / 1000);
            getCode.setBackgroundResource(R.drawable.shape_solid_f5effa_16);
            getCode.setTextColor(0XFFFE666F);
            getCode.setText(remainingTime + "s");
            mState = 0;
        }

        @Override
        public void onFinish() {
            sendAgginView();
        }

    };
    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            // Setting the field to null turns later startTimer calls into no-ops.
            timer.cancel();
            timer = null;
        }

    }
    /**
     * Stops a running countdown early and restores the button so another code can be requested.
     */
    public void sendAgginView() {
        if (timer != null) {
            timer.cancel();
        }
        getCode.setBackgroundResource(R.drawable.shape_solid_195092_16);

        getCode.setTextColor(0XFFFFFFFF);
        getCode.setText("重新发送");

        mState = 1;
    }

    public void codeLogin(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请填写手机号");

        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请填写验证码");

        } else if (!BodyReaderUtil.isPhone(phone)) {
            ToastUtils.showShort("请填写正确的手机号码");

        } else {
            //判断是否设置密码
            RetrofitRequest.hasPassword(new ApiDataCallBack<String>() {
                @Override
                public void onSuccess(String res) {
                    // A response of exactly "false" gives mode 3. Any other string gives mode 1.
                    mType = res.equals("false") ? 3 : 1;
                    mView.finishRegisterCodeClick(mType, phone, code);
                }

                @Override
                public void onError(String code, String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }
    }
}
