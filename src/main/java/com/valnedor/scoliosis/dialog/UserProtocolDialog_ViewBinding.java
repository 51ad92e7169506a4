/*
 * Wires the dialog's layout views into UserProtocolDialog's fields and routes clicks on its two
 * buttons to onViewClicked, then undoes all of it in unbind. It is created when ButterKnife.bind
 * runs with the dialog and its inflated view.
 */
package com.valnedor.scoliosis.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class UserProtocolDialog_ViewBinding<T extends UserProtocolDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the disagree view; the next field holds the
   * agree view for the same reason.
   */
  private View view2131297305;

  private View view2131297303;

  public UserProtocolDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.userProtocolToptext = Utils.findRequiredViewAsType(source, R.id.user_protocol_toptext, "field 'userProtocolToptext'", TextView.class);
    target.userProtocolBottomtext = Utils.findRequiredViewAsType(source, R.id.user_protocol_bottomtext, "field 'userProtocolBottomtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_protocol_disaggreetext, "field 'userProtocolDisaggreetext' and method 'onViewClicked'");
    target.userProtocolDisaggreetext = Utils.castView(view, R.id.user_protocol_disaggreetext, "field 'userProtocolDisaggreetext'", TextView.class);
    view2131297305 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap
    // does not report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol_aggreetext, "field 'userProtocolAggreetext' and method 'onViewClicked'");
    target.userProtocolAggreetext = Utils.castView(view, R.id.user_protocol_aggreetext, "field 'userProtocolAggreetext'", TextView.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userProtocolToptext = null;
    target.userProtocolBottomtext = null;
    target.userProtocolDisaggreetext = null;
    target.userProtocolAggreetext = null;

    // Removing the listeners means the views no longer hold a reference back to the dialog through
    // them.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;

    this.target = null;
  }
}
