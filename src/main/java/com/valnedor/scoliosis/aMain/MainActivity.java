/*
 * Hosts the app's tab pages. A page index can come from the launching intent, from a later intent
 * or from a bottom-bar tap, and each one goes to setPage. setPage hides every attached fragment,
 * shows the cached fragment for that index or creates and adds it, then recolours the three tabs.
 * Fragments stay attached once made, so each tab keeps its state across switches. mPage holds the
 * last index, so an intent without the extra leaves the current page in place.
 */
package com.valnedor.scoliosis.aMain;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.knowledge.KnowledgeFragment;
import com.valnedor.scoliosis.my.MyFragment;
import com.valnedor.scoliosis.test.TestFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout mMainBottomBarTips1LinearLayout;
    LinearLayout mMainBottomBarTips2LinearLayout;
    LinearLayout mMainBottomBarTips5LinearLayout;
    LinearLayout mainBottomBarLinearLayout;
    ImageView mainBottomBarTips1ImageView;
    ImageView mainBottomBarTips2ImageView;
    ImageView mainBottomBarTips5ImageView;
    TextView mainBottomBarTips1TextView;
    TextView mainBottomBarTips2TextView;
    TextView mainBottomBarTips5TextView;
    FrameLayout mainFragmentContentFrameLayout;
    DrawerLayout viewDrawerLayout;
    RelativeLayout viewMainHome;
    View mainBottomBarLine;
    /**
     * Last index passed to setPage; onNewIntent falls back to it when the new intent has no "page"
     * extra.
     */
    private int mPage;

    /**
     * The "page" extra is read by initData on first launch and by onNewIntent when the activity is
     * reused.
     */
    public static Intent newIntent(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", page);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void statusIconCollor() {

    }

    @Override
    protected void initView() {
        mMainBottomBarTips1LinearLayout.setOnClickListener(this);
        mMainBottomBarTips2LinearLayout.setOnClickListener(this);
        mMainBottomBarTips5LinearLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without the extra the first launch opens page 0, the test tab.
        setPage(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);
        setPage(intent.getIntExtra("page", mPage));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_bottom_bar_tips1_linear_layout:
                setPage(0);
                break;
            case R.id.main_bottom_bar_tips2_linear_layout:
                setPage(1);
                break;
            case R.id.main_bottom_bar_tips5_linear_layout:
                // The third tab uses index 4, not 2, which keeps it in step with the "page4" tag
                // and the MyFragment branch in setPage.
                setPage(4);
                break;
        }
    }

    /**
     * Shows the page's fragment (0 test, 1 knowledge, 4 my), made once and kept under the tag
     * "page" + page; results of requests a fragment starts reach it through FragmentActivity.
     */
    private void setPage(int page) {
        mPage = page;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are only hidden, never removed, so the view state of a hidden page survives
        // until it is shown again.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        Fragment fragment = manager.findFragmentByTag("page" + page);
        if (fragment == null) {
            // Any index other than 1 or 4 falls through to TestFragment. For example, page 2 would
            // add a new TestFragment under the tag "page2", separate from the one tagged "page0".
            fragment = page == 1 ? new KnowledgeFragment() : page == 4 ? new MyFragment() : new TestFragment();
            transaction.add(R.id.main_fragment_content_frame_layout, fragment, "page" + page);
        } else {
            transaction.show(fragment);
        }
        // Committing while allowing state loss lets a switch from onNewIntent run after the state
        // has been saved without throwing, at the cost that the change may not survive if the
        // activity is recreated.
        transaction.commitAllowingStateLoss();
        // For indexes 0, 1 and 4 exactly one tab ends up selected; for any other index none is.
        setTab(mMainBottomBarTips1LinearLayout, mainBottomBarTips1TextView, page == 0);
        setTab(mMainBottomBarTips2LinearLayout, mainBottomBarTips2TextView, page == 1);
        setTab(mMainBottomBarTips5LinearLayout, mainBottomBarTips5TextView, page == 4);
    }

    /**
     * Marks one tab as selected or not and picks its text colour from one of two colour resources.
     */
    private void setTab(LinearLayout tab, TextView text, boolean selected) {
        tab.setSelected(selected);
        text.setTextColor(getResources().getColor(selected ? R.color.a_195092 : R.color.a_919191));
    }
}
