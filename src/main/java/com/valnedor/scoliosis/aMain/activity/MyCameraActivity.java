/*
 * Runs a live camera preview on a SurfaceView that it adds in code. The camera is opened in
 * onResume and released in onPause. The surface callbacks track the holder, and startPreview
 * begins drawing only once both the camera and the holder exist. A tap on the take button captures
 * a JPEG and opens it for review; an accepted shot is passed on to this screen's own caller.
 */
package com.valnedor.scoliosis.aMain.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;

import java.io.IOException;

/**
 * Camera screen: the preview runs while the screen is shown, the take button opens the JPEG in
 * CameraPreviewActivity, and its "finish" result (byte[] extra "data") is handed to the caller.
 */
public class MyCameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    FrameLayout mCameraSvPhoto;
    View mCameraTopview;
    ImageView mCameraLeftImage;
    ImageView mCameraBg;
    ImageView mCameraTakeBtn;
    TextView mCameraTipsText;
    private Camera mCamera;
    private SurfaceHolder mHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_camera;
    }

    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected void initView() {
        // The surface is built in code and added to the frame; registering this activity as its
        // callback is how mHolder gets set.
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        mCameraSvPhoto.addView(surfaceView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mCamera = Camera.open();
        // onResume and surfaceCreated can arrive in either order, so both call startPreview, and
        // whichever comes second actually starts it.
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause frees the camera while the screen is hidden; nulling the field
        // makes startPreview skip until the next onResume reopens it.
        mCamera.release();
        mCamera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder makes a later resume wait for surfaceCreated with the new surface.
        mHolder = null;
    }

    private void startPreview() {
        // This guard turns the first of the two startPreview calls into a no-op.
        if (mCamera == null || mHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            // Rotates the preview by 90 degrees for a portrait screen; it affects only the
            // display, not the bytes returned by takePicture.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_camera_left_image:
                finish();
                break;
            case R.id.m_camera_take_btn:
                // Only the JPEG callback is given, so the data arriving here is the compressed
                // image.
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        Intent intent = new Intent(MyCameraActivity.this, CameraPreviewActivity.class);
                        intent.putExtra("data", data);
                        // The result comes back through onActivityResult, which checks only the
                        // result code and not this request code 1.
                        startActivityForResult(intent, 1);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the preview's intent, which carries the "data" bytes, as this screen's own
        // result and closes the camera. A cancelled preview leaves the camera screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
