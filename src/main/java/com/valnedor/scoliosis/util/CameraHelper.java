package com.valnedor.scoliosis.util;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.valnedor.scoliosis.aMain.activity.MyCameraActivity;

/**
 * Opens the app's camera or the gallery for a result delivered to the fragment's
 * onActivityResult: the camera answers the tag as request code with a "data" byte[] extra, the
 * gallery answers request code 258 with the picked image's Uri.
 */
public final class CameraHelper {
    public static final int REQUEST_ALBUM = 258;
    private static final CameraHelper INSTANCE = new CameraHelper();

    private CameraHelper() {
    }

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    public void getCustomCamera(Fragment fragment, int tag) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MyCameraActivity.class), tag);
    }

    public void getImageFromAlbum(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, REQUEST_ALBUM);
    }
}
