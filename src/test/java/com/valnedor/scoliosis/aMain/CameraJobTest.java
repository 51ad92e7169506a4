/*
 * Drives the camera screen through a retake and then a finish. The JpegCamera shadow replaces
 * takePicture so that the JPEG callback gets the static jpeg bytes, which the test fills with a
 * 40×30 ImageIO image before starting MyCameraActivity. Each shutter click must start
 * CameraPreviewActivity for a result with exactly those bytes as "data". The test then starts the
 * preview from that intent itself and feeds the preview's result back to the camera activity with
 * receiveResult, because Robolectric does not pass results between activities on its own.
 */
package com.valnedor.scoliosis.aMain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;

import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.activity.CameraPreviewActivity;
import com.valnedor.scoliosis.aMain.activity.MyCameraActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the camera takes a JPEG, the preview shows it, "again" goes back, "finish" hands the bytes to the caller. */
@Config(shadows = CameraJobTest.JpegCamera.class)
public class CameraJobTest extends AppTestBase {
    /**
     * Static because Robolectric, not the test, creates the shadow instance. It must be set before
     * any picture is taken, or the callback receives null.
     */
    static byte[] jpeg;

    /** Robolectric's camera hands the JPEG callback no bytes; this one hands it a real JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpg) {
            // Only the JPEG callback runs: shutter and raw are never called, and the camera
            // argument is null.
            jpg.onPictureTaken(jpeg, null);
        }
    }

    private static IntentForResult takePicture(MyCameraActivity camera) {
        click(camera.findViewById(R.id.m_camera_take_btn));
        IntentForResult started = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(CameraPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertArrayEquals(jpeg, started.intent.getByteArrayExtra("data"));
        return started;
    }

    @Test
    public void takeRetakeAndFinishReturnsTheJpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black 40×30 image; the preview checks below read these sizes back from the
        // decoded bitmap.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        jpeg = out.toByteArray();
        MyCameraActivity camera = start(MyCameraActivity.class, null);

        IntentForResult first = takePicture(camera);
        CameraPreviewActivity preview = start(CameraPreviewActivity.class, first.intent);
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.m_camera_preview_pic)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        click(preview.findViewById(R.id.m_camera_preview_again_text));
        assertTrue(preview.isFinishing());
        // Hands back whatever result code and intent "again" set; the camera activity must stay
        // open after it.
        shadowOf(camera).receiveResult(first.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertFalse(camera.isFinishing());

        IntentForResult second = takePicture(camera);
        preview = start(CameraPreviewActivity.class, second.intent);
        click(preview.findViewById(R.id.m_camera_preview_finish_text));
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        Intent data = shadowOf(preview).getResultIntent();
        assertArrayEquals(jpeg, data.getByteArrayExtra("data"));
        shadowOf(camera).receiveResult(second.intent, Activity.RESULT_OK, data);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertArrayEquals(jpeg, shadowOf(camera).getResultIntent().getByteArrayExtra("data"));

        // A fresh camera activity checks that the left image closes the screen on its own.
        MyCameraActivity closed = start(MyCameraActivity.class, null);
        click(closed.findViewById(R.id.m_camera_left_image));
        assertTrue(closed.isFinishing());
    }
}
