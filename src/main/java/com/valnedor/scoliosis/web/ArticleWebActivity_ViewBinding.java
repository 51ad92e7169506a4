/*
 * Looks up the WebView with id web in the source view and stores it in the target's web field. On
 * unbind it clears that field and the target reference, and a second unbind throws
 * IllegalStateException.
 */
package com.valnedor.scoliosis.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class ArticleWebActivity_ViewBinding<T extends ArticleWebActivity> implements Unbinder {
  protected T target;

  public ArticleWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web = null;

    this.target = null;
  }
}
