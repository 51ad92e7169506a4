/*
 * Attaches MyCameraActivity's camera container, top view, background, tip text and two clickable
 * image views to its fields. Clicks on the left image and the take button both go to
 * `target.onViewClicked` with the clicked view. The private view fields remember those two views
 * so `unbind` can detach their listeners once the target's fields are nulled. One `unbind` per
 * binding is required.
 */
package com.valnedor.scoliosis.aMain.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class MyCameraActivity_ViewBinding<T extends MyCameraActivity> implements Unbinder {
  protected T target;

  private View view2131296767;

  /**
   * Like the field above, this keeps the take button reachable for listener removal in `unbind`.
   */
  private View view2131296773;

  public MyCameraActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCameraSvPhoto = Utils.findRequiredViewAsType(source, R.id.m_camera_sv_photo, "field 'mCameraSvPhoto'", FrameLayout.class);
    // This lookup requests no type, so `mCameraTopview` accepts any view class.
    target.mCameraTopview = Utils.findRequiredView(source, R.id.m_camera_topview, "field 'mCameraTopview'");
    // The view is found untyped so it can be cast into `mCameraLeftImage` and also kept for
    // listener removal. It must be an ImageView or the cast throws.
    view = Utils.findRequiredView(source, R.id.m_camera_left_image, "field 'mCameraLeftImage' and method 'onViewClicked'");
    target.mCameraLeftImage = Utils.castView(view, R.id.m_camera_left_image, "field 'mCameraLeftImage'", ImageView.class);
    view2131296767 = view;
    // Debounced, so a rapid repeat tap is ignored. The handler passes the clicked view, letting
    // `onViewClicked` distinguish this image from the take button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCameraBg = Utils.findRequiredViewAsType(source, R.id.m_camera_bg, "field 'mCameraBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_camera_take_btn, "field 'mCameraTakeBtn' and method 'onViewClicked'");
    target.mCameraTakeBtn = Utils.castView(view, R.id.m_camera_take_btn, "field 'mCameraTakeBtn'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCameraTipsText = Utils.findRequiredViewAsType(source, R.id.m_camera_tips_text, "field 'mCameraTipsText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call leaves `target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCameraSvPhoto = null;
    target.mCameraTopview = null;
    target.mCameraLeftImage = null;
    target.mCameraBg = null;
    target.mCameraTakeBtn = null;
    target.mCameraTipsText = null;

    // Removing the listeners drops their captured reference to the activity. This is done after
    // the fields are cleared, using the saved views.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;

    this.target = null;
  }
}
