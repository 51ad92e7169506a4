/*
 * Drives the My tab of MainActivity with Robolectric, against the `server` object from
 * AppTestBase. The tests seed that object's maps (users, feedback, tokens, requests) and read them
 * back. newUser clones user "2" into a separate account and logs in, so each test changes only its
 * own record. passwordPopup and typePasswords wrap the change-password popup, and open checks an
 * intent's target before starting it. The first test runs the about pages, feedback, first-time
 * and repeat password setting, cache cleaning, the contact popup and logout in order on one
 * MainActivity. The second test checks each input rule of the password popup.
 */
package com.valnedor.scoliosis.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.login.activity.LoginActivity;
import com.valnedor.scoliosis.my.activity.FeedbackActivity;
import com.valnedor.scoliosis.my.activity.TykjActivity;
import com.valnedor.scoliosis.util.SPUtils;
import com.valnedor.scoliosis.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the My tab's entries for a logged-in user. */
public class MyTabJobTest extends AppTestBase {
    /**
     * Expected values of the user record's password field once the popup has set the password to
     * the text the tests type. They are compared as strings with what the server holds.
     */
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Deep-copies user "2" so the new account has all its fields while user "2" stays untouched.
     * It then overrides id, mobile, name and password, registers the copy under its id and logs
     * in. The same object is returned and stored, so later assertions see the server's changes to
     * it. An empty password makes the popup run in set mode, where both fields must match, as the
     * tests below show.
     */
    private static JsonObject newUser(String id, String mobile, String passwordMd5) throws Exception {
        JsonObject user = server.users.get("2").deepCopy();
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("username", "王小明");
        user.addProperty("password", passwordMd5);
        server.users.put(id, user);
        loginAs(id);
        return user;
    }

    /**
     * Fails at once if the intent targets another class, then starts that class with the same
     * intent so its extras reach the new activity.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Robolectric remembers the last PopupWindow the application showed; the password popup and
     * the contact popup are both fetched this way.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the password popup and waits until the server's hasPassword answer has armed its button. */
    private static View passwordPopup(MainActivity main) {
        click(main.findViewById(R.id.password));
        View popup = latestPopup().getContentView();
        // Polled rather than idled once because the answer arrives asynchronously. A click made
        // before the listener exists would do nothing and later toast checks would read stale
        // text.
        waitFor(() -> popup.findViewById(R.id.commify).hasOnClickListeners());
        return popup;
    }

