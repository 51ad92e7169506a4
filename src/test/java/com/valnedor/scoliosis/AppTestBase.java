/*
 * Base class for the Robolectric tests. Before each test it makes sure one StubServer is running,
 * points the app's "server" setting at its url, and sets isFirstUse and isNewUse to false. click
 * and start idle the main looper around their action, and waitFor keeps idling it until a
 * condition holds. loginAs registers a new token on the server for the user and saves the same
 * token and user JSON through DataHelper.
 */
package com.valnedor.scoliosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.server.StubServer;
import com.valnedor.scoliosis.util.DataHelper;
import com.valnedor.scoliosis.util.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the stand-in backend, which the app reaches through its "server" setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        // Static and started only once, so every test class run in the same JVM shares one server
        // instance.
        if (server == null) {
            server = StubServer.start();
        }
        SPUtils.getInstance().put("server", server.url());
        SPUtils.getInstance().put("isFirstUse", false);
        SPUtils.getInstance().put("isNewUse", false);
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each idle and before any sleep, so a
        // condition that already holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() runs create, start, post-create, resume and visible; the idle that follows runs
        // anything those steps posted to the main looper.
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // only once. waitForStarted only peeks while waiting, so the wait does not consume it.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    /** Logs a seed or new user in on the server and stores the session as the app's login does. */
    protected static JsonObject loginAs(String userId) throws Exception {
        // user is null for an id the server does not hold, and toString below then throws
        // NullPointerException.
        JsonObject user = server.users.get(userId);
        // A new random token on each call, registered on the server before it is saved in the app.
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, userId);
        DataHelper.saveToken(token);
        DataHelper.saveUserInfo(new JSONObject(user.toString()));
        return user;
    }
}
