/*
 * Starts PayActivity with extras built from a record made by ReportJobsTest.record, then checks
 * that neither payment choice marks the record paid. The first test presses pay with the default
 * WeChat choice and sees the not-installed toast and a sticky String event. It then selects alipay
 * and waits for the activity's private info field and any new worker threads before asserting that
 * nothing changed. The second test shows that the type extra "1" finishes only the screen that
 * carried it.
 */
package com.valnedor.scoliosis.pay;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.test.ReportJobsTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: PayActivity with the extras the test tab gives; neither WeChat Pay nor the Alipay stand-in pays. */
public class PayJobTest extends AppTestBase {

    /**
     * Copies the record's order number and id; the amount key is spelled totalamout, the same key
     * ReportJobsTest and ScreeningJobsTest read from the payment intents the app starts.
     */
    private static Intent payIntent(JsonObject record) {
        return new Intent()
                .putExtra("ordernum", record.get("orderNum").getAsString())
                .putExtra("totalamout", "20.0")
                .putExtra("orderid", record.get("orderId").getAsString())
                .putExtra("body", "脊柱侧弯")
                .putExtra("subject", "脊柱侧弯测评");
    }

    @Test
    public void wechatNotInstalledAndAlipayUnpaidLeaveTheRecordUnpaid() throws Exception {
        // Sticky events outlive a test, so they are cleared before checking the one this test's
        // click leaves behind.
        EventBus.getDefault().removeAllStickyEvents();
        loginAs("2");
        JsonObject record = ReportJobsTest.record("2", "张小明", "2024-03-10 09:00:00", 0, 0);
        PayActivity activity = start(PayActivity.class, payIntent(record));

        click(activity.findViewById(R.id.gopay));
        waitForToast("您尚未安装微信客户端");
        // Even with WeChat missing, a sticky String event with value "2" is left on the default
        // bus.
        assertEquals("2", EventBus.getDefault().getStickyEvent(String.class));

        // Toast count taken before the alipay steps so the end can prove that path showed no toast
        // at all.
        int toasts = ShadowToast.shownToastCount();
        click(activity.findViewById(R.id.alipay));
        // Threads alive before the click. Any new thread named like Thread-N is joined for up to
        // ten seconds below, so work it posts back is run before the asserts.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        click(activity.findViewById(R.id.gopay));
        // info is private, so reflection reads it; the wait ends once the activity has built it,
        // and it must not be empty.
        Field info = PayActivity.class.getDeclaredField("info");
        info.setAccessible(true);
        waitFor(() -> {
            try {
                return info.get(activity) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(((String) info.get(activity)).isEmpty());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().matches("Thread-\\d+")) {
                thread.join(10000);
            }
        }
        // Runs whatever the joined threads posted to the main looper, so a late finish, start or
        // toast would be seen.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The server record still has payStatus 0 after both attempts.
        assertEquals(0, server.records.get(record.get("id").getAsString()).get("payStatus").getAsInt());
    }

    /** Type "1" closes the screen once WeChat Pay is asked for; a payment screen opened later stays open. */
    @Test
    public void aLaterPaymentScreenStaysOpenAfterAWeChatPaymentOfType1() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        loginAs("2");
        JsonObject record = ReportJobsTest.record("2", "张小明", "2024-03-10 09:00:00", 0, 0);
        // With type "1" this first screen finishes after the WeChat attempt; the second start,
        // without the extra, must not be finished by that earlier attempt.
        PayActivity first = start(PayActivity.class, payIntent(record).putExtra("type", "1"));
        click(first.findViewById(R.id.gopay));
        waitForToast("您尚未安装微信客户端");
        assertTrue(first.isFinishing());
        assertFalse(start(PayActivity.class, payIntent(record)).isFinishing());
    }
}
