/*
 * Feeds WeChat sign-in answers into the app the way the WeChat SDK delivers them, and follows what
 * MainActivity does with each one. answerFromWeChat packs an auth response into the SDK's message
 * bundle, sends it to the app's own package, and starts the WXEntryActivity that results, which
 * must finish at once. The other helpers read which activity the tab or a bind screen starts, and
 * which user the saved token belongs to. The tests cover a new account binding a phone by SMS
 * code, a known account logging straight in, repeated tab resumes, and refused answers and phone
 * numbers.
 */
package com.valnedor.scoliosis.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.login.activity.WXBindMobileActivity;
import com.valnedor.scoliosis.login.activity.WXBindSendcodeActivity;
import com.valnedor.scoliosis.login.module.WXResponse;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: WeChat's sign-in answer, through WXEntryActivity, logs in, binding a phone first when the WeChat account is new. */
public class WeChatLoginJobTest extends AppTestBase {

    private static MainActivity myTab() {
        return start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
    }

    /** WeChat's answer to the sign-in request, sent as WeChat sends it, opens WXEntryActivity. */
    private static void answerFromWeChat(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message goes to this app's own package, so the SDK starts the app's WXEntryActivity
        // with it.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.launchMode = 1;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // WXEntryActivity only hands the answer on, so it must already be finishing once it has
        // started.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    private static void authlogin(String code) {
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, code);
    }

    private static Intent started(Activity activity, Class<?> type) {
        // Waits until something has started, then checks that it is the expected activity.
        Intent intent = waitForStarted(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String userIdOfToken() {
        // Looks up the saved sso_tk in the server's token map to get the user id it belongs to.
        return server.tokens.get(SPUtils.getInstance().getString("sso_tk", ""));
    }

    @Test
    public void newWeChatAccountBindsAPhoneThenBoundOneLogsStraightIn() {
        String unionid = "union-tmy-15";
        MainActivity main = myTab();
        // The server issues a code for this unionid and nickname, and an unknown unionid leads to
        // the bind screen.
        authlogin(server.wxIssueCode(unionid, "微信小李"));
        Intent bind = started(main, WXBindMobileActivity.class);
        assertEquals(unionid, ((WXResponse) bind.getSerializableExtra("userinfo_response")).getUnionid());
        // The page the tab was opened on travels with the bind intent.
        assertEquals(4, bind.getIntExtra("page", 0));

        WXBindMobileActivity mobile = start(WXBindMobileActivity.class, bind);
        ((EditText) mobile.findViewById(R.id.m_bind_mobile_et)).setText("13900001501");
        click(mobile.findViewById(R.id.m_bind_mobile_getcode));
        WXBindSendcodeActivity code = start(WXBindSendcodeActivity.class, started(mobile, WXBindSendcodeActivity.class));
        // Sending the code moves on to the code screen and closes the number screen.
        assertTrue(mobile.isFinishing());
        String right = server.lastCode("13900001501");
        ((EditText) code.findViewById(R.id.m_bind_sendcode_et)).setText(right.equals("0000") ? "1111" : "0000");
        waitForToast("验证码错误");
        // A wrong code starts nothing, and the screen stays open for another try.
        assertNull(nextStarted(code));
        ((EditText) code.findViewById(R.id.m_bind_sendcode_et)).setText(right);
        started(code, MainActivity.class);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bind also logs in: the token's user now holds both the phone and the unionid.
        JsonObject user = server.users.get(userIdOfToken());
        assertEquals("13900001501", user.get("mobile").getAsString());
        assertEquals(unionid, user.get("unionid").getAsString());

        DataHelper.clearUserInfo();
        // After logout the same unionid is already bound, so no bind screen appears and
        // MainActivity opens on page 0, with the WeChat nickname saved as username.
        authlogin(server.wxIssueCode(unionid, "微信小李"));
        assertEquals(0, started(main, MainActivity.class).getIntExtra("page", -1));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("id").getAsString(), userIdOfToken());
        assertEquals("微信小李", SPUtils.getInstance().getString("username", ""));
    }

    /** Each exchange shows the loading dialog: once for the code and once for the registration check. */
    @Test
    public void anAnswerIsExchangedOnceAfterTheTabResumedAgain() {
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).setup();
        // Two more pause and resume cycles happen before the answer, yet the dialog count still
        // rises by exactly two, so the answer is not handled once per resume.
        tab.pause().resume().pause().resume();
        int shown = ShadowDialog.getShownDialogs().size();
        authlogin(server.wxIssueCode("union-tmy-33", "微信小周"));
        started(tab.get(), WXBindMobileActivity.class);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void badCodeAndBadPhoneGoNowhere() {
        MainActivity main = myTab();
        // A cancelled answer shows no dialog at all.
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, "");
        assertNull(ShadowDialog.getLatestDialog());
        // An unknown code still shows the loading dialog, which closes without starting anything.
        authlogin("not-a-code");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        waitFor(() -> !loading.isShowing());
        assertNull(nextStarted(main));

        WXBindMobileActivity mobile = start(WXBindMobileActivity.class, null);
        click(mobile.findViewById(R.id.m_bind_mobile_getcode));
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) mobile.findViewById(R.id.m_bind_mobile_et)).setText("12345678901");
        click(mobile.findViewById(R.id.m_bind_mobile_getcode));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(mobile));
    }
}
