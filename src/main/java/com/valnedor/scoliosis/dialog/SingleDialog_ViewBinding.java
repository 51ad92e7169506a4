/*
 * Binds a SingleDialog's five text views from source, without click listeners, since SingleDialog
 * attaches its own in onCreateView. Each lookup throws if the id is missing or the view is not a
 * TextView, so both layouts that SingleDialog.create can choose need all five ids. unbind nulls
 * the fields and throws on a second call.
 */
package com.valnedor.scoliosis.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class SingleDialog_ViewBinding<T extends SingleDialog> implements Unbinder {
  protected T target;

  public SingleDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mSingleTitle = Utils.findRequiredViewAsType(source, R.id.dialog_single_title, "field 'mSingleTitle'", TextView.class);
    target.mSingleContent = Utils.findRequiredViewAsType(source, R.id.dialog_single_content, "field 'mSingleContent'", TextView.class);
    target.mSingleTextContent = Utils.findRequiredViewAsType(source, R.id.dialog_single_text, "field 'mSingleTextContent'", TextView.class);
    target.mSingleBtn = Utils.findRequiredViewAsType(source, R.id.dialog_single_btn, "field 'mSingleBtn'", TextView.class);
    target.mSingleBtnTwo = Utils.findRequiredViewAsType(source, R.id.dialog_single_btn_two, "field 'mSingleBtnTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSingleTitle = null;
    target.mSingleContent = null;
    target.mSingleTextContent = null;
    target.mSingleBtn = null;
    target.mSingleBtnTwo = null;

    this.target = null;
  }
}
