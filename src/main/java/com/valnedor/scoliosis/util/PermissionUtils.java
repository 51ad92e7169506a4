/*
 * Call permission(...), optionally callback(...), then request(). The instance keeps the expanded
 * permission list and the callback, and the RequestFragment it creates holds the instance until
 * the answer arrives. Only permissions still denied are requested; when none are, onGranted runs
 * at once without a fragment. isGranted checks without asking.
 */
package com.valnedor.scoliosis.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A group name ("android.permission-group.STORAGE" or ".CAMERA") stands for
 * its permissions. request() asks through a headless fragment added to the top activity (which
 * must be a FragmentActivity, and must pass onRequestPermissionsResult on to super if it
 * overrides it), so the answer comes back to the callback without any manifest entry.
 */
public final class PermissionUtils {
    private final List<String> mPermissions = new ArrayList<>();
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        // Groups expand into their member permissions; any other string is kept as given, and a
        // duplicate is kept twice.
        for (String permission : permissions) {
            if ("android.permission-group.STORAGE".equals(permission)) {
                mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                mPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if ("android.permission-group.CAMERA".equals(permission)) {
                mPermissions.add(Manifest.permission.CAMERA);
            } else {
                mPermissions.add(permission);
            }
        }
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        // An empty list of permissions counts as granted.
        return new PermissionUtils(permissions).denied().isEmpty();
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        List<String> denied = denied();
        // In this case the callback runs synchronously inside request().
        if (denied.isEmpty()) {
            if (mCallback != null) {
                mCallback.onGranted();
            }
            return;
        }
        FragmentActivity activity = (FragmentActivity) Utils.getTopActivityOrApp();
        RequestFragment fragment = new RequestFragment();
        fragment.mUtils = this;
        // commitNow attaches the fragment before the next line, because requestPermissions on a
        // fragment that is not attached throws IllegalStateException.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionUtils").commitNow();
        // The request code is always 1, and the fragment does not check it.
        fragment.requestPermissions(denied.toArray(new String[0]), 1);
    }

    public static void launchAppDetailsSettings() {
        Context context = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an activity,
        // starts the screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Receives the answer to one request, reports it and removes itself.
     */
    public static class RequestFragment extends Fragment {
        PermissionUtils mUtils;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removes itself first, allowing state loss because the answer may arrive after the
            // activity has saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // mUtils is set only in request(), so a fragment the system recreated has it null and
            // reports nothing.
            if (mUtils == null || mUtils.mCallback == null) {
                return;
            }
            // An empty result, as when the request is interrupted, counts as denied; otherwise one
            // refused permission makes the whole request denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                mUtils.mCallback.onGranted();
            } else {
                mUtils.mCallback.onDenied();
            }
        }
    }
}
