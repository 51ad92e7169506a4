/*
 * Checks what the login screens refuse and what the commands of LoginPresenterImpl do. The field
 * checks show which message each screen gives first. The SMS screen checks the number before the
 * code, while the department screen checks for a password before the number's format and disables
 * its button for a while after a tap. Server refusals follow: a wrong password, an unknown
 * account, a wrong code, an error status and an unreachable host each keep the screen open without
 * saving a token. The last tests drive the presenter directly, from sending codes through
 * registering and setting an invite code, then the login dialog's protocol and password-recovery
 * steps.
 */
package com.valnedor.scoliosis.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.login.activity.DeptloginActivity;
import com.valnedor.scoliosis.login.activity.LoginActivity;
import com.valnedor.scoliosis.login.activity.PersonalActivity;
import com.valnedor.scoliosis.login.presenter.LoginPresenterImpl;
import com.valnedor.scoliosis.util.MD5Util;
import com.valnedor.scoliosis.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import static com.valnedor.scoliosis.login.LoginJobsTest.opened;
import static com.valnedor.scoliosis.login.LoginJobsTest.type;
import static com.valnedor.scoliosis.login.LoginJobsTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Field checks of the login screens, server refusals, and the presenter's commands and result codes. */
public class LoginRulesTest extends AppTestBase {

