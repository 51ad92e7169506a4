/*
 * Attaches WXBindSendcodeActivity's title bar, two headings, resend link, code field, countdown
 * text and divider to the layout. Clicks on the back image and the resend link go to
 * onViewClicked. unbind undoes every field and both listeners.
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

public class WXBindSendcodeActivity_ViewBinding<T extends WXBindSendcodeActivity> implements Unbinder {
    protected T target;

    private View titleLeftImageView;

    private View sendcodeGetagginView;

    public WXBindSendcodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, and the quoted
        // description names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.m_title_left_image, "field 'mTitleLeftImage' and method 'onViewClicked'");
        target.mTitleLeftImage = Utils.castView(view, R.id.m_title_left_image, "field 'mTitleLeftImage'", ImageView.class);
        titleLeftImageView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double
        // tap on back or resend is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast, with no listener attached.
        target.mTitleCenterText = Utils.findRequiredViewAsType(source, R.id.m_title_center_text, "field 'mTitleCenterText'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.m_title_view, "field 'mTitleView'", RelativeLayout.class);
        target.mSendcodeTitle1 = Utils.findRequiredViewAsType(source, R.id.m_sendcode_title1, "field 'mSendcodeTitle1'", TextView.class);
        target.mSendcodeTitle2 = Utils.findRequiredViewAsType(source, R.id.m_sendcode_title2, "field 'mSendcodeTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_sendcode_getaggin, "field 'mSendcodeGetaggin' and method 'onViewClicked'");
        target.mSendcodeGetaggin = Utils.castView(view, R.id.m_sendcode_getaggin, "field 'mSendcodeGetaggin'", TextView.class);
        sendcodeGetagginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBindSendcodeLine = Utils.findRequiredView(source, R.id.m_bind_sendcode_line, "field 'mBindSendcodeLine'");
        // This is the field that receives the activity's text watcher. The countdown text below is
        // rewritten on every tick.
        target.mBindSendcodeEt = Utils.findRequiredViewAsType(source, R.id.m_bind_sendcode_et, "field 'mBindSendcodeEt'", EditText.class);
        target.mBindSendcodeText = Utils.findRequiredViewAsType(source, R.id.m_bind_sendcode_text, "field 'mBindSendcodeText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleLeftImage = null;
        target.mTitleCenterText = null;
        target.mTitleView = null;
        target.mSendcodeTitle1 = null;
        target.mSendcodeTitle2 = null;
        target.mSendcodeGetaggin = null;
        target.mBindSendcodeLine = null;
        target.mBindSendcodeEt = null;
        target.mBindSendcodeText = null;

        // Removing the listeners before dropping the references keeps the views from calling into
        // a released activity.
        titleLeftImageView.setOnClickListener(null);
        titleLeftImageView = null;
        sendcodeGetagginView.setOnClickListener(null);
        sendcodeGetagginView = null;

        // Clearing target last is what makes a repeated unbind fail the check above.
        this.target = null;
    }
}
