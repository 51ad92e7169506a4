/*
 * Checks that MainActivity.newIntent with page 4 opens on MyFragment with the fifth bottom tab
 * selected. Tapping the first and then the second tab must switch to TestFragment and
 * KnowledgeFragment and move the selection. shown() fails the test when more than one fragment is
 * visible at once.
 */
package com.valnedor.scoliosis.aMain;

import android.support.v4.app.Fragment;

import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.knowledge.KnowledgeFragment;
import com.valnedor.scoliosis.my.MyFragment;
import com.valnedor.scoliosis.test.TestFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bottom tabs and the "page" extra pick the fragment shown. */
public class MainActivityTest extends AppTestBase {

    /**
     * Returns null when no fragment is visible, which makes the instanceof checks below fail.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertTrue("one tab at a time", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void pageExtraAndTabsPickTheFragment() {
        // Page 4 must select the fifth tab, tips5, so the page index counts from zero.
        MainActivity activity = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
        assertTrue(shown(activity) instanceof MyFragment);
        assertTrue(activity.findViewById(R.id.main_bottom_bar_tips5_linear_layout).isSelected());

        click(activity.findViewById(R.id.main_bottom_bar_tips1_linear_layout));
        assertTrue(shown(activity) instanceof TestFragment);
        assertTrue(activity.findViewById(R.id.main_bottom_bar_tips1_linear_layout).isSelected());
        assertFalse(activity.findViewById(R.id.main_bottom_bar_tips5_linear_layout).isSelected());

        click(activity.findViewById(R.id.main_bottom_bar_tips2_linear_layout));
        assertTrue(shown(activity) instanceof KnowledgeFragment);
    }
}
