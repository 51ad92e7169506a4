/*
 * Copies the guide_view_pager view from source into the target activity's guideViewPager field,
 * and unbind() sets that field and the target back to null.
 */
package com.valnedor.scoliosis.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class NewGuideActivity_ViewBinding<T extends NewGuideActivity> implements Unbinder {
  protected T target;

  public NewGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view_pager, "field 'guideViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideViewPager = null;

    this.target = null;
  }
}
