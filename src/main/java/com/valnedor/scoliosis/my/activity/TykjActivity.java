/*
 * Screen built from activity_tykj. TykjActivity_ViewBinding wires its clicks into onViewClicked:
 * back closes the screen, and the two other ids each open a fixed web address in WebViewActivity.
 */
package com.valnedor.scoliosis.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.web.WebViewActivity;

public class TykjActivity extends BaseActivity {
    /**
     * Set by the binding class and not read anywhere in this class.
     */
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tykj;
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

    
    /**
     * Chooses the action by the clicked view's id; ids not listed fall through the switch and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.xieyi:
                startActivity(WebViewActivity.newIntent(this, "http://app.portal.example/pages/center/account/user-agreement", 1,""));
                break;
            case R.id.yinsi:
                startActivity(WebViewActivity.newIntent(this, "http://app.portal.example/pages/center/account/privacy-protocol", 1,""));
                break;
        }
    }
}
