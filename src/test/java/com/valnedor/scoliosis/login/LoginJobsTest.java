/*
 * Exercises the login flows against the server held by the base class. The helpers find a fragment
 * of MainActivity, check the next activity started for result, fill a text field, and fill the
 * verification-code boxes one character per box. The first test follows the logged-out entries on
 * the my and test tabs into LoginActivity. It shows that both sub-login result codes, 262 and 264,
 * are passed up as 260, which makes the test tab show the school. The other tests cover SMS-code
 * login with its 60-second resend countdown, and department password login with its remember
 * option.
 */
package com.valnedor.scoliosis.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.login.activity.DeptloginActivity;
import com.valnedor.scoliosis.login.activity.LoginActivity;
import com.valnedor.scoliosis.login.activity.PersonalActivity;
import com.valnedor.scoliosis.login.code.VerificationCodeView;
import com.valnedor.scoliosis.my.MyFragment;
import com.valnedor.scoliosis.test.TestFragment;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-5: login entry points, SMS-code login and department password login against the stand-in server. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Returns the first attached fragment that is an instance of type, so when two fragments share
     * a type the fragment manager's list order decides; if none matches, the test fails with the
     * type's simple name.
     */
    static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    static IntentForResult opened(android.app.Activity activity, Class<?> type, int requestCode) {
        // Pops the next start-for-result record, so each call uses up one start and calls must
        // follow the order in which the screen started them.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // A start from a fragment packs the fragment's index into the upper 16 bits of the request
        // code, so only the lower 16 bits are compared: for example 65795 is 0x10103, and 65795 &
        // 0xffff is 259.
        assertEquals(requestCode, started.requestCode & 0xffff);
        return started;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Writes one character into each child box of the code view in order, so the view needs at
     * least code.length() children, each an EditText; in the tests below, filling the boxes is
     * what sends the code login.
     */
    static void typeCode(PersonalActivity activity, String code) {
        VerificationCodeView view = activity.findViewById(R.id.verificationcodeview);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) view.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void loggedOutEntriesOpenLoginWhoseResultsBecome260AndShowTheLoggedInView() throws Exception {
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 4));
        View head = find(main, MyFragment.class).getView().findViewById(R.id.view_my_head);
        // The head view must be enabled while logged out, so that the tap reaches LoginActivity.
        assertTrue(head.isEnabled());
        click(head);
        // Each logged-out entry in this test opens the login screen with request code 259.
        opened(main, LoginActivity.class, 259);

        click(main.findViewById(R.id.main_bottom_bar_tips1_linear_layout));
        View page = find(main, TestFragment.class).getView();
        TextView school = page.findViewById(R.id.schoolName);
        // While logged out, the school name view shows the login/register prompt, and both it and
        // the back view open the login screen.
        assertEquals("登录/注册", school.getText().toString());
        click(page.findViewById(R.id.m_evaluate_back));
        opened(main, LoginActivity.class, 259);
        click(school);
        Intent loginIntent = opened(main, LoginActivity.class, 259).intent;

        LoginActivity login = start(LoginActivity.class, loginIntent);
        click(login.findViewById(R.id.dept_login));
        IntentForResult dept = opened(login, DeptloginActivity.class, 261);
        click(login.findViewById(R.id.personal_login));
        IntentForResult personal = opened(login, PersonalActivity.class, 263);

        JsonObject user = loginAs("1");
        Intent data = new Intent().putExtra("data", user.toString());
        // 262 is the department screen's success code: LoginActivity answers with 260, passes on
        // the very same data intent, and finishes.
        shadowOf(login).receiveResult(dept.intent, 262, data);
        assertEquals(260, shadowOf(login).getResultCode());
        assertSame(data, shadowOf(login).getResultIntent());
        assertTrue(login.isFinishing());
        // The first LoginActivity has finished, so a fresh one receives the personal screen's 264
        // result.
        LoginActivity again = start(LoginActivity.class, loginIntent);
        shadowOf(again).receiveResult(personal.intent, 264, data);
        assertEquals(260, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());

        // The test tab stays unchanged until MainActivity itself receives the 260 result; then the
        // logged-in user's school name shows, the prompt layout hides and the list appears.
        assertEquals("登录/注册", school.getText().toString());
        shadowOf(main).receiveResult(loginIntent, 260, data);
        assertEquals("阳光小学", school.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.linear).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void smsCodeLoginCountsDownAndSavesTheToken() {
        PersonalActivity activity = start(PersonalActivity.class, null);
        TextView getCode = activity.findViewById(R.id.getCode);
        type(activity.getWindow().getDecorView(), R.id.login_mobile_edit, "13800000002");
        click(getCode);
        waitForToast("发送成功");
        assertEquals(1, ShadowToast.shownToastCount());
        // The code the server last issued for this number, four characters long here.
        String first = server.lastCode("13800000002");
        assertEquals(4, first.length());
        assertEquals("60s", getCode.getText().toString());
        // One second of looper time lowers the label by one, from 60s to 59s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", getCode.getText().toString());

        // A tap during the countdown, for a different number, sends nothing: the label resets to
        // the resend text once the 60 seconds run out, and no code is ever on record for that
        // number.
        type(activity.getWindow().getDecorView(), R.id.login_mobile_edit, "13900000009");
        click(getCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", getCode.getText().toString());
        type(activity.getWindow().getDecorView(), R.id.login_mobile_edit, "13800000002");
        click(getCode);
        // After the countdown the original number can ask again, which gives the second success
        // toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertNull(server.lastCode("13900000009"));

        // Clearing the recorded requests keeps only those that the following code login sends.
        server.requests.clear();
        typeCode(activity, server.lastCode("13800000002"));
        waitFor(activity::isFinishing);
        // Logged out, the stored uid has no password, so the code goes the register way once that answer is in.
        assertEquals(Arrays.asList("GET /app/user/v1.0/hasPassword?userId=", "POST /app/login/v1.0/register"), server.requests.stream()
                .filter(request -> request.contains("assword") || request.contains("/login/")).collect(Collectors.toList()));
        assertEquals(264, shadowOf(activity).getResultCode());
        // The saved sso_tk maps to user 2 on the server, the account of the mobile that was typed.
        assertEquals("2", server.tokens.get(SPUtils.getInstance().getString("sso_tk")));
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("data").contains("13800000002"));
        assertEquals("张家长", SPUtils.getInstance().getString("username"));

        // Logged out, the same account: a wrong code first, then the right one still logs in.
        DataHelper.clearUserInfo();
        PersonalActivity again = start(PersonalActivity.class, null);
        type(again.getWindow().getDecorView(), R.id.login_mobile_edit, "13800000002");
        int shown = ShadowToast.shownToastCount();
        click(again.findViewById(R.id.getCode));
        waitFor(() -> ShadowToast.shownToastCount() == shown + 1);
        String right = server.lastCode("13800000002");
        // Picks a four-digit code that surely differs from the right one: 1111 when the right one
        // is 0000, otherwise 0000.
        typeCode(again, right.equals("0000") ? "1111" : "0000");
        waitForToast("验证码错误");
        // The boxes are cleared before the right code is typed; after one wrong try, the same
        // issued code still logs in.
        again.clear(null);
        typeCode(again, right);
        waitFor(again::isFinishing);
        assertEquals(264, shadowOf(again).getResultCode());
        assertEquals("2", server.tokens.get(SPUtils.getInstance().getString("sso_tk")));
    }

    @Test
    public void departmentPasswordLoginRemembersTheAccountAndSavesTheUser() {
        DeptloginActivity activity = start(DeptloginActivity.class, null);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.dialog_login_mobile_edit, "13800000001");
        type(root, R.id.dialog_login_password_edit, "123456");
        // Ticking the remember box saves the typed account and password at once, before any login
        // is sent.
        activity.findViewById(R.id.remember_password_checkbox).performClick();
        assertEquals("13800000001", SPUtils.getInstance().getString("account"));
        assertEquals("123456", SPUtils.getInstance().getString("password"));
        server.requests.clear();
        click(activity.findViewById(R.id.dept_login_button));
        waitFor(activity::isFinishing);
        assertTrue(server.requests.toString(), server.requests.contains("POST /app/login/v1.0/passwordLogin"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(262, shadowOf(activity).getResultCode());
        assertEquals("1", server.tokens.get(SPUtils.getInstance().getString("sso_tk")));
        // Besides the token, the login saves the user's vip level and the department name and id.
        assertEquals(2, SPUtils.getInstance().getInt("vip"));
        assertEquals("阳光小学", SPUtils.getInstance().getString("deptName"));
        assertEquals("100", SPUtils.getInstance().getString("deptId"));

        DeptloginActivity next = start(DeptloginActivity.class, null);
        // A new screen fills both fields from the remembered values.
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.dialog_login_mobile_edit)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.dialog_login_password_edit)).getText().toString());
        // Unticking clears both saved values to empty strings and leaves the screen open.
        next.findViewById(R.id.remember_password_checkbox).performClick();
        assertEquals("", SPUtils.getInstance().getString("account"));
        assertEquals("", SPUtils.getInstance().getString("password"));
        assertFalse(next.isFinishing());
    }
}
