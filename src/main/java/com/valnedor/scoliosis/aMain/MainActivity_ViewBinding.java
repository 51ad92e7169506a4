/*
 * Attaches views from an inflated MainActivity layout to the activity's fields, and later detaches
 * them. The constructor searches `source` by resource id and stores each view in the matching
 * `target` field, covering the bottom bar's tips 1, 2 and 5 groups, the fragment container, the
 * drawer and the home layout. `unbind` undoes this by nulling every field it set and then
 * forgetting `target`. The expected order is one construction after the layout exists, then a
 * single `unbind`.
 */
package com.valnedor.scoliosis.aMain;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind` runs. A null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * `source` is the root searched for every id. Each ButterKnife lookup throws if the id is absent
   * or the view has the wrong class, so a layout missing any of these views fails here rather than
   * later with a NullPointerException. The quoted text names the field in that error.
   */
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMainBottomBarTips1LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips1_linear_layout, "field 'mMainBottomBarTips1LinearLayout'", LinearLayout.class);
    target.mMainBottomBarTips2LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips2_linear_layout, "field 'mMainBottomBarTips2LinearLayout'", LinearLayout.class);
    target.mainBottomBarTips1ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips1_image_view, "field 'mainBottomBarTips1ImageView'", ImageView.class);
    target.mainBottomBarTips1TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips1_text_view, "field 'mainBottomBarTips1TextView'", TextView.class);
    target.mainBottomBarTips2ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips2_image_view, "field 'mainBottomBarTips2ImageView'", ImageView.class);
    target.mainBottomBarTips2TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips2_text_view, "field 'mainBottomBarTips2TextView'", TextView.class);
    target.mainFragmentContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.main_fragment_content_frame_layout, "field 'mainFragmentContentFrameLayout'", FrameLayout.class);
    target.mainBottomBarTips5ImageView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips5_image_view, "field 'mainBottomBarTips5ImageView'", ImageView.class);
    target.mainBottomBarTips5TextView = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips5_text_view, "field 'mainBottomBarTips5TextView'", TextView.class);
    target.mMainBottomBarTips5LinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_tips5_linear_layout, "field 'mMainBottomBarTips5LinearLayout'", LinearLayout.class);
    target.mainBottomBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_bar_linear_layout, "field 'mainBottomBarLinearLayout'", LinearLayout.class);
    target.viewDrawerLayout = Utils.findRequiredViewAsType(source, R.id.view_drawer_layout, "field 'viewDrawerLayout'", DrawerLayout.class);
    target.viewMainHome = Utils.findRequiredViewAsType(source, R.id.view_main_home, "field 'viewMainHome'", RelativeLayout.class);
    // This lookup requests no type, so the field stays a plain `View` and any view class in the
    // layout is accepted.
    target.mainBottomBarLine = Utils.findRequiredView(source, R.id.main_bottom_bar_line, "field 'mainBottomBarLine'");
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared before `this.target` itself is reset below.
    T target = this.target;
    // A second `unbind` reaches this line with `target` already null and throws. Each binding must
    // therefore be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to views of a layout that is no longer in
    // use.
    target.mMainBottomBarTips1LinearLayout = null;
    target.mMainBottomBarTips2LinearLayout = null;
    target.mainBottomBarTips1ImageView = null;
    target.mainBottomBarTips1TextView = null;
    target.mainBottomBarTips2ImageView = null;
    target.mainBottomBarTips2TextView = null;
    target.mainFragmentContentFrameLayout = null;
    target.mainBottomBarTips5ImageView = null;
    target.mainBottomBarTips5TextView = null;
    target.mMainBottomBarTips5LinearLayout = null;
    target.mainBottomBarLinearLayout = null;
    target.viewDrawerLayout = null;
    target.viewMainHome = null;
    target.mainBottomBarLine = null;

    // Resetting `target` is what makes any later `unbind` call fail at the check above.
    this.target = null;
  }
}
