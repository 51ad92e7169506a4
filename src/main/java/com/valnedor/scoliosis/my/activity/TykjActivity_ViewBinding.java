/*
 * Wires a TykjActivity to its layout. It finds the back, xieyi and yinsi views in the source view,
 * stores back on the activity and routes clicks on all three views to onViewClicked. The views are
 * also kept in fields so unbind can detach their listeners, after which the binding cannot be used
 * again.
 */
package com.valnedor.scoliosis.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class TykjActivity_ViewBinding<T extends TykjActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the back view.
   */
  private View view2131231020;

  private View view2131231032;

  private View view2131230959;

  public TykjActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131231020 = view;
    // The debouncing listener ignores clicks that follow too closely after one it has just passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;

    // Listeners are cleared before the fields are set to null, so the views stop holding the
    // activity through the anonymous listeners that capture target.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;

    this.target = null;
  }
}
