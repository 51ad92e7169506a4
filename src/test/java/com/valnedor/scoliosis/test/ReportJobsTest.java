/*
 * Seeds records on the test server and drives the test tab's report list, the list adapter on its
 * own, and ScoliosisReportActivity. newPersonalUser gives each test a fresh account, so the list
 * holds only records made there. record builds a server record with a decodable photo file and
 * order fields, and PayJobTest reuses it. rows, names and row read the RecyclerView after idling
 * the main looper, and waitForNames polls until the names match. The tests cover status icons,
 * refresh, delete, tap handling by status, the sort toggle with the date filter, and loading or
 * rejecting a report.
 */
package com.valnedor.scoliosis.test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.pay.PayActivity;
import com.valnedor.scoliosis.test.activity.ScoliosisReportActivity;
import com.valnedor.scoliosis.test.adapt.ScoliosisRecorAdapter;
import com.valnedor.scoliosis.test.been.ScoliosisRecordBeen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: the report list of the test tab and the report screen, with the list's sort and date rules. */
@Config(qualifiers = "h1200dp")
public class ReportJobsTest extends AppTestBase {

    /** Logs in a fresh personal account, so the list holds only this test's records. */
    private static String newPersonalUser() throws Exception {
        JsonObject user = server.users.get("2").deepCopy();
        // An 8-character slice of a random UUID keeps accounts from different tests and runs
        // apart; mobile is cleared on the copy.
        String id = "u" + UUID.randomUUID().toString().substring(0, 8);
        user.addProperty("id", id);
        user.addProperty("mobile", "");
        server.users.put(id, user);
        loginAs(id);
        return id;
    }

    /** A record with its order, as the server's create endpoint stores it. */
    public static JsonObject record(String userId, String name, String createDate, int resultStatus, int payStatus) throws IOException {
        JsonObject rec = new JsonObject();
        // Random id prefixed with r; the order id and number below derive from it (o plus id, n
        // plus id), so each record has its own order.
        String id = "r" + UUID.randomUUID().toString().substring(0, 8);
        rec.addProperty("id", id);
        rec.addProperty("userId", userId);
        rec.addProperty("memberName", name);
        rec.addProperty("studentNumber", "");
        rec.addProperty("deptId", "");
        rec.addProperty("createDate", createDate);
        rec.addProperty("resultStatus", resultStatus);
        rec.addProperty("payStatus", payStatus);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 40x30 JPEG is written into the server's files map under the record id, and photo
        // points at its /files/ URL. Screens that load the photo therefore get a decodable image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        server.files.put(id + ".jpg", photo.toByteArray());
        rec.addProperty("photo", server.url() + "/files/" + id + ".jpg");
        // Only tested records (resultStatus 1) carry a result text; the others get an empty
        // string.
        rec.addProperty("result", resultStatus == 1 ? "轻度侧弯" : "");
        rec.addProperty("orderId", "o" + id);
        rec.addProperty("orderNum", "n" + id);
        rec.addProperty("totalAmount", 20.0);
        server.records.put(id, rec);
        return rec;
    }

