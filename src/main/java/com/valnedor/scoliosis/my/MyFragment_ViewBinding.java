/*
 * Connects MyFragment's layout to its fields: the constructor looks up each required view by id,
 * casts it and stores it on the fragment, and six rows also get a debounced click listener that
 * forwards to onViewClicked. Clickable views are kept in fields so that unbind can remove their
 * listeners, null every fragment field and then drop the target, which makes a second unbind
 * throw.
 */
package com.valnedor.scoliosis.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

/**
 * Generic on the fragment type, so subclasses of MyFragment can use the same bindings.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener; the other five click-view fields work the
   * same way.
   */
  private View concatusClickView;

  private View aboutUsClickView;

  private View feedbackClickView;

  private View passwordClickView;

  private View cleanClickView;

  private View loginoutClickView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cuseserver = Utils.findRequiredViewAsType(source, R.id.cuseserver, "field 'cuseserver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.concatus, "field 'concatus' and method 'onViewClicked'");
    target.concatus = Utils.castView(view, R.id.concatus, "field 'concatus'", TextView.class);
    concatusClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, and that flag is shared by all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyTop = Utils.findRequiredViewAsType(source, R.id.m_my_top, "field 'mMyTop'", RelativeLayout.class);
    target.mMyHeadpic = Utils.findRequiredViewAsType(source, R.id.m_my_headpic, "field 'mMyHeadpic'", ImageView.class);
    target.mMyUsername = Utils.findRequiredViewAsType(source, R.id.m_my_username, "field 'mMyUsername'", TextView.class);
    // Bound as a field only; its click listener is set in MyFragment.initView.
    target.viewMyHead = Utils.findRequiredViewAsType(source, R.id.view_my_head, "field 'viewMyHead'", RelativeLayout.class);
    target.mMyScrollView = Utils.findRequiredViewAsType(source, R.id.m_my_scrollView, "field 'mMyScrollView'", NestedScrollView.class);
    target.viewMyHome = Utils.findRequiredViewAsType(source, R.id.view_my_home, "field 'viewMyHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", TextView.class);
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting_feedback, "field 'mSettingFeedback' and method 'onViewClicked'");
    target.mSettingFeedback = Utils.castView(view, R.id.m_setting_feedback, "field 'mSettingFeedback'", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onViewClicked'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", TextView.class);
    passwordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onViewClicked'");
    target.clean = Utils.castView(view, R.id.clean, "field 'clean'", TextView.class);
    cleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting_loginout, "field 'mSettingLoginout' and method 'onViewClicked'");
    target.mSettingLoginout = Utils.castView(view, R.id.m_setting_loginout, "field 'mSettingLoginout'", TextView.class);
    loginoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of failing on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cuseserver = null;
    target.concatus = null;
    target.mMyTop = null;
    target.mMyHeadpic = null;
    target.mMyUsername = null;
    target.viewMyHead = null;
    target.mMyScrollView = null;
    target.viewMyHome = null;
    target.aboutUs = null;
    target.mSettingFeedback = null;
    target.password = null;
    target.clean = null;
    target.mSettingLoginout = null;

    // Removing the listeners drops each view's reference to target held through the anonymous
    // click classes.
    concatusClickView.setOnClickListener(null);
    concatusClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    passwordClickView.setOnClickListener(null);
    passwordClickView = null;
    cleanClickView.setOnClickListener(null);
    cleanClickView = null;
    loginoutClickView.setOnClickListener(null);
    loginoutClickView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
