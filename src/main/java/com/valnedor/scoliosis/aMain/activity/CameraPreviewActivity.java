/*
 * Lets the user confirm or retake a photo that MyCameraActivity has just shot.
 */
package com.valnedor.scoliosis.aMain.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;

/**
 * Shows the JPEG passed as byte[] extra "data": "again" goes back to the camera, "finish" returns
 * RESULT_OK with the same bytes as extra "data".
 */
public class CameraPreviewActivity extends BaseActivity {
    ImageView mCameraPreviewPic;
    TextView mCameraPreviewAgainText;
    TextView mCameraPreviewFinishText;
    LinearLayout mCameraPreviewLl;
    private byte[] mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_preview;
    }

    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected void initView() {
        // Expects the JPEG bytes that MyCameraActivity puts under "data"; decoding reads their
        // length.
        mData = getIntent().getByteArrayExtra("data");
        mCameraPreviewPic.setImageBitmap(BitmapFactory.decodeByteArray(mData, 0, mData.length));
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_camera_preview_again_text:
                // Finishing without setResult reports RESULT_CANCELED, so MyCameraActivity stays
                // open for another shot.
                finish();
                break;
            case R.id.m_camera_preview_finish_text:
                Intent intent = new Intent();
                // The bytes go back unchanged, so the caller receives the exact JPEG that was
                // previewed.
                intent.putExtra("data", mData);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
