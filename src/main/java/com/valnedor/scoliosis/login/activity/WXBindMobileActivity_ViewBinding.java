/*
 * Wires WXBindMobileActivity's title bar, headings, phone field, divider and get-code button to
 * the layout. Clicks on the back image and the get-code button go to onViewClicked. unbind clears
 * every field and both listeners.
 */
package com.valnedor.scoliosis.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnedor.scoliosis.R;

public class WXBindMobileActivity_ViewBinding<T extends WXBindMobileActivity> implements Unbinder {
    protected T target;

    private View titleLeftImageView;

    private View bindMobileGetcodeView;

    public WXBindMobileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout, and the quoted
        // description names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.m_title_left_image, "field 'mTitleLeftImage' and method 'onViewClicked'");
        // castView checks the found view's type and throws, naming the field, if the type does not
        // match.
        target.mTitleLeftImage = Utils.castView(view, R.id.m_title_left_image, "field 'mTitleLeftImage'", ImageView.class);
        titleLeftImageView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are only looked up and cast.
        target.mTitleCenterText = Utils.findRequiredViewAsType(source, R.id.m_title_center_text, "field 'mTitleCenterText'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.m_title_view, "field 'mTitleView'", RelativeLayout.class);
        target.mBindTitle = Utils.findRequiredViewAsType(source, R.id.m_bind_title, "field 'mBindTitle'", TextView.class);
        target.mBindMobileTitle = Utils.findRequiredViewAsType(source, R.id.m_bind_mobile_title, "field 'mBindMobileTitle'", TextView.class);
        target.mBindMobileHead = Utils.findRequiredViewAsType(source, R.id.m_bind_mobile_head, "field 'mBindMobileHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_bind_mobile_getcode, "field 'mBindMobileGetcode' and method 'onViewClicked'");
        target.mBindMobileGetcode = Utils.castView(view, R.id.m_bind_mobile_getcode, "field 'mBindMobileGetcode'", TextView.class);
        bindMobileGetcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider is kept as a plain View, so no cast is needed.
        target.mBindMobileLine = Utils.findRequiredView(source, R.id.m_bind_mobile_line, "field 'mBindMobileLine'");
        target.mBindMobileEt = Utils.findRequiredViewAsType(source, R.id.m_bind_mobile_et, "field 'mBindMobileEt'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleLeftImage = null;
        target.mTitleCenterText = null;
        target.mTitleView = null;
        target.mBindTitle = null;
        target.mBindMobileTitle = null;
        target.mBindMobileHead = null;
        target.mBindMobileGetcode = null;
        target.mBindMobileLine = null;
        target.mBindMobileEt = null;

        // Removing the listeners stops the views from calling the activity after unbinding.
        titleLeftImageView.setOnClickListener(null);
        titleLeftImageView = null;
        bindMobileGetcodeView.setOnClickListener(null);
        bindMobileGetcodeView = null;

        this.target = null;
    }
}
