/*
 * Shows a three-page onboarding ViewPager whose pages are inflated once in initView and kept in
 * mGuideView. Skip texts on the first two pages move to the next page. The third page's button
 * sets isNewUse to false in SPUtils, opens MainActivity and finishes. One looping
 * TranslateAnimation moves the hand image on every page and is cancelled in onDestroy. initView
 * also requests permissions through EasyPermission with code 100, and the results are forwarded
 * back to it.
 */
package com.valnedor.scoliosis.login.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.base.BaseActivity;
import com.valnedor.scoliosis.base.immersionbar.ImmersionBar;
import com.valnedor.scoliosis.util.ActivityUtils;
import com.valnedor.scoliosis.util.SPUtils;

import easypermission.davidinchina.com.easylibrary.EasyPermission;

import java.util.ArrayList;

public class NewGuideActivity extends BaseActivity implements View.OnClickListener {
    ViewPager guideViewPager;
    /**
     * Holds the three page views in order; MyAdapter returns these same instances as the page
     * keys.
     */
    private ArrayList<View> mGuideView;
    private TranslateAnimation translateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_guide;
    }

    @Override
    protected void statusIconCollor() {
        ImmersionBar.with(this).transparentBar().fullScreen(true);
        changStatusIconCollor(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mGuideView=new ArrayList<>();
        View view1=View.inflate(this,R.layout.activity_new_guide_view1,null);
        View view2=View.inflate(this,R.layout.activity_new_guide_view2, null);
        View view3=View.inflate(this,R.layout.activity_new_guide_view3, null);
        TextView jumpTextView1 = view1.findViewById(R.id.new_guide_jump_text_view1);
        TextView jumpTextView2 = view2.findViewById(R.id.new_guide_jump_text_view2);
        TextView knowTextView3 = view3.findViewById(R.id.new_guide_know_text_view3);

        ImageView hand1 = view1.findViewById(R.id.new_guide_hand1);
        ImageView hand2 = view2.findViewById(R.id.new_guide_hand2);
        ImageView hand3 = view3.findViewById(R.id.new_guide_hand3);

        mGuideView.add(view1);
        mGuideView.add(view2);
        mGuideView.add(view3);

        jumpTextView1.setOnClickListener(this);
        jumpTextView2.setOnClickListener(this);
        knowTextView3.setOnClickListener(this);


        if (translateAnimation == null) {
            // Moves 35 pixels down from the start. With repeat count -1 (infinite) and REVERSE
            // mode, it travels down in 1000 ms and back up in 1000 ms without stopping.
            translateAnimation = new TranslateAnimation(0, 0, 0, 35);
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(-1);
            translateAnimation.setRepeatMode(Animation.REVERSE);
        }
        // All three hands share one animation object, so they move in step.
        hand1.setAnimation(translateAnimation);
        hand2.setAnimation(translateAnimation);
        hand3.setAnimation(translateAnimation);
        translateAnimation.start();

        // A limit of 3 covers the other pages of the three, so no page view is removed while
        // moving between them.
        guideViewPager.setOffscreenPageLimit(3);
        guideViewPager.setAdapter(new MyAdapter());

        // Request code 100 ties this request to the result passed to EasyPermission.handleResult
        // below.
        EasyPermission.with(NewGuideActivity.this).code(100).request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to EasyPermission, which matches it against the request
        // code.
        EasyPermission.handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_guide_jump_text_view1:
                guideViewPager.setCurrentItem(1);
                break;
            case R.id.new_guide_jump_text_view2:
                guideViewPager.setCurrentItem(2);
                break;
            case R.id.new_guide_know_text_view3:
                // Writes isNewUse as false, then replaces this screen with MainActivity; finish
                // removes the guide from the back stack.
                SPUtils.getInstance().put("isNewUse", false);
                ActivityUtils.startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by the view itself, because instantiateItem returns the view as
            // its key.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same stored view that instantiateItem added at this position, so it can
            // be added again later.
            container.removeView(mGuideView.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mGuideView.get(position));
            return mGuideView.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the endlessly repeating animation when the screen goes away.
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
    }
}
