/*
 * Attaches a PaymentDialog to its confirm and cancel views. The constructor finds both under
 * source, casts them into the dialog's fields and gives each a debounced listener that forwards to
 * onViewClicked, where the view's id picks between cancelling and calling back. unbind clears both
 * fields, removes both listeners through the binding's own copies of the views, and throws if
 * called twice.
 */
package com.valnedor.scoliosis.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class PaymentDialog_ViewBinding<T extends PaymentDialog> implements Unbinder {
  protected T target;

  private View view2131296512;

  private View view2131296511;

  /**
   * Throws if either id is missing from source or the view is not of the expected class, so source
   * must contain both views.
   */
  public PaymentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_payment_confirm_btn, "field 'dialogPaymentConfirmBtn' and method 'onViewClicked'");
    target.dialogPaymentConfirmBtn = Utils.castView(view, R.id.dialog_payment_confirm_btn, "field 'dialogPaymentConfirmBtn'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_payment_cancle_btn, "field 'dialogPaymentCancleBtn' and method 'onViewClicked'");
    target.dialogPaymentCancleBtn = Utils.castView(view, R.id.dialog_payment_cancle_btn, "field 'dialogPaymentCancleBtn'", ImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one value; the null check
    // is what rejects a second unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.dialogPaymentConfirmBtn = null;
    target.dialogPaymentCancleBtn = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;

    this.target = null;
  }
}
