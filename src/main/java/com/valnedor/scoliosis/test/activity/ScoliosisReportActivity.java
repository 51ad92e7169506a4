/*
 * Shows one scoliosis assessment report. It reads the record id and member name from the launching
 * intent, requests that record by id, and fills the date, result, name and body photo from the
 * reply. The view fields are package-private so the companion binding class can assign them before
 * initView touches back and share. initData puts recordId into the request, so it depends on
 * initView having already read it from the intent.
 */
package com.valnedor.scoliosis.test.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.http.HttpRequestPresenter;
import com.valnedor.scoliosis.http.IRequestCallBack;
import com.valnedor.scoliosis.util.GlideLoadUtils;
import com.valnedor.scoliosis.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoliosisReportActivity extends BaseActivity {

    ImageView ivBodyBack;
    ImageView back;
    TextView name;
    TextView date;
    ImageView share;

    TextView result;
    private String recordId;
    private WindowManager.LayoutParams lp;
    private String memberName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scoliosis_report;
    }

    @Override
    protected void statusIconCollor() {
    }
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The extra key is the lowercase "recordid"; if it is absent, null is put into the request
        // map as the id.
        recordId = intent.getStringExtra("recordid");
        memberName = intent.getStringExtra("name");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens MainActivity with page 0 rather than finishing, and this activity is
                // not finished here.
                Intent intent=new Intent(ScoliosisReportActivity.this, MainActivity.class);
                intent.putExtra("page",0);
                startActivity(intent);
            }
        });
        share.setVisibility(View.VISIBLE);

    }
    /**
     * Restores the window to full opacity when a popup is dismissed, by writing the attributes
     * held in lp back to the window.
     */
    public PopupWindow.OnDismissListener touchoutsidedismiss = new PopupWindow.OnDismissListener(){
        @Override
        public void onDismiss(){
            lp.alpha=1f;//0.0-1.0
            getWindow().setAttributes(lp);
        }
    };

    @Override
    protected void initData() {

        HashMap<String,String> map=new HashMap<>();
        map.put("id",recordId);
        // The GET sends the record id as its only parameter, and success expects data to be a JSON
        // object string.
        HttpRequestPresenter.getInstance().requestGet(2, this, false, "https://api.example/app/scoliosis/", map, new IRequestCallBack() {
            @Override
            public void success(String data, String message) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body that does not parse as JSON leaves every view as it was.
                if (jsonObject == null) {
                    return;
                }
                // optString gives an empty string for a missing key, so absent fields show blank
                // instead of throwing.
                date.setText(jsonObject.optString("createDate"));
                result.setText(jsonObject.optString("result"));
                name.setText(memberName);
                GlideLoadUtils.getInstance().glideLoad(getActivity(),jsonObject.optString("photo"),ivBodyBack);
            }

            @Override
            public void failed(int code, String data, String url, String message) {
                // On failure the data argument, not message, is what the toast shows.
                ToastUtils.showShort(data);
            }
        });
    }

}
