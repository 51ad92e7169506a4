/*
 * Binds five views of the source by id into the target's fields: two ImageViews, a BridgeWebView,
 * a RelativeLayout and a ProgressBar. findRequiredViewAsType throws when an id is missing or the
 * view has another type, so the layout must hold all five. unbind sets each field and the target
 * reference to null.
 */
package com.valnedor.scoliosis.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.valnedor.scoliosis.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.buck = Utils.findRequiredViewAsType(source, R.id.buck, "field 'buck'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_web_view, "field 'mWebView'", BridgeWebView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.m_title_view, "field 'mTitleView'", RelativeLayout.class);
    target.mWebProgressBar = Utils.findRequiredViewAsType(source, R.id.m_web_progress_bar, "field 'mWebProgressBar'", ProgressBar.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference serves as the bound flag and is cleared at the end of unbind, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buck = null;
    target.mWebView = null;
    target.mTitleView = null;
    target.mWebProgressBar = null;
    target.share = null;

    this.target = null;
  }
}
