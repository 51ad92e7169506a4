/*
 * Runs a bottom-anchored login dialog whose single layout serves six screens, chosen by mType: 1
 * code login, 2 password login, 3 phone-code registration, 4 forgot-password code entry, 5
 * registration nickname and password, 6 forgot-password new password. setTypeView and the click
 * handler switch screens by toggling row visibility and label texts. onViewClicked checks the
 * inputs in a fixed order, shows a toast on the first failure, and otherwise hands the values to
 * the HomeContract.LoginBottomView callbacks. A 60-second CountDownTimer together with mState
 * gates the send-code button. isSelect tracks the agreement checkbox, which isAggreeClick can also
 * set from outside.
 */
package com.valnedor.scoliosis.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.design.card.MaterialCardView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.util.BodyReaderUtil;
import com.valnedor.scoliosis.util.CustomeClickableSpan;
import com.valnedor.scoliosis.util.HomeContract;
import com.valnedor.scoliosis.util.ToastUtils;

/**
 * Implements UserProtocolView and passes itself to the UserProtocolDialog it creates. ButterKnife
 * binds every view field below in initView, so those fields are null until the constructor has
 * run.
 */
public class LoginBottomDialog implements HomeContract.UserProtocolView {

    @BindView(R.id.dialog_login_close)
    ImageView dialogLoginClose;
    @BindView(R.id.dialog_login_title)
    TextView dialogLoginTitle;
    /**
     * Mobile number field. No screen setter clears it, so the number typed on screen 3 or 4 is
     * still read on screens 5 and 6, where its row is hidden.
     */
    @BindView(R.id.dialog_login_mobile_edit)
    EditText dialogLoginMobileEdit;
    /**
     * Verification code field. The setters for screens 1, 3 and 4 empty it, so a code never
     * carries from one of those screens to another.
     */
    @BindView(R.id.dialog_login_registercode_edit)
    EditText dialogLoginRegistercodeEdit;
    @BindView(R.id.dialog_login_name_edit)
    EditText dialogLoginNameEdit;
    @BindView(R.id.dialog_login_password_edit)
    EditText dialogLoginPasswordEdit;
    @BindView(R.id.dialog_login_password_view)
    RelativeLayout dialogLoginPasswordView;
    /**
     * Second password entry. On screens 5 and 6 it must equal dialogLoginPasswordEdit exactly
     * before anything is submitted.
     */
    @BindView(R.id.dialog_login_inputaggin_edit)
    EditText dialogLoginInputagginEdit;
    @BindView(R.id.dialog_login_confirmaggin_view)
    RelativeLayout dialogLoginConfirmagginView;
    @BindView(R.id.dialog_login_send_text)
    TextView dialogLoginSendText;
    @BindView(R.id.dialog_login_forget_text)
    TextView dialogLoginForgetText;
    @BindView(R.id.dialog_login_haveregister_text)
    TextView dialogLoginHaveregisterText;
    @BindView(R.id.dialog_login_goregister_text)
    TextView dialogLoginGoregisterText;
    @BindView(R.id.dialog_login_register_text)
    TextView dialogLoginRegisterText;
    @BindView(R.id.dialog_login_agree_text)
    TextView dialogLoginAgreeText;
    @BindView(R.id.dialog_login_checkbtn)
    ImageView dialogLoginCheckbtn;
    @BindView(R.id.dialog_login_protocol_text)
    TextView dialogLoginProtocolText;
    @BindView(R.id.dialog_finish_view)
    MaterialCardView dialogFinishView;
    @BindView(R.id.dialog_finish_btn)
    TextView dialogFinishBtn;
    @BindView(R.id.dialog_login_visible_text)
    TextView dialogLoginVisibleText;
    @BindView(R.id.dialog_login_passwordtips_text)
    TextView dialogLoginPasswordtipsText;
    @BindView(R.id.dialog_login_inputaggin_visible_text)
    TextView dialogLoginInputagginVisibleText;
    @BindView(R.id.dialog_login_mobile_view)
    MaterialCardView dialogLoginMobileView;
    @BindView(R.id.dialog_login_registercode_view)
    LinearLayout dialogLoginRegistercodeView;
    @BindView(R.id.dialog_login_name_view)
    MaterialCardView dialogLoginNameView;
    @BindView(R.id.dialog_login_forget_view)
    LinearLayout dialogLoginForgetView;
    @BindView(R.id.dialog_login_goregister_view)
    LinearLayout dialogLoginGoregisterView;
    @BindView(R.id.dialog_login_protrol_view)
    LinearLayout dialogLoginProtrolView;
    private UserProtocolDialog userProtocolDialog;
    /**
     * 0 while the password is masked, 1 while it is shown as plain text. The visible toggle flips
     * it, and setPasswordEmpty resets it to 0.
     */
    private int passwordVisible = 0;
    /**
     * Same 0/1 masking state as passwordVisible, but for the confirmation field.
     * setInputagginEmpty resets it.
     */
    private int inputagginVisible = 0;
    /**
     * Current screen, 1 to 6 as dispatched in setTypeView. It starts at 1 and initView lays out
     * that screen, so a new dialog opens on code login unless setTypeView is called first.
     */
    private int mType = 1;
    private Dialog mDialog;
    private Context mContext;
    /**
     * Mirrors the agreement checkbox. Screens 1, 2 and 3 refuse to finish while it is false.
     */
    private boolean isSelect = false;
    /**
     * 1 lets a send-code click reach mView. 0 blocks the click while the countdown runs. onTick
     * sets it to 0 and sendAgginView sets it back to 1.
     */
    private int mState = 1;
    private HomeContract.LoginBottomView mView;
    /**
     * Counts down 60 seconds in 1-second ticks. Once cancelTimer nulls this field, startTimer does
     * nothing and the button can no longer start a countdown.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time: 59,400 ms left is shown as "59s".
            int second = (int) (millisUntilFinished / 1000);
            dialogLoginSendText.setBackgroundResource(R.drawable.shape_solid_f5effa_16);
            dialogLoginSendText.setTextColor(0xFFFE666F);
            dialogLoginSendText.setText(second + "s");
            mState = 0;
        }

        public void onFinish() {
            // When the minute is up, this restores the clickable button look and sets mState back
            // to 1.
            sendAgginView();
        }
    };

    /**
     * Builds the whole dialog at once. The view is kept for the callbacks that clicks forward to.
     */
    public LoginBottomDialog(Context context, HomeContract.LoginBottomView view) {
        this.mContext = context;
        this.mView = view;
        initView();
    }

