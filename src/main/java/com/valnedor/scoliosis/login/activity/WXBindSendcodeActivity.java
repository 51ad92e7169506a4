/*
 * Second step of binding a phone number. A 60-second countdown starts when initData runs. Typing a
 * 4-character code sends a bind request with the phone, the WXResponse user info and that code.
 * The resend link is disabled on each tick and enabled again when the countdown ends. mState
 * follows this, so a resend request is sent only while mState is 1. The countdown is cancelled and
 * discarded when the activity is destroyed.
 */
package com.valnedor.scoliosis.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.immersionbar.ImmersionBar;
import com.valnedor.scoliosis.login.module.WXResponse;
import com.valnedor.scoliosis.login.presenter.WXBindPresenterImpl;

public class WXBindSendcodeActivity extends BaseActivity{
    RelativeLayout mTitleView;
    ImageView mTitleLeftImage;
    TextView mTitleCenterText;
    TextView mSendcodeTitle1;
    TextView mSendcodeTitle2;
    TextView mSendcodeGetaggin;
    EditText mBindSendcodeEt;
    TextView mBindSendcodeText;
    View mBindSendcodeLine;
    private WXBindPresenterImpl wxBindPresenter;
    /**
     * Starts at 0, so resending is refused until the first countdown finishes. 1 means a resend
     * may be requested.
     */
    private int mState;
    private WXResponse mUserInfoResponse;
    private int mPage = 4;
    private String mMobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void statusIconCollor() {
        ImmersionBar.with(this).
                statusBarColor(R.color.a_fff).
                init();
        changStatusIconCollor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_sendcode;
    }

    @Override
    protected void initData() {
        // The timer field is created together with the object, so it is not null here unless
        // cancelTimer has already run.
        startTimer();
        if (wxBindPresenter == null){
            wxBindPresenter = new WXBindPresenterImpl();
        }
        if (getIntent() != null){
            mMobile = getIntent().getStringExtra("mobile");
            mUserInfoResponse = (WXResponse) getIntent().getSerializableExtra("userinfo_response");
            mPage = getIntent().getIntExtra("page", 4);
        }
        mBindSendcodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = mBindSendcodeEt.getText().toString();
                // Fires on every edit that leaves exactly 4 characters, so deleting and retyping
                // the last digit sends another bind request.
                if (!TextUtils.isEmpty(content) && content.length() == 4){
                    wxBindPresenter.bindWXInfo(WXBindSendcodeActivity.this,true, mMobile, mUserInfoResponse,content);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_title_left_image:
                finish();
                break;
            case R.id.m_sendcode_getaggin:
                if (mState == 1){
                    // Resends using the same phone, user info and page that this screen received.
                    wxBindPresenter.sendMoblieCode(this,true, mMobile,mUserInfoResponse,mPage);
                }
                break;
        }
    }
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 42,700 ms remaining, the text shows "42秒后重新获取".
            int remainingTime = (int) (millisUntilFinished / 1000);
            mBindSendcodeText.setText(remainingTime+"秒后重新获取");
            mSendcodeGetaggin.setEnabled(false);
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
            timer.cancel();
            // After this, startTimer and the cancel in sendAgginView do nothing.
            timer = null;
        }

    }
    /**
     * Also called early when the timer is stopped from outside. It re-enables the resend link and
     * sets mState to 1.
     */
    public void sendAgginView() {
        if (timer != null) {
            timer.cancel();
        }
        mBindSendcodeText.setText("点击重新获取");
        mSendcodeGetaggin.setEnabled(true);
        mState = 1;
    }

    @Override
    protected void onDestroy() {
        // Runs after the base teardown. Nulling the timer ensures no later tick writes to this
        // screen's views.
        super.onDestroy();
        //取消倒计时
        cancelTimer();

    }
}
