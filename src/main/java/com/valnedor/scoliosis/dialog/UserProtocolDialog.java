/*
 * Builds a consent dialog from the dialog_user_protocol layout and fills its two text views with
 * agreement text that holds tappable spans. It forwards the user's agree or disagree tap to the
 * UserProtocolView, then closes. The constructor does all setup through initView, so show, cancel
 * and isShowing can be called as soon as the object exists. Button clicks arrive through the
 * ButterKnife binding, which calls onViewClicked with the tapped view.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.util.CustomeClickableSpan;
import com.valnedor.scoliosis.util.HomeContract;

/**
 * Builds the consent dialog and reports the user's choice to the UserProtocolView; neither the
 * back key nor a touch outside closes it, so only the two buttons dismiss it.
 */
public class UserProtocolDialog{
    private Dialog mDialog;
    @BindView(R.id.user_protocol_toptext)
    TextView userProtocolToptext;//顶部文本
    @BindView(R.id.user_protocol_bottomtext)
    TextView userProtocolBottomtext;//底部文本
    @BindView(R.id.user_protocol_disaggreetext)
    TextView userProtocolDisaggreetext;//不同意
    @BindView(R.id.user_protocol_aggreetext)
    TextView userProtocolAggreetext;//同意
    /**
     * Receives the user's choice; set once in the constructor and called on each button tap.
     */
    private HomeContract.UserProtocolView mView;
    private Context mContext;
    public UserProtocolDialog(Context mContext, HomeContract.UserProtocolView mView)
    {
        this.mContext=mContext;
        this.mView=mView;
        initView();
    }

    private void initView() {
        View myview=View.inflate(mContext,R.layout.dialog_user_protocol,null);
        // Binding must come before any field access below, because it is what fills the four
        // TextView fields from the inflated view; without it they stay null.
        ButterKnife.bind(this,myview);
        if (mDialog==null)
        {
            mDialog = new Dialog(mContext,R.style.yi_dialog);
        }
        mDialog.setContentView(myview);
        // Together with setCancelable(false) this leaves the two buttons as the user's only way to
        // close the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        CustomeClickableSpan myyonghuxieyi=new CustomeClickableSpan(mContext,3,"《用户协议》");
        SpannableStringBuilder myyonghuxieyiSpannableStringBuilder=new SpannableStringBuilder("《用户协议》");
        // The bracketed title is six characters long, so the range 0 to 6 covers the whole string;
        // what a tap does is defined by CustomeClickableSpan and the integer passed to it.
        myyonghuxieyiSpannableStringBuilder.setSpan(myyonghuxieyi,0,6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        CustomeClickableSpan myyinsizhence=new CustomeClickableSpan(mContext,4,"《隐私政策》");
        SpannableStringBuilder myyinsizhenceSpannableStringBuilder=new SpannableStringBuilder("《隐私政策》");
        myyinsizhenceSpannableStringBuilder.setSpan(myyinsizhence,0,6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        userProtocolBottomtext.setText("点击同意即表示您已阅读");
        userProtocolBottomtext.append(myyonghuxieyiSpannableStringBuilder);
        userProtocolBottomtext.append(" 与 ");
        userProtocolBottomtext.append(myyinsizhenceSpannableStringBuilder);
        userProtocolBottomtext.append(
                " " +
                        "，并同意我们将您的订单信息共享给完成此订单所必须的第三方合作方。");
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan objects, so
        // the appended titles would not respond.
        userProtocolBottomtext.setMovementMethod(LinkMovementMethod.getInstance());
        // Fully transparent (alpha zero), so tapping a span leaves no highlight behind.
        userProtocolBottomtext.setHighlightColor(Color.parseColor("#00000000"));


        CustomeClickableSpan my5=new CustomeClickableSpan(mContext,5,"请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体以下划线标识的条款，因为这些条款可能会明确您应履行的义务或对您的权利有所限制。）：");
        SpannableStringBuilder my3=new SpannableStringBuilder("请您务必仔细阅读、充分理解协议中的条款内容后再点击同意（尤其是以粗体以下划线标识的条款，因为这些条款可能会明确您应履行的义务或对您的权利有所限制。）：");
        // The span runs from 0 to my3.length(), so the whole sentence is tappable and styled by
        // CustomeClickableSpan rather than only part of it.
        my3.setSpan(my5,0,my3.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        CustomeClickableSpan my6=new CustomeClickableSpan(mContext,5,"【请您注意】如果您不同意上述协议或其中任何条款约定，请您停止注册。您停止注册后将仅可以浏览我们的商品信息但无法享受我们的产品或服务。如您按照注册流程提示填写信息，阅读并点击同意上述协议且完成全部注册流程后，即表示您可已充分阅读、理解并接受协议的全部内容；并表明您也同意体语可以依据以上的隐私政策内容来处理您的个人信息。");
        SpannableStringBuilder my4=new SpannableStringBuilder("【请您注意】如果您不同意上述协议或其中任何条款约定，请您停止注册。您停止注册后将仅可以浏览我们的商品信息但无法享受我们的产品或服务。如您按照注册流程提示填写信息，阅读并点击同意上述协议且完成全部注册流程后，即表示您可已充分阅读、理解并接受协议的全部内容；并表明您也同意体语可以依据以上的隐私政策内容来处理您的个人信息。");
        my4.setSpan(my6,0,my4.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        userProtocolToptext.append("在您注册成为体语用户的过程中，您需要完成我们的注册流程并通过点击同意的形式在线签署以下协议，");
        userProtocolToptext.append(my3);
        // These two titles are plain strings with no span, so unlike the bottom text they are not
        // tappable here.
        userProtocolToptext.append("\n"+"《用户协议》"+"\n"+"《隐私政策》"+"\n");
        userProtocolToptext.append(my4);
        userProtocolToptext.append("如您对以上协议内容有任何疑问，您可随时与体语官方客服联系。");
        userProtocolToptext.setMovementMethod(LinkMovementMethod.getInstance());
        userProtocolToptext.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * 弹框显示
     */
        public void show(){
            if(mDialog!=null)
            {
                mDialog.show();
            }
        }

    /**
     * 点击弹框消失
     */
    public void cancel(){
        if(mDialog!=null)
        {
            mDialog.cancel();
        }

    }


    /**
     * Both button IDs share this handler; the switch on the view ID tells them apart.
     */
    @OnClick({R.id.user_protocol_disaggreetext, R.id.user_protocol_aggreetext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_protocol_disaggreetext:
                // The choice is reported before the dialog closes, so the view receives it even
                // though cancel follows immediately.
                mView.isAggreeClick(false);
                cancel();
                break;
            case R.id.user_protocol_aggreetext:
                mView.isAggreeClick(true);
                cancel();
                break;
        }
    }

    public boolean isShowing() {
        // mDialog is assigned in initView during construction, so it is non-null by the time this
        // can be called.
        return mDialog.isShowing();
    }
}