    /**
     * The layout must be inflated and bound before anything else, because setTypeView and
     * setTextStyle both touch bound fields.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_login, null);
        ButterKnife.bind(this, view);
        mDialog = new Dialog(mContext, R.style.transparent_dialog);
        mDialog.setContentView(view);
        // Taps outside the dialog do not dismiss it. Only the close icon or an outside call to
        // cancel() does.
        mDialog.setCanceledOnTouchOutside(false);
        setTypeView(mType);
        setTextStyle();
    }

    /**
     * Called once from initView. The protocol line is built with append, so a second call would
     * add the two links again.
     */
    private void setTextStyle() {
        SpannableStringBuilder forgetStyle = new SpannableStringBuilder("忘记密码？找回密码");
        ForegroundColorSpan span = new ForegroundColorSpan(0xFF5391A7);
        // Indices 5 to 9 cover the last four characters, so only the second half of the text gets
        // the color.
        forgetStyle.setSpan(span, 5, 9, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        dialogLoginForgetText.setText(forgetStyle);

        CustomeClickableSpan userProtocolSpan = new CustomeClickableSpan(mContext, 1, "用户协议");
        SpannableStringBuilder userProtocolText = new SpannableStringBuilder("用户协议");
        // The range 0 to 4 covers the whole four-character label, so the entire word is clickable.
        userProtocolText.setSpan(userProtocolSpan, 0, 4, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        CustomeClickableSpan privacyPolicySpan = new CustomeClickableSpan(mContext, 2, "隐私政策");
        SpannableStringBuilder privacyPolicyText = new SpannableStringBuilder("隐私政策");
        privacyPolicyText.setSpan(privacyPolicySpan, 0, 4, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        dialogLoginProtocolText.append(userProtocolText);
        dialogLoginProtocolText.append("   和   ");
        dialogLoginProtocolText.append(privacyPolicyText);

        // LinkMovementMethod is needed for the clickable spans to receive taps. The fully
        // transparent highlight stops a colored box from appearing when a link is pressed.
        dialogLoginProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
        dialogLoginProtocolText.setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * Screen 1 shows the mobile and code rows, the switch to password login, the register link and
     * the agreement row. It clears any entered code but keeps the mobile number.
     */
    private void setRegisterCodeLogin() {
        if (!TextUtils.isEmpty(dialogLoginRegistercodeEdit.getText().toString())) {
            dialogLoginRegistercodeEdit.setText("");
        }
        dialogLoginTitle.setVisibility(View.VISIBLE);
        dialogLoginTitle.setText("免密码登录");
        dialogLoginRegisterText.setText("密码登录");
        dialogFinishBtn.setText("完成");
        dialogLoginHaveregisterText.setText("还没有账号");
        dialogLoginGoregisterText.setText("马上注册");
        dialogLoginAgreeText.setText("我已阅读");

        dialogLoginMobileView.setVisibility(View.VISIBLE);
        dialogLoginRegisterText.setVisibility(View.VISIBLE);
        dialogLoginRegistercodeView.setVisibility(View.VISIBLE);
        dialogLoginGoregisterView.setVisibility(View.VISIBLE);
        dialogLoginProtrolView.setVisibility(View.VISIBLE);

        dialogLoginNameView.setVisibility(View.GONE);
        dialogLoginConfirmagginView.setVisibility(View.GONE);
        dialogLoginPasswordView.setVisibility(View.GONE);
        dialogLoginPasswordtipsText.setVisibility(View.INVISIBLE);
        dialogLoginForgetView.setVisibility(View.GONE);
    }

    /**
     * Shows the dialog, then makes it full width and pinned to the bottom, with the decor padding
     * removed. The window attributes are applied after show().
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
            // On the registration screen, the protocol dialog is raised on top as soon as this
            // dialog is visible. setRegisterLogin does the same when the screen is switched while
            // the dialog is already showing.
            if (mType == 3) {
                if (mDialog.isShowing()) {
                    if (!userProtocolDialog.isShowing()) {
                        if (userProtocolDialog == null) {
                            userProtocolDialog = new UserProtocolDialog(mContext, LoginBottomDialog.this);
                        }
                        userProtocolDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Closes the dialog only. The countdown keeps running; cancelTimer is what stops it.
     */
    public void cancel() {
        if (mDialog != null) mDialog.cancel();
    }

    /**
     * 隐藏输入法窗口
     */
    public void hideInput() {
        // Requires mContext to be an Activity, or the cast fails. If the activity has no decor
        // view yet, the keyboard is left as it is.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) mContext).getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * One handler serves every clickable view. Each case either flips local state or checks the
     * inputs and forwards them to mView, returning early with a toast on the first failed check.
     */
    @OnClick({R.id.dialog_login_close, R.id.dialog_finish_btn, R.id.dialog_login_forget_view, R.id.dialog_login_register_text, R.id.dialog_login_send_text, R.id.dialog_login_goregister_text, R.id.dialog_login_visible_text, R.id.dialog_login_inputaggin_visible_text, R.id.dialog_login_checkbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_login_checkbtn:
                if (!isSelect) {
                    dialogLoginCheckbtn.setSelected(true);
                    isSelect = true;
                } else {
                    dialogLoginCheckbtn.setSelected(false);
                    isSelect = false;
                }

                break;
            case R.id.dialog_login_inputaggin_visible_text:
                // HideReturnsTransformationMethod shows the text in plain form;
                // PasswordTransformationMethod masks it again. The label shows the action the next
                // tap will take.
                if (inputagginVisible == 0) {
                    dialogLoginInputagginEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputagginVisible = 1;
                    dialogLoginInputagginVisibleText.setText("隐藏");
                } else {
                    dialogLoginInputagginEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputagginVisible = 0;
                    dialogLoginInputagginVisibleText.setText("显示");
                }
                // Changing the transformation moves the caret, so this puts it back at the end of
                // the current text.
                dialogLoginInputagginEdit.setSelection(dialogLoginInputagginEdit.getText().toString().length());
                break;
            case R.id.dialog_login_visible_text:
                if (passwordVisible == 0) {
                    dialogLoginPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = 1;
                    dialogLoginVisibleText.setText("隐藏");
                } else {
                    dialogLoginPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = 0;
                    dialogLoginVisibleText.setText("显示");
                }
                // Same caret reset as for the confirmation field, so typing continues at the end.
                dialogLoginPasswordEdit.setSelection(dialogLoginPasswordEdit.getText().toString().length());
                break;
            case R.id.dialog_login_send_text:
                // The number is checked first for emptiness, then for format with
                // BodyReaderUtil.isPhone.
                if (TextUtils.isEmpty(dialogLoginMobileEdit.getText().toString())) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                }
                if (!BodyReaderUtil.isPhone(dialogLoginMobileEdit.getText().toString())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }
                // A valid number is forwarded only when mState is 1. Taps during the countdown
                // pass validation and are then dropped without any toast.
                if (mState == 1)
                    mView.SendCodeClick(dialogLoginMobileEdit.getText().toString());

                break;
            case R.id.dialog_login_goregister_text:
                // This link is shown on screens 1 and 3. From 1 it goes to registration; from any
                // other screen it goes back to code login.
                if (mType == 1) {
                    setRegisterLogin();
                    mType = 3;
                } else {
                    setRegisterCodeLogin();
                    mType = 1;
                }
                break;
            case R.id.dialog_login_forget_view:
                // mType is set here as well as in setTypeView's path, so a later finish click
                // takes the code branch with type 4.
                mType = 4;
                setForgetSendLogin();
                break;
            case R.id.dialog_login_register_text:
                // The same text switches between code login (1) and password login (2). On screen
                // 5 it opens MainActivity instead of submitting the nickname and password. The
                // other screens hide it.
                if (mType == 1) {
                    setPasswordLogin();
                    mType = 2;
                } else if (mType == 2) {
                    setRegisterCodeLogin();
                    mType = 1;
                } else if (mType == 5) {
                    Intent intent = MainActivity.newIntent(mContext, 0);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.dialog_finish_btn:
                // Password login checks, in order: empty mobile, empty password, phone format,
                // then agreement.
                if (mType == 2) {
                    if (TextUtils.isEmpty(dialogLoginMobileEdit.getText().toString())) {
                        ToastUtils.showShort("请填写手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(dialogLoginPasswordEdit.getText().toString())) {
                        ToastUtils.showShort("请填写密码");
                        return;
                    }
                    if (!BodyReaderUtil.isPhone(dialogLoginMobileEdit.getText().toString())) {
                        ToastUtils.showShort("请填写正确的手机号码");
                        return;
                    }
                    if (!isSelect) {
                        ToastUtils.showShort("请认真阅读用户协议和隐私政策");
                        return;
                    }
                    mView.finishPasswordClick(dialogLoginMobileEdit.getText().toString(), dialogLoginPasswordEdit.getText().toString());
                } else if (mType == 5) {
                    String password = dialogLoginPasswordEdit.getText().toString();
                    if (TextUtils.isEmpty(dialogLoginNameEdit.getText().toString())) {
                        ToastUtils.showShort("请输入昵称");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort("请填写密码");
                        return;
                    }
                    if (TextUtils.isEmpty(dialogLoginInputagginEdit.getText().toString())) {
                        ToastUtils.showShort("请填写再次确认密码");
                        return;
                    }
                    if (BodyReaderUtil.isError(password)) {
                        ToastUtils.showShort("密码格式不正确");
                        return;
                    }
                    if (!dialogLoginInputagginEdit.getText().toString().equals(password)) {
                        ToastUtils.showShort("两次密码输入不一致");
                        return;
                    }
                    mView.finishInputConfirmClick(dialogLoginMobileEdit.getText().toString(), dialogLoginNameEdit.getText().toString(), dialogLoginPasswordEdit.getText().toString());
                } else if (mType == 6) {
                    String password = dialogLoginPasswordEdit.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort("请填写密码");
                        return;
                    }
                    if (TextUtils.isEmpty(dialogLoginInputagginEdit.getText().toString())) {
                        ToastUtils.showShort("请填写再次确认密码");
                        return;
                    }
                    if (BodyReaderUtil.isError(password)) {
                        ToastUtils.showShort("密码格式不正确");
                        return;
                    }
                    if (!dialogLoginInputagginEdit.getText().toString().equals(password)) {
                        ToastUtils.showShort("两次密码输入不一致");
                        return;
                    }
                    mView.finishForgetPasswordClick(dialogLoginMobileEdit.getText().toString(), dialogLoginPasswordEdit.getText().toString());
                } else {
                    if (TextUtils.isEmpty(dialogLoginMobileEdit.getText().toString())) {
                        ToastUtils.showShort("请填写手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(dialogLoginRegistercodeEdit.getText().toString())) {
                        ToastUtils.showShort("请填写验证码");
                        return;
                    }
                    if (!BodyReaderUtil.isPhone(dialogLoginMobileEdit.getText().toString())) {
                        ToastUtils.showShort("请填写正确的手机号码");
                        return;
                    }
                    // Forgot password (4) hides the protocol row, so only 1 and 3 need the box.
                    if (mType != 4 && !isSelect) {
                        ToastUtils.showShort("请认真阅读用户协议和隐私政策");
                        return;
                    }
                    if (mType == 3) {
                        if (!isSelect) {
                            ToastUtils.showShort("请认真阅读用户协议和隐私政策");
                            return;
                        }
                    }
                    mView.finishRegisterCodeClick(mType, dialogLoginMobileEdit.getText().toString(), dialogLoginRegistercodeEdit.getText().toString());
                }

                break;
            case R.id.dialog_login_close:
                // Uses the same cancel path as outside callers, so the countdown state is left
                // untouched.
                cancel();
                break;
        }
    }

    /**
     * Public, so it can also end a countdown early. It cancels the timer first so that no later
     * tick overwrites the "resend" label.
     */
    public void sendAgginView() {
        if (timer != null) timer.cancel();
        dialogLoginSendText.setBackgroundResource(R.drawable.shape_solid_195092_16);
        dialogLoginSendText.setTextColor(0xFFFFFFFF);
        dialogLoginSendText.setText("重新发送");
        mState = 1;

    }

    /**
     * Starts the 60-second countdown. It does nothing once cancelTimer has run.
     */
    public void startTimer() {
        if (timer != null) timer.start();
    }

    /**
     * Stops the countdown for good. The field is nulled, so afterwards startTimer and
     * sendAgginView only skip their timer calls.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Public entry point for switching screens. It stores the type first, then lays out the rows.
     * A value outside 1 to 6 changes mType but leaves the current layout as it is.
     */
    public void setTypeView(int mType) {
        this.mType = mType;
        switch (mType) {
            case 1:
                setRegisterCodeLogin();
                break;
            case 2:
                setPasswordLogin();
                break;
            case 3:
                setRegisterLogin();
                break;
            case 4:
                setForgetSendLogin();
                break;
            case 5:
                setConfirmAggin();
                break;
            case 6:
                setForgetConfirmLogin();
                break;
        }
    }

    /**
     * 找回密码确认密码
     */
    private void setForgetConfirmLogin() {
        // Screen 6 clears both password fields, re-masks them, and shows only those fields with
        // the format tip. INVISIBLE keeps the space of the protocol row.
        setPasswordEmpty();
        setInputagginEmpty();
        dialogLoginTitle.setVisibility(View.VISIBLE);
        dialogLoginTitle.setText("忘记密码");
        dialogFinishBtn.setText("完成");

        dialogLoginPasswordEdit.setHint("密码");
        dialogLoginPasswordView.setVisibility(View.VISIBLE);
        dialogLoginConfirmagginView.setVisibility(View.VISIBLE);
        dialogLoginPasswordtipsText.setVisibility(View.VISIBLE);

        dialogLoginNameView.setVisibility(View.GONE);
        dialogLoginRegisterText.setVisibility(View.GONE);
        dialogLoginMobileView.setVisibility(View.GONE);
        dialogLoginGoregisterView.setVisibility(View.GONE);
        dialogLoginRegistercodeView.setVisibility(View.GONE);
        dialogLoginForgetView.setVisibility(View.GONE);
        dialogLoginProtrolView.setVisibility(View.INVISIBLE);
    }

    /**
     * 注册确认密码
     */
    private void setConfirmAggin() {
        // Screen 5 shows nickname, password, confirmation and the skip text. The mobile and code
        // rows are gone, but their contents stay.
        setPasswordEmpty();
        setInputagginEmpty();
        dialogLoginTitle.setVisibility(View.VISIBLE);
        dialogLoginTitle.setText("注册");
        dialogFinishBtn.setText("完成");
        dialogLoginRegisterText.setText("跳过");

        dialogLoginPasswordEdit.setHint("密码");
        dialogLoginRegisterText.setVisibility(View.VISIBLE);
        dialogLoginNameView.setVisibility(View.VISIBLE);
        dialogLoginPasswordView.setVisibility(View.VISIBLE);
        dialogLoginConfirmagginView.setVisibility(View.VISIBLE);
        dialogLoginPasswordtipsText.setVisibility(View.VISIBLE);

        dialogLoginMobileView.setVisibility(View.GONE);
        dialogLoginGoregisterView.setVisibility(View.GONE);
        dialogLoginRegistercodeView.setVisibility(View.GONE);
        dialogLoginForgetView.setVisibility(View.GONE);
        dialogLoginProtrolView.setVisibility(View.INVISIBLE);

    }
    /**
     * 注册手机号验证码
     */
    private void setRegisterLogin() {
        // Registration always starts with isSelect false. The protocol dialog is shown here only
        // if this dialog is already visible; otherwise show() raises it later.
        isSelect = false;
        if(userProtocolDialog==null ){
            userProtocolDialog=new UserProtocolDialog(mContext,LoginBottomDialog.this);
        }
        if(mDialog.isShowing()){
            userProtocolDialog.show();
        }
        if (!TextUtils.isEmpty(dialogLoginRegistercodeEdit.getText().toString())) {
            dialogLoginRegistercodeEdit.setText("");
        }
        dialogLoginTitle.setVisibility(View.VISIBLE);
        dialogLoginTitle.setText("注册");
        dialogFinishBtn.setText("完成");
        dialogLoginHaveregisterText.setText("已有账号");
        dialogLoginGoregisterText.setText("马上登录");
        dialogLoginAgreeText.setText("我已阅读");

        dialogLoginMobileView.setVisibility(View.VISIBLE);
        dialogLoginRegistercodeView.setVisibility(View.VISIBLE);
        dialogLoginGoregisterView.setVisibility(View.VISIBLE);
        dialogLoginCheckbtn.setVisibility(View.VISIBLE);
        dialogLoginProtrolView.setVisibility(View.VISIBLE);

        dialogLoginNameView.setVisibility(View.GONE);
        dialogLoginConfirmagginView.setVisibility(View.GONE);
        dialogLoginRegisterText.setVisibility(View.GONE);
        dialogLoginPasswordView.setVisibility(View.GONE);
        dialogLoginPasswordtipsText.setVisibility(View.INVISIBLE);
        dialogLoginForgetView.setVisibility(View.GONE);

    }

    /**
     * 忘记密码
     */
    private void setForgetSendLogin() {
        // Screen 4 reuses the mobile and code rows of the code-login screen, without the links or
        // the protocol row.
        if (!TextUtils.isEmpty(dialogLoginRegistercodeEdit.getText().toString())) {
            dialogLoginRegistercodeEdit.setText("");
        }
        dialogLoginTitle.setVisibility(View.VISIBLE);
        dialogLoginTitle.setText("忘记密码");
        dialogFinishBtn.setText("完成");

        dialogLoginMobileView.setVisibility(View.VISIBLE);
        dialogLoginRegistercodeView.setVisibility(View.VISIBLE);

        dialogLoginNameView.setVisibility(View.GONE);
        dialogLoginConfirmagginView.setVisibility(View.GONE);
        dialogLoginRegisterText.setVisibility(View.GONE);
        dialogLoginGoregisterView.setVisibility(View.GONE);
        dialogLoginPasswordView.setVisibility(View.GONE);
        dialogLoginPasswordtipsText.setVisibility(View.INVISIBLE);
        dialogLoginForgetView.setVisibility(View.INVISIBLE);
        dialogLoginProtrolView.setVisibility(View.INVISIBLE);

    }

    /**
     * 密码登录
     */
    private void setPasswordLogin() {
        // Screen 2 hides the title, clears the password, and shows the password, tip, forgot link
        // and agreement rows. The code row and the register link are removed.
        setPasswordEmpty();
        dialogLoginTitle.setVisibility(View.GONE);
        dialogLoginRegisterText.setText("免密码登录");
        dialogFinishBtn.setText("登录");
        dialogLoginAgreeText.setText("我已阅读");

        dialogLoginPasswordEdit.setHint("请填写密码");

        dialogLoginMobileView.setVisibility(View.VISIBLE);
        dialogLoginRegisterText.setVisibility(View.VISIBLE);
        dialogLoginPasswordView.setVisibility(View.VISIBLE);
        dialogLoginPasswordtipsText.setVisibility(View.VISIBLE);
        dialogLoginForgetView.setVisibility(View.VISIBLE);
        dialogLoginProtrolView.setVisibility(View.VISIBLE);

        dialogLoginNameView.setVisibility(View.GONE);
        dialogLoginConfirmagginView.setVisibility(View.GONE);
        dialogLoginRegistercodeView.setVisibility(View.GONE);
        dialogLoginGoregisterView.setVisibility(View.GONE);
    }

    /**
     * Empties the password and forces it back to masked, so a revealed password never carries into
     * another screen.
     */
    private void setPasswordEmpty() {
        if (!TextUtils.isEmpty(dialogLoginPasswordEdit.getText().toString())) {
            dialogLoginPasswordEdit.setText("");
        }
        if (passwordVisible == 1) {
            dialogLoginPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = 0;
            dialogLoginVisibleText.setText("显示");
        }
    }

    /**
     * Same reset as setPasswordEmpty, for the confirmation field and its toggle label.
     */
    private void setInputagginEmpty() {
        if (!TextUtils.isEmpty(dialogLoginInputagginEdit.getText().toString())) {
            dialogLoginInputagginEdit.setText("");
        }
        if (inputagginVisible == 1) {
            dialogLoginInputagginEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            inputagginVisible = 0;
            dialogLoginInputagginVisibleText.setText("显示");
        }
    }

    @Override
    public void isAggreeClick(boolean isAggree) {
        if (!isAggree) {
            dialogLoginCheckbtn.setSelected(false);
            isSelect = false;
        }else{
            dialogLoginCheckbtn.setSelected(true);
            isSelect = true;
        }
    }
}
