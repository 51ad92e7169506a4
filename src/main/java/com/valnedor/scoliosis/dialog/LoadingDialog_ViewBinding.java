/*
 * Binds LoadingDialog's spinner image and label the same way ButterKnife's generated bindings do.
 * The constructor finds both required views by id, checks their types and stores them in the
 * target's fields; unbind clears them and can run only once.
 */
package com.valnedor.scoliosis.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class LoadingDialog_ViewBinding<T extends LoadingDialog> implements Unbinder {
    protected T target;

    public LoadingDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or the view has the wrong type.
        target.dialogProgressbarLoadingImage = Utils.findRequiredViewAsType(source, R.id.dialog_progressbar_loading_image, "field 'dialogProgressbarLoadingImage'", ImageView.class);
        target.dialogProgressbarLoadingText = Utils.findRequiredViewAsType(source, R.id.dialog_progressbar_loading_text, "field 'dialogProgressbarLoadingText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here because target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialogProgressbarLoadingImage = null;
        target.dialogProgressbarLoadingText = null;

        this.target = null;
    }
}