    /**
     * Clears earlier toasts first, so the latest toast can only come from this click and an older
     * identical message cannot pass the check.
     */
    private static void toastAfter(View button, String toast) {
        ShadowToast.reset();
        click(button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fieldChecksToastInTheirOrder() {
        PersonalActivity personal = start(PersonalActivity.class, null);
        View root = personal.getWindow().getDecorView();
        TextView getCode = personal.findViewById(R.id.getCode);
        toastAfter(getCode, "请填写手机号");
        // The number has eleven digits but starts with 12, and it is still refused as a wrong
        // number.
        type(root, R.id.login_mobile_edit, "12800000000");
        toastAfter(getCode, "请填写正确的手机号码");
        type(root, R.id.login_mobile_edit, "");
        // With no number, filling the code boxes gives the number message instead of trying to log
        // in.
        typeCode(personal, "1234");
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check.
        type(root, R.id.login_mobile_edit, "1380000000");
        typeCode(personal, "5678");
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // With a valid number, calling codeLogin with an empty code gives the code message.
        personal.codeLogin("13800000002", "");
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        DeptloginActivity dept = start(DeptloginActivity.class, null);
        root = dept.getWindow().getDecorView();
        View login = dept.findViewById(R.id.dept_login_button);
        toastAfter(login, "请填写手机号");
        // The tap disables the button, and it comes back only after five seconds of looper time.
        assertFalse(login.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(login.isEnabled());
        type(root, R.id.dialog_login_mobile_edit, "1380000000");
        // The ten-digit number here would fail its own check, yet the missing password is reported
        // first.
        toastAfter(login, "请填写密码");
        type(root, R.id.dialog_login_password_edit, "123456");
        toastAfter(login, "请填写正确的手机号码");
        assertFalse(personal.isFinishing() || dept.isFinishing());
        // No check above let a login through, so no token is saved.
        assertEquals("", SPUtils.getInstance().getString("sso_tk"));
    }

    @Test
    public void serverRefusalsToastTheirMessageAndKeepTheScreen() throws Exception {
        DeptloginActivity dept = start(DeptloginActivity.class, null);
        View root = dept.getWindow().getDecorView();
        type(root, R.id.dialog_login_mobile_edit, "13800000001");
        type(root, R.id.dialog_login_password_edit, "654321");
        click(dept.findViewById(R.id.dept_login_button));
        // The server's own message is toasted, first for a wrong password on a known account, then
        // for an unknown number.
        waitForToast("账号或密码错误");
        type(root, R.id.dialog_login_mobile_edit, "13900000000");
        type(root, R.id.dialog_login_password_edit, "123456");
        click(dept.findViewById(R.id.dept_login_button));
        waitForToast("账号不存在");
        assertFalse(dept.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dept).getResultCode());

        PersonalActivity personal = start(PersonalActivity.class, null);
        type(personal.getWindow().getDecorView(), R.id.login_mobile_edit, "13800000002");
        click(personal.findViewById(R.id.getCode));
        waitForToast("发送成功");
        String code = server.lastCode("13800000002");
        // Adds one and wraps at 10000, so the typed code always differs from the right one: 0420
        // becomes 0421, and 9999 becomes 0000.
        typeCode(personal, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        waitForToast("验证码错误");
        assertFalse(personal.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("sso_tk"));

        // The password check answered with an error status, then not at all: each is told, and no login is sent.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            // A length of -1 sends the 503 with no body, and the toast shows its reason phrase.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        SPUtils.getInstance().put("server", "http://127.0.0.1:" + down.getAddress().getPort());
        personal.clear(null);
        typeCode(personal, code);
        waitForToast("Service Unavailable");
        // With the server stopped, nothing answers on that port, so the next try shows the network
        // failure message.
        down.stop(0);
        personal.clear(null);
        typeCode(personal, code);
        waitForToast("网络连接失败");
        assertFalse(personal.isFinishing());
    }

    @Test
    public void presenterCommandsAndResultCodes() {
        PersonalActivity personal = start(PersonalActivity.class, null);
        TextView getCode = personal.findViewById(R.id.getCode);
        LoginPresenterImpl presenter = new LoginPresenterImpl(personal, 4);
        // The presenter is handed the screen through these two calls before any command is sent.
        presenter.getInfo(personal, false);
        presenter.setPersonalActivity(personal);
        // A five-digit number gets the format message and leaves the button label on the resend
        // text.
        presenter.SendCodeClick("12345");
        waitForToast("手机号格式不正确");
        assertEquals("重新发送", getCode.getText().toString());
        presenter.SendCodeClick("13700000007");
        waitForToast("发送成功");
        String code = server.lastCode("13700000007");
        // Both steps are sent with the same issued code; the screen then finishes with 264, and
        // the token's user is the one with this mobile, whose id is also saved as uid.
        presenter.finishRegisterCodeClick(2, "13700000007", code);
        presenter.finishRegisterCodeClick(3, "13700000007", code);
        waitFor(personal::isFinishing);
        assertEquals(264, shadowOf(personal).getResultCode());
        String uid = server.tokens.get(SPUtils.getInstance().getString("sso_tk"));
        assertEquals("13700000007", server.users.get(uid).get("mobile").getAsString());
        assertEquals(uid, SPUtils.getInstance().getString("uid"));

        PersonalActivity info = start(PersonalActivity.class, null);
        LoginPresenterImpl second = new LoginPresenterImpl(info, 4);
        second.getInfo(info, false);
        second.finishInputConfirmClick("13700000007", "", "INV1");
        // The one-slot array lets the lambda keep the intent it pops, because nextStarted removes
        // it and a captured local must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(info)) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // This command opens MainActivity on page 0 and stores the invite code on the server's
        // user, without finishing the screen.
        assertEquals(0, started[0].getIntExtra("page", -1));
        assertEquals("INV1", server.users.get(uid).get("invitedCode").getAsString());
        assertFalse(info.isFinishing());

        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.dept_login));
        // A cancelled department login is not passed on: LoginActivity stays open and keeps
        // RESULT_CANCELED.
        shadowOf(login).receiveResult(opened(login, DeptloginActivity.class, 261).intent, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }

    @Test
    public void loginDialogRegistersOnlyThroughItsButtonsAndRecoversAPassword() {
        // The deep copy keeps the changes for user 77 away from user 2, and the same object is
        // read later to check the new password.
        JsonObject user = server.users.get("2").deepCopy();
        user.addProperty("id", "77");
        user.addProperty("mobile", "13700000077");
        server.users.put("77", user);
        PersonalActivity host = start(PersonalActivity.class, null);
        LoginPresenterImpl presenter = new LoginPresenterImpl(host, 4);
        presenter.getInfo(host, false);
        presenter.setLoginDialog(3);
        Dialog protocol = ShadowDialog.getLatestDialog();
        // Back does not dismiss the protocol dialog; only the disagree text does.
        protocol.onBackPressed();
        assertTrue(protocol.isShowing());
        click(protocol.findViewById(R.id.user_protocol_disaggreetext));
        assertFalse(protocol.isShowing());

        presenter.setLoginDialog(2);
        // Several dialogs have been shown, so the login dialog is picked as the one that holds the
        // finish button rather than as the latest one.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_finish_btn) != null).findFirst().get();
        View root = dialog.getWindow().getDecorView();
        assertTrue(dialog.isShowing());
        click(root.findViewById(R.id.dialog_login_forget_view));
        type(root, R.id.dialog_login_mobile_edit, "13700000077");
        click(root.findViewById(R.id.dialog_login_send_text));
        waitForToast("发送成功");
        assertEquals("60s", ((TextView) root.findViewById(R.id.dialog_login_send_text)).getText().toString());
        type(root, R.id.dialog_login_registercode_edit, server.lastCode("13700000077"));
        click(root.findViewById(R.id.dialog_finish_btn));
        // With a right code, the finish button verifies it and reveals the repeat-password field.
        waitFor(() -> root.findViewById(R.id.dialog_login_inputaggin_view).getVisibility() == View.VISIBLE);
        type(root, R.id.dialog_login_password_edit, "abc123");
        type(root, R.id.dialog_login_inputaggin_edit, "abc123");
        click(root.findViewById(R.id.dialog_finish_btn));
        waitForToast("提交成功，请用新密码登录");
        // The server stores the new password as its MD5 hash.
        assertEquals(MD5Util.encrypt("abc123"), user.get("password").getAsString());
        type(root, R.id.dialog_login_password_edit, "abc123");
        // With the new password typed and dialog_login_checkbtn tapped, the finish button logs in
        // and the host ends with 262.
        click(root.findViewById(R.id.dialog_login_checkbtn));
        click(root.findViewById(R.id.dialog_finish_btn));
        waitFor(host::isFinishing);
        assertEquals(262, shadowOf(host).getResultCode());
    }
}