    private static List<View> rows(MainActivity activity) {
        // Idles 20 ms of main-looper time so pending binding and layout run first. Only children
        // the RecyclerView has laid out are returned, so rows off screen would be missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = activity.findViewById(R.id.recycler);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) {
            // Strips the name label prefix so rows compare by bare name.
            names.add(((TextView) row.findViewById(R.id.username)).getText().toString().replace("姓名：", ""));
        }
        return names;
    }

    private static void waitForNames(MainActivity activity, String... names) {
        // The list must match these names in this exact order; the wait keeps re-reading rows
        // until it does.
        waitFor(() -> names(activity).equals(Arrays.asList(names)));
    }

    private static View row(MainActivity activity, String name, int id) {
        // Picks the row at the index of its name. An absent name gives index -1, and get then
        // throws.
        return rows(activity).get(names(activity).indexOf(name)).findViewById(id);
    }

    /**
     * Reads the background of the undo view inside the given view and returns the resource it was
     * created from, or 0 when there is no background, so 0 means no status icon.
     */
    private static int iconOf(View row) {
        Drawable icon = row.findViewById(R.id.undo).getBackground();
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    public void reportListShowsStatesRefreshesDeletesAndOpensByState() throws Exception {
        String user = newPersonalUser();
        record(user, "王测试", "2024-01-10 09:00:00", 0, 0);
        JsonObject unpaid = record(user, "王未付", "2024-02-10 09:00:00", 1, 0);
        JsonObject done = record(user, "王完成", "2024-03-10 09:00:00", 1, 1);
        MainActivity activity = ScreeningJobsTest.openTestTab();
        // Three records created oldest to newest appear newest first by default.
        waitForNames(activity, "王完成", "王未付", "王测试");
        // The date label shows only the day part of createDate, after its label prefix.
        assertEquals("测评日期： 2024-02-10", ((TextView) row(activity, "王未付", R.id.data)).getText().toString());
        // Untested rows show the undo icon, tested but unpaid rows the nopay icon, and paid rows
        // none.
        assertEquals(R.mipmap.undo, iconOf(row(activity, "王测试", R.id.health)));
        assertEquals(R.mipmap.nopay, iconOf(row(activity, "王未付", R.id.health)));
        assertEquals(0, iconOf(row(activity, "王完成", R.id.health)));

        JsonObject added = record(user, "王新增", "2024-04-10 09:00:00", 0, 0);
        // The refresh listener is a private SwipeRefreshLayout field, so reflection fetches it and
        // calls onRefresh as a pull gesture would. One second of looper time then lets the reload
        // finish.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refreshLayout))).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForNames(activity, "王新增", "王完成", "王未付", "王测试");

        // Delete first asks for confirmation; accepting removes the row and the server record.
        click(row(activity, "王新增", R.id.delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除此报告", shadowOf(confirm).getTitle().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForNames(activity, "王完成", "王未付", "王测试");
        assertFalse(server.records.containsKey(added.get("id").getAsString()));

        // An untested record only toasts and starts nothing.
        click(row(activity, "王测试", R.id.health));
        assertEquals("测试进行中，请稍后查看", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        // An unpaid record opens an unpaid-order dialog, and its positive button starts
        // PayActivity with the record's order fields and the amount string.
        click(row(activity, "王未付", R.id.health));
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单未支付", shadowOf(pay).getTitle().toString());
        click(pay.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent payIntent = waitForStarted(activity);
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(unpaid.get("orderNum").getAsString(), payIntent.getStringExtra("ordernum"));
        assertEquals(unpaid.get("orderId").getAsString(), payIntent.getStringExtra("orderid"));
        assertEquals("20.0", payIntent.getStringExtra("totalamout"));

        // A paid record opens the report screen with the record id and member name as extras.
        click(row(activity, "王完成", R.id.health));
        Intent report = nextStarted(activity);
        assertEquals(ScoliosisReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(done.get("id").getAsString(), report.getStringExtra("recordid"));
        assertEquals("王完成", report.getStringExtra("name"));
    }

    /** A row bound again to a tested, paid record without a student number keeps nothing of the record before. */
    @Test
    public void reusedRowShowsOnlyItsNewRecord() {
        // The first record has a student number and is untested and unpaid. Binding the second
        // into the same holder must clear both the number and the status icon.
        List<ScoliosisRecordBeen.DataBean.ListBean> list = new Gson().fromJson("["
                + "{memberName:'王测试',createDate:'2024-01-10 09:00:00',studentNumber:'20230215',resultStatus:0,payStatus:0},"
                + "{memberName:'王完成',createDate:'2024-03-10 09:00:00',studentNumber:'',resultStatus:1,payStatus:1}]",
                new TypeToken<List<ScoliosisRecordBeen.DataBean.ListBean>>() { }.getType());
        Context context = RuntimeEnvironment.getApplication();
        ScoliosisRecorAdapter adapter = new ScoliosisRecorAdapter(context, list);
        // The FrameLayout only serves as the parent for inflation, with view type 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.studentNumber)).getText().toString());
        assertEquals(0, iconOf(holder.itemView));
    }

    @Test
    public void sortToggleAndDateFilterPickWhatTheServerLists() throws Exception {
        String user = newPersonalUser();
        // Two records share a day at different hours, so the date filter keeps two, and the order
        // toggle still shows among them.
        record(user, "甲", "2024-01-10 09:00:00", 1, 1);
        record(user, "乙", "2024-02-10 09:00:00", 1, 1);
        record(user, "丙", "2024-02-10 15:00:00", 1, 1);
        MainActivity activity = ScreeningJobsTest.openTestTab();
        TextView order = activity.findViewById(R.id.time);
        TextView date = activity.findViewById(R.id.timedata);
        waitForNames(activity, "丙", "乙", "甲");
        assertEquals("时间倒序", order.getText().toString());

        // The toggle flips the label to ascending and reloads the list oldest first.
        click(activity.findViewById(R.id.timesequ));
        assertEquals("时间正序", order.getText().toString());
        waitForNames(activity, "甲", "乙", "丙");

        click(date);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) picker.findViewById(R.id.timepicker)).getChildAt(0)).updateDate(2024, 1, 10);
        assertEquals("2024-02-10", ((TextView) picker.findViewById(R.id.time_picker_tv_selecttime)).getText().toString());
        // Finish copies the chosen day into the filter label, and the reload lists only records
        // from that day.
        click(picker.findViewById(R.id.time_picker_tv_finish));
        assertEquals("2024-02-10", date.getText().toString());
        waitForNames(activity, "乙", "丙");

        // Toggling again keeps the day filter and reverses only the order.
        click(activity.findViewById(R.id.timesequ));
        assertEquals("时间倒序", order.getText().toString());
        waitForNames(activity, "丙", "乙");
    }

    @Test
    public void reportScreenShowsTheRecord() throws Exception {
        String user = newPersonalUser();
        JsonObject done = record(user, "王完成", "2024-03-10 09:00:00", 1, 1);
        Intent intent = new Intent().putExtra("recordid", done.get("id").getAsString()).putExtra("name", "王完成");
        ScoliosisReportActivity activity = start(ScoliosisReportActivity.class, intent);
        TextView date = activity.findViewById(R.id.date);
        // The full createDate text is shown once the report loads; then the result, the name and
        // the photo loaded from the server URL are checked.
        waitFor(() -> date.getText().toString().equals("2024-03-10 09:00:00"));
        assertEquals("轻度侧弯", ((TextView) activity.findViewById(R.id.report_result)).getText().toString());
        assertEquals("王完成", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        ImageView photo = activity.findViewById(R.id.ivBodyBack);
        waitFor(() -> {
            // Idling inside the poll lets the image loader's posted work run so the drawable can
            // arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return photo.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void rejectedReportRequestShowsTheServerMessage() throws Exception {
        newPersonalUser();
        // An unknown record id makes the server reply with an error message, which is shown as a
        // toast while the date and name stay empty.
        ScoliosisReportActivity activity = start(ScoliosisReportActivity.class, new Intent().putExtra("recordid", "missing").putExtra("name", "王"));
        waitForToast("记录不存在");
        assertEquals("", ((TextView) activity.findViewById(R.id.date)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.name)).getText().toString());
    }
}
