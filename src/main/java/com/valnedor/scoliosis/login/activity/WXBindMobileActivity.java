/*
 * Collects the phone number to bind and asks WXBindPresenterImpl to send a code to it. The
 * WXResponse user info and the page value come from the intent and are forwarded unchanged with
 * each request.
 */
package com.valnedor.scoliosis.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.valnedor.scoliosis.util.BodyReaderUtil;
import com.valnedor.scoliosis.util.ToastUtils;

public class WXBindMobileActivity extends BaseActivity{
    RelativeLayout mTitleView;
    ImageView mTitleLeftImage;
    TextView mTitleCenterText;
    TextView mBindTitle;
    TextView mBindMobileTitle;
    TextView mBindMobileHead;
    TextView mBindMobileGetcode;
    EditText mBindMobileEt;
    View mBindMobileLine;
    private WXBindPresenterImpl wxBindPresenter;
    private WXResponse mUserInfoResponse;
    /**
     * Stays 4 when no page extra is given, because the intent read uses the same default.
     */
    private int mPage = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields below. They stay null until this call, which runs after
        // super.onCreate.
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
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initData() {
        // The presenter is created only once, so a repeated initData call keeps the existing one.
        if (wxBindPresenter == null){
            wxBindPresenter = new WXBindPresenterImpl();
        }
        if (getIntent() != null){
            // A missing extra leaves this null, and the null value is still passed to
            // sendMoblieCode.
            mUserInfoResponse = (WXResponse) getIntent().getSerializableExtra("userinfo_response");
            mPage = getIntent().getIntExtra("page", 4);
        }
    }

    @Override
    protected void initView() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_title_left_image:
                finish();
                break;
            case R.id.m_bind_mobile_getcode:
                // Empty input, and numbers that BodyReaderUtil.isPhone rejects, get a toast and
                // send no request.
                if (TextUtils.isEmpty(mBindMobileEt.getText().toString())){
                    ToastUtils.showShort("请填写手机号码");
                }else if (!BodyReaderUtil.isPhone(mBindMobileEt.getText().toString())){
                    ToastUtils.showShort("请填写正确的手机号码");
                }else {
                    wxBindPresenter.sendMoblieCode(this,true, mBindMobileEt.getText().toString(),mUserInfoResponse,mPage);
                }
                break;
        }
    }
}
