/*
 * Drives SplashActivity through its two start paths on the main looper. With both first-use flags
 * set, it asks for permissions at once and clears isFirstUse. After the permission answer and a
 * one-second delay it opens NewGuideActivity and finishes. The guide's three taps page through it
 * and, on the last, clear isNewUse and open MainActivity. Without those flags nothing is asked,
 * and MainActivity opens only after the same one-second delay.
 */
package com.valnedor.scoliosis.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.login.activity.NewGuideActivity;
import com.valnedor.scoliosis.login.activity.SplashActivity;
import com.valnedor.scoliosis.util.SPUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for permissions on first use, shows the guide once, then opens the main screen. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAsksPermissionsThenGuideLeadsToMain() {
        SPUtils.getInstance().put("isFirstUse", true);
        SPUtils.getInstance().put("isNewUse", true);
        SplashActivity splash = start(SplashActivity.class, null);
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        assertFalse(SPUtils.getInstance().getBoolean("isFirstUse", true));
        // The permission request itself shows up as a started intent with the request-permissions
        // action, and the null after it proves that nothing else has started yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(splash).getAction());
        assertNull(nextStarted(splash));

        // Answers request code 100 with no permission or result entries, and the guide still
        // opens, so the splash does not wait on what was granted.
        splash.onRequestPermissionsResult(100, new String[0], new int[0]);
        // Nothing opens until the main looper runs the posted one-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent guide = nextStarted(splash);
        assertEquals(NewGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NewGuideActivity guideActivity = start(NewGuideActivity.class, guide);
        ViewPager pager = guideActivity.findViewById(R.id.guide_view_pager);
        // Each jump text moves the pager on by one page, from 0 to 1 to 2, and only the third
        // page's button ends the guide.
        click(guideActivity.findViewById(R.id.new_guide_jump_text_view1));
        assertEquals(1, pager.getCurrentItem());
        click(guideActivity.findViewById(R.id.new_guide_jump_text_view2));
        assertEquals(2, pager.getCurrentItem());
        click(guideActivity.findViewById(R.id.new_guide_know_text_view3));
        assertFalse(SPUtils.getInstance().getBoolean("isNewUse", true));
        assertEquals(MainActivity.class.getName(), nextStarted(guideActivity).getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensMainAfterOneSecond() {
        SplashActivity splash = start(SplashActivity.class, null);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Before the delay has passed no activity has started, so the one-second wait also holds
        // on later launches.
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
