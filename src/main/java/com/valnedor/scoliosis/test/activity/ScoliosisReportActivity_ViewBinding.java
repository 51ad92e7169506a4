/*
 * Butterknife view binding for the report screen. The constructor looks up each view by id under
 * source and assigns it to the matching activity field, throwing with the field name if a view is
 * missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.valnedor.scoliosis.test.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class ScoliosisReportActivity_ViewBinding<T extends ScoliosisReportActivity> implements Unbinder {
  protected T target;

  public ScoliosisReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back_report, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.report_share, "field 'share'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.report_result, "field 'result'", TextView.class);
    target.ivBodyBack = Utils.findRequiredViewAsType(source, R.id.ivBodyBack, "field 'ivBodyBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.share = null;
    target.name = null;
    target.date = null;
    target.result = null;
    target.ivBodyBack = null;

    this.target = null;
  }
}
