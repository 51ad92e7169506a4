/*
 * Attaches CameraPreviewActivity's picture, two text views and linear layout to its fields. Clicks
 * on the again and finish texts are routed to `target.onViewClicked`, which receives the clicked
 * view so it can tell the two apart by id. The two view fields keep those clickable views so that
 * `unbind` can detach their listeners after nulling the target's fields.
 */
package com.valnedor.scoliosis.aMain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class CameraPreviewActivity_ViewBinding<T extends CameraPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately from `target` so `unbind` can still reach the view to remove its listener
   * after the activity's fields are nulled.
   */
  private View view2131296768;

  private View view2131296769;

  /**
   * `target` is final because the anonymous listeners capture it. Those listeners keep the
   * activity reachable until `unbind` removes them.
   */
  public CameraPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so the same reference can
    // be cast into the field, saved and given a listener.
    View view;
    target.mCameraPreviewPic = Utils.findRequiredViewAsType(source, R.id.m_camera_preview_pic, "field 'mCameraPreviewPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_camera_preview_again_text, "field 'mCameraPreviewAgainText' and method 'onViewClicked'");
    target.mCameraPreviewAgainText = Utils.castView(view, R.id.m_camera_preview_again_text, "field 'mCameraPreviewAgainText'", TextView.class);
    view2131296768 = view;
    // The debouncing listener ignores a rapid repeat click. Both listeners forward to the same
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_camera_preview_finish_text, "field 'mCameraPreviewFinishText' and method 'onViewClicked'");
    target.mCameraPreviewFinishText = Utils.castView(view, R.id.m_camera_preview_finish_text, "field 'mCameraPreviewFinishText'", TextView.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCameraPreviewLl = Utils.findRequiredViewAsType(source, R.id.m_camera_preview_ll, "field 'mCameraPreviewLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind` call throws here, since `target` was reset by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCameraPreviewPic = null;
    target.mCameraPreviewAgainText = null;
    target.mCameraPreviewFinishText = null;
    target.mCameraPreviewLl = null;

    // Clearing the listener removes the anonymous class, and with it its captured reference to
    // `target`.
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;

    this.target = null;
  }
}
