/*
 * Lets the user type feedback and post it to the server. initView wires the back image to finish()
 * and the submit image to a POST that sends the text under the key "content". An empty field is
 * stopped locally with a toast and sends nothing. On success the server's message is shown and the
 * screen closes; on failure the message is shown and the text stays for another try.
 */
package com.valnedor.scoliosis.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.util.ToastUtils;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {
    /**
     * These views must be bound before initView runs, since initView uses them directly.
     */
    EditText feedback;
    ImageView submit;
    ImageView back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = feedback.getText().toString();
                // TextUtils.isEmpty only catches zero length, so text made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("content", content);
                HttpRequestPresenter.getInstance().requestPost(FeedbackActivity.this, true, "https://sys.example/app/feedback/v1.0", hashMap, new IRequestCallBack() {
                    @Override
                    public void success(String data, String msg) {
                        ToastUtils.showShort(msg);
                        finish();
                    }

                    @Override
                    public void failed(int code, String msg, String data, String url) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {

    }
}
