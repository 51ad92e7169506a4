/*
 * Connects a LoginBottomDialog to the views inside its layout, and later disconnects them. The
 * constructor looks up 28 views under source and stores each one in a field of the target. Nine of
 * those views get a click listener that forwards to target.onViewClicked, so one method on the
 * dialog handles every tap and must tell the views apart by id. The binding also keeps its own
 * references to those nine views, so unbind can still remove their listeners after it has cleared
 * the target's fields. unbind works once; a second call throws.
 */
package com.valnedor.scoliosis.dialog;

import android.support.design.card.MaterialCardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

/**
 * The target must expose every field assigned below and an onViewClicked(View) method, because the
 * code reaches them directly; T also accepts any subclass of LoginBottomDialog.
 */
public class LoginBottomDialog_ViewBinding<T extends LoginBottomDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these nine fields holds a clickable view, set next to its listener in the constructor,
   * and is what unbind uses to remove that listener.
   */
  private View view2131296487;

  private View view2131296505;

  private View view2131296508;

  private View view2131296510;

  private View view2131296482;

  private View view2131296490;

  private View view2131296489;

  private View view2131296486;

  private View view2131296495;

  /**
   * target is final because every anonymous listener below captures it. Each lookup throws if the
   * view is absent from source or, for castView and the AsType form, is not of the named class.
   * The quoted description goes into that error, so a missing id can be traced back to its field.
   */
  public LoginBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dialogLoginProtocolText = Utils.findRequiredViewAsType(source, R.id.dialog_login_protocol_text, "field 'dialogLoginProtocolText'", TextView.class);
    target.dialogLoginNameView = Utils.findRequiredViewAsType(source, R.id.dialog_login_name_view, "field 'dialogLoginNameView'", MaterialCardView.class);
    target.dialogLoginMobileView = Utils.findRequiredViewAsType(source, R.id.dialog_login_mobile_view, "field 'dialogLoginMobileView'", MaterialCardView.class);
    target.dialogFinishView = Utils.findRequiredViewAsType(source, R.id.dialog_finish_view, "field 'dialogFinishView'", MaterialCardView.class);
    // A clickable view is fetched untyped first, so the same reference can be cast into the target
    // field, kept in a binding field and given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_login_close, "field 'dialogLoginClose' and method 'onViewClicked'");
    target.dialogLoginClose = Utils.castView(view, R.id.dialog_login_close, "field 'dialogLoginClose'", ImageView.class);
    view2131296487 = view;
    // Debounced listener: rapid repeated taps are suppressed, and doClick passes the tapped view
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_login_register_text, "field 'dialogLoginRegisterText' and method 'onViewClicked'");
    target.dialogLoginRegisterText = Utils.castView(view, R.id.dialog_login_register_text, "field 'dialogLoginRegisterText'", TextView.class);
    view2131296505 = view;
    // All nine listeners call the same onViewClicked, so the tapped view itself is the only thing
    // that separates one button from another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input and container views get no listener, so they are found and typed in one call and need
    // no binding field for later cleanup.
    target.dialogLoginMobileEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_mobile_edit, "field 'dialogLoginMobileEdit'", EditText.class);
    target.dialogLoginRegistercodeEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_registercode_edit, "field 'dialogLoginRegistercodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_login_send_text, "field 'dialogLoginSendText' and method 'onViewClicked'");
    target.dialogLoginSendText = Utils.castView(view, R.id.dialog_login_send_text, "field 'dialogLoginSendText'", TextView.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLoginRegistercodeView = Utils.findRequiredViewAsType(source, R.id.dialog_login_registercode_view, "field 'dialogLoginRegistercodeView'", LinearLayout.class);
    target.dialogLoginPasswordEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_password_edit, "field 'dialogLoginPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_login_visible_text, "field 'dialogLoginVisibleText' and method 'onViewClicked'");
    target.dialogLoginVisibleText = Utils.castView(view, R.id.dialog_login_visible_text, "field 'dialogLoginVisibleText'", TextView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLoginPasswordView = Utils.findRequiredViewAsType(source, R.id.dialog_login_password_view, "field 'dialogLoginPasswordView'", RelativeLayout.class);
    target.dialogLoginPasswordtipsText = Utils.findRequiredViewAsType(source, R.id.dialog_login_passwordtips_text, "field 'dialogLoginPasswordtipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_finish_btn, "field 'dialogFinishBtn' and method 'onViewClicked'");
    target.dialogFinishBtn = Utils.castView(view, R.id.dialog_finish_btn, "field 'dialogFinishBtn'", TextView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_login_goregister_text, "field 'dialogLoginGoregisterText' and method 'onViewClicked'");
    target.dialogLoginGoregisterText = Utils.castView(view, R.id.dialog_login_goregister_text, "field 'dialogLoginGoregisterText'", TextView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLoginGoregisterView = Utils.findRequiredViewAsType(source, R.id.dialog_login_goregister_view, "field 'dialogLoginGoregisterView'", LinearLayout.class);
    // This text view gets no listener; taps on the forget area arrive through
    // dialogLoginForgetView, which is found next.
    target.dialogLoginForgetText = Utils.findRequiredViewAsType(source, R.id.dialog_login_forget_text, "field 'dialogLoginForgetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_login_forget_view, "field 'dialogLoginForgetView' and method 'onViewClicked'");
    target.dialogLoginForgetView = Utils.castView(view, R.id.dialog_login_forget_view, "field 'dialogLoginForgetView'", LinearLayout.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_login_checkbtn, "field 'dialogLoginCheckbtn' and method 'onViewClicked'");
    target.dialogLoginCheckbtn = Utils.castView(view, R.id.dialog_login_checkbtn, "field 'dialogLoginCheckbtn'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLoginAgreeText = Utils.findRequiredViewAsType(source, R.id.dialog_login_agree_text, "field 'dialogLoginAgreeText'", TextView.class);
    target.dialogLoginTitle = Utils.findRequiredViewAsType(source, R.id.dialog_login_title, "field 'dialogLoginTitle'", TextView.class);
    target.dialogLoginHaveregisterText = Utils.findRequiredViewAsType(source, R.id.dialog_login_haveregister_text, "field 'dialogLoginHaveregisterText'", TextView.class);
    // The field name and the id here differ, so a search by the id dialog_login_protocol_view will
    // not find uses of dialogLoginProtrolView.
    target.dialogLoginProtrolView = Utils.findRequiredViewAsType(source, R.id.dialog_login_protocol_view, "field 'dialogLoginProtrolView'", LinearLayout.class);
    target.dialogLoginInputagginEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_inputaggin_edit, "field 'dialogLoginInputagginEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_login_inputaggin_visible_text, "field 'dialogLoginInputagginVisibleText' and method 'onViewClicked'");
    target.dialogLoginInputagginVisibleText = Utils.castView(view, R.id.dialog_login_inputaggin_visible_text, "field 'dialogLoginInputagginVisibleText'", TextView.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field and id names differ here too: dialogLoginConfirmagginView is bound to
    // dialog_login_inputaggin_view.
    target.dialogLoginConfirmagginView = Utils.findRequiredViewAsType(source, R.id.dialog_login_inputaggin_view, "field 'dialogLoginConfirmagginView'", RelativeLayout.class);
    target.dialogLoginNameEdit = Utils.findRequiredViewAsType(source, R.id.dialog_login_name_edit, "field 'dialogLoginNameEdit'", EditText.class);
  }

  /**
   * Clears every target field the constructor set and removes the nine listeners, which would
   * otherwise keep calling into the target through the captured variable. A second call throws
   * IllegalStateException, because this.target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // These 28 assignments mirror the constructor; a field added there must also be cleared here,
    // or the dialog keeps its view after unbinding.
    target.dialogLoginProtocolText = null;
    target.dialogLoginNameView = null;
    target.dialogLoginMobileView = null;
    target.dialogFinishView = null;
    target.dialogLoginClose = null;
    target.dialogLoginRegisterText = null;
    target.dialogLoginMobileEdit = null;
    target.dialogLoginRegistercodeEdit = null;
    target.dialogLoginSendText = null;
    target.dialogLoginRegistercodeView = null;
    target.dialogLoginPasswordEdit = null;
    target.dialogLoginVisibleText = null;
    target.dialogLoginPasswordView = null;
    target.dialogLoginPasswordtipsText = null;
    target.dialogFinishBtn = null;
    target.dialogLoginGoregisterText = null;
    target.dialogLoginGoregisterView = null;
    target.dialogLoginForgetText = null;
    target.dialogLoginForgetView = null;
    target.dialogLoginCheckbtn = null;
    target.dialogLoginAgreeText = null;
    target.dialogLoginTitle = null;
    target.dialogLoginHaveregisterText = null;
    target.dialogLoginProtrolView = null;
    target.dialogLoginInputagginEdit = null;
    target.dialogLoginInputagginVisibleText = null;
    target.dialogLoginConfirmagginView = null;
    target.dialogLoginNameEdit = null;

    // Listeners are removed through the binding's own view fields, because the target's fields
    // were set to null just above and no longer reach the views.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    // Cleared last; it is the marker that makes any later unbind call throw.
    this.target = null;
  }
}