    /**
     * The same popup view is reused across calls, so each call overwrites what the last one typed
     * before pressing commit.
     */
    private static void typePasswords(View popup, String old, String news) {
        ((EditText) popup.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) popup.findViewById(R.id.newpassword)).setText(news);
        click(popup.findViewById(R.id.commify));
    }

    @Test
    public void myTabAboutFeedbackPasswordCacheContactAndLogout() throws Exception {
        // Empty stored password, so the first password step below runs in set mode.
        JsonObject user = newUser("tmy-my", "13900001201", "");
        // Tab index 4 opens MainActivity on the My tab; its header shows the logged-in user's
        // name.
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
        TextView name = main.findViewById(R.id.m_my_username);
        assertEquals("王小明", name.getText().toString());

        click(main.findViewById(R.id.about_us));
        TykjActivity about = open(nextStarted(main), TykjActivity.class);
        click(about.findViewById(R.id.xieyi));
        // The agreement page is started and its WebView load is checked, with the share button
        // hidden. The privacy link below is checked only through its intent's url extra.
        WebViewActivity agreement = open(nextStarted(about), WebViewActivity.class);
        assertEquals("http://app.portal.example/pages/center/account/user-agreement",
                shadowOf((WebView) agreement.findViewById(R.id.m_web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, agreement.findViewById(R.id.share).getVisibility());
        click(about.findViewById(R.id.yinsi));
        Intent privacy = nextStarted(about);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://app.portal.example/pages/center/account/privacy-protocol", privacy.getStringExtra("url"));

        click(main.findViewById(R.id.m_setting_feedback));
        FeedbackActivity feedback = open(nextStarted(main), FeedbackActivity.class);
        // Submitting empty text only shows the enter-content toast. Once text is entered, the
        // screen posts it and finishes, and the server's last feedback entry holds the text and
        // this user's id.
        click(feedback.findViewById(R.id.submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.submit));
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.feedback.get(server.feedback.size() - 1);
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        assertEquals("tmy-my", sent.get("userId").getAsString());

        // Cleared so the check after the two password changes sees only the requests they made.
        server.requests.clear();
        View popup = passwordPopup(main);
        assertEquals("请输入密码", ((EditText) popup.findViewById(R.id.newpassword)).getHint().toString());
        // Set mode: both fields equal. Success sends the user to LoginActivity, stores the
        // expected value and closes the popup.
        typePasswords(popup, "abc123", "abc123");
        assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        assertEquals(MD5_ABC123, user.get("password").getAsString());
        assertFalse(latestPopup().isShowing());
        // The stored password is no longer empty, so the reopened popup asks for the old password
        // instead.
        popup = passwordPopup(main);
        assertEquals("请输入旧密码", ((EditText) popup.findViewById(R.id.oldpassword)).getHint().toString());
        typePasswords(popup, "abc123", "123456");
        assertEquals(LoginActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        assertEquals(MD5_123456, user.get("password").getAsString());
        // No recorded request may contain text ending in "assword=", which covers keys such as
        // password= or newPassword= sent in plain key=value form.
        assertFalse(server.requests.toString(), server.requests.toString().contains("assword="));

        // A file placed in the cache directory must be gone once the clean entry's confirm dialog
        // is accepted.
        File cached = new File(main.getCacheDir(), "tmy-cache.tmp");
        assertTrue(cached.createNewFile());
        click(main.findViewById(R.id.clean));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(cached.exists());

        click(main.findViewById(R.id.concatus));
        PopupWindow contact = latestPopup();
        assertTrue(contact.isShowing());
        click(contact.getContentView().findViewById(R.id.buck));
        assertFalse(contact.isShowing());

        // The token saved under sso_tk must be known to the server before logout and removed on
        // both sides after. The header then returns to the login prompt with the head view
        // enabled.
        String token = SPUtils.getInstance().getString("sso_tk", "");
        assertTrue(server.tokens.containsKey(token));
        click(main.findViewById(R.id.m_setting_loginout));
        waitForToast("退出成功");
        assertFalse(server.tokens.containsKey(token));
        assertEquals("", SPUtils.getInstance().getString("sso_tk", ""));
        assertEquals("登录/注册", name.getText().toString());
        assertTrue(main.findViewById(R.id.view_my_head).isEnabled());
    }

    @Test
    public void passwordPopupRejectsBadInput() throws Exception {
        // The user starts with a stored password, so the popup is in change mode with old and new
        // fields.
        JsonObject user = newUser("tmy-pw", "13900001202", MD5_123456);
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
        View popup = passwordPopup(main);
        // Local checks run in this order before any request: empty old, empty new, then the format
        // check, which rejects "ab 12".
        typePasswords(popup, "", "");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        typePasswords(popup, "123456", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        typePasswords(popup, "123456", "ab 12");
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong old password reaches the server, whose error shows as a toast.
        // The stored value stays as it was.
        typePasswords(popup, "654321", "abc123");
        waitForToast("密码输入有误，请重新输入");
        assertEquals(MD5_123456, user.get("password").getAsString());

        // Logs in a second user with no password on the same MainActivity, so the popup reopened
        // for it is in set mode.
        newUser("tmy-pw2", "13900001203", "");
        popup = passwordPopup(main);
        typePasswords(popup, "abc123", "abc124");
        assertEquals("密码不一样，请重新输入", ShadowToast.getTextOfLatestToast());
        // Comparing toast counts proves each attempt showed a fresh toast. The second pass would
        // otherwise read the same format message left by the first.
        for (String bad : new String[]{"q1w", ""}) {
            int shown = ShadowToast.shownToastCount();
            typePasswords(popup, bad, bad);
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected set-mode attempts changed the stored empty password.
        assertEquals("", server.users.get("tmy-pw2").get("password").getAsString());
    }
}
