/*
 * Collects status-bar options through chained calls on a new instance per activity and applies
 * them to that window's flags, bar colours and system UI visibility when init runs.
 */
package com.valnedor.scoliosis.base.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar settings for one activity, collected by the builder calls and applied to its window
 * by init() (API 21 and above).
 */
public class ImmersionBar {
    private final Activity mActivity;
    private boolean mTransparent;
    private boolean mFullScreen;
    /**
     * Colour resource id; 0 means no colour was chosen, and init then leaves the status bar colour
     * as it is.
     */
    private int mStatusBarColor;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Transparent status and navigation bars, with the content drawn under them.
     */
    public ImmersionBar transparentBar() {
        mTransparent = true;
        return this;
    }

    /**
     * true lays the content out under the navigation bar too.
     */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        mFullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = colorRes;
        return this;
    }

    /**
     * Does nothing below API 21, where the window bar-colour calls are not available.
     */
    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        // Translucent status is cleared and bar-background drawing is switched on; without the
        // second flag the window does not paint the colours set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Starting from the current visibility keeps flags already set elsewhere, such as light
        // status icons from changStatusIconCollor.
        int vis = decorView.getSystemUiVisibility();
        if (mTransparent) {
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (mStatusBarColor != 0) {
            window.setStatusBarColor(ContextCompat.getColor(mActivity, mStatusBarColor));
        }
        if (mFullScreen) {
            // This adds to any transparent-bar flags rather than replacing them, so both options
            // can be combined.
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
