/*
 * Drives the screening request form on the test tab for a personal account (user 2) and a
 * department account (user 1), feeding photos back as activity results. Native graphics mode lets
 * Bitmap really compress and decode, so uploaded images keep their widths. openTestTab starts
 * MainActivity on tab 0 and checks that only TestFragment is visible; ReportJobsTest uses it too.
 * pickPhotoSource opens the photo-source dialog, and takePhoto answers the camera with JPEG bytes.
 * waitForPhoto then waits for the upload, the shown bitmap's width and the success toast. Each
 * test fills the form and checks the server's record, its detection user and what the screen does
 * next.
 */
package com.valnedor.scoliosis.test;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnedor.scoliosis.AppTestBase;
import com.valnedor.scoliosis.R;
import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the screening request form of the test tab, for a personal and a department account. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreeningJobsTest extends AppTestBase {

    static MainActivity openTestTab() {
        MainActivity activity = start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // For every fragment, being visible must equal being a TestFragment, so any other
            // visible fragment or a hidden TestFragment fails.
            assertTrue(fragment.isVisible() == fragment instanceof TestFragment);
        }
        return activity;
    }

    /**
     * Solid-colour bitmap compressed to JPEG at quality 90; each call picks its own width, so the
     * bitmap shown afterwards can be told apart by width.
     */
    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Opens the camera dialog from the back-photo card and taps one of its entries; returns the intent it started. */
    private static Intent pickPhotoSource(MainActivity activity, int entry) {
        // Storage and camera permissions are granted up front, and the test then expects the
        // dialog on the card click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity.findViewById(R.id.m_evaluate_back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(entry));
        // Choosing an entry must also close the dialog; the intent it started is returned for the
        // test to answer.
        assertFalse(dialog.isShowing());
        return nextStarted(activity);
    }

    private static void waitForPhoto(MainActivity activity, int files, int width) {
        // Waits for the server file count to reach the expected total, then for the back image to
        // hold a bitmap of the given width, then for the success toast.
        waitFor(() -> server.files.size() == files);
        ImageView back = activity.findViewById(R.id.ivBodyBack);
        waitFor(() -> back.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) back.getDrawable()).getBitmap().getWidth() == width);
        waitForToast("上传成功");
    }

    private static void pick(MainActivity activity, int picker, int item) {
        click(activity.findViewById(picker));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    /** The camera path: MyCameraActivity answers the JPEG bytes as extra "data"; returns the uploaded file's URL. */
    private static String takePhoto(MainActivity activity, int width) {
        // File names before the upload, so the single new upload can be found by set difference;
        // its URL is built the way record() builds photo URLs.
        Set<String> files = new HashSet<>(server.files.keySet());
        Intent camera = pickPhotoSource(activity, R.id.m_dialog_camera_take);
        assertEquals("com.valnedor.scoliosis.aMain.activity.MyCameraActivity", camera.getComponent().getClassName());
        // Answers the camera intent with OK and JPEG bytes of the requested width and height 48.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", jpeg(width, 48)));
        waitForPhoto(activity, files.size() + 1, width);
        Set<String> added = new HashSet<>(server.files.keySet());
        added.removeAll(files);
        return server.url() + "/files/" + added.iterator().next();
    }

    @Test
    public void personalRequestUploadsBackPhotoCreatesUnpaidRecordAndOpensPayment() throws Exception {
        loginAs("2");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = openTestTab();
        // For the personal account the header field shows the account's name rather than a school.
        assertEquals("张家长", ((TextView) activity.findViewById(R.id.schoolName)).getText().toString());

        Intent album = pickPhotoSource(activity, R.id.m_dialog_camera_select);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg(40, 30));
        }
        int files = server.files.size();
        // Album path: the result carries a file Uri, and the upload then shows a bitmap 40 wide.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForPhoto(activity, files + 1, 40);

        // A second photo through the camera; the record below must carry this URL, so the later
        // upload replaces the album one.
        String photo = takePhoto(activity, 64);

        // With no name, submit shows the enter-name toast and disables itself; five seconds of
        // looper time re-enable it.
        click(activity.findViewById(R.id.submitPhotogra));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.submitPhotogra).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.findViewById(R.id.submitPhotogra).isEnabled());

        ((EditText) activity.findViewById(R.id.name)).setText("张小明");
        // Selects the nv option; the record then has memberSex 2, while the department test, which
        // leaves it alone, stores 1.
        activity.findViewById(R.id.nv).performClick();
        int records = server.records.size();
        click(activity.findViewById(R.id.submitPhotogra));
        Intent pay = waitForStarted(activity);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Keeps the last matching record; the size check below proves exactly one record was
        // added.
        JsonObject record = null;
        for (JsonObject r : server.records.values()) {
            if ("张小明".equals(r.get("memberName").getAsString()) && "2".equals(r.get("userId").getAsString())) {
                record = r;
            }
        }
        assertEquals(records + 1, server.records.size());
        assertEquals(0, record.get("payStatus").getAsInt());
        assertEquals(0, record.get("resultStatus").getAsInt());
        assertEquals(2, record.get("memberSex").getAsInt());
        assertEquals(photo, record.get("photo").getAsString());
        // The record links to a detection user stored on the server for the same account.
        JsonObject detected = server.detectionUsers.get(record.get("detectionUserId").getAsString());
        assertEquals("2", detected.get("userId").getAsString());
        assertEquals(record.get("orderNum").getAsString(), pay.getStringExtra("ordernum"));
        assertEquals(record.get("orderId").getAsString(), pay.getStringExtra("orderid"));
        assertEquals("20.0", pay.getStringExtra("totalamout"));
        assertEquals("脊柱侧弯", pay.getStringExtra("body"));
        assertEquals("脊柱侧弯测评", pay.getStringExtra("subject"));
        // After submitting, the form's name field is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void departmentRequestPicksGradeAndClassAndSubmits() throws Exception {
        loginAs("1");
        MainActivity activity = openTestTab();
        assertEquals("阳光小学", ((TextView) activity.findViewById(R.id.schoolName)).getText().toString());
        TextView grade = activity.findViewById(R.id.grade);
        TextView classs = activity.findViewById(R.id.classs);
        // The grade and class pickers get their listeners only after their data loads, so the test
        // waits for that before picking.
        waitFor(() -> activity.findViewById(R.id.gradelin).hasOnClickListeners());

        // Item index 1 picks the second grade, and the class picker then offers that grade's
        // classes.
        pick(activity, R.id.gradelin, 1);
        assertEquals("二年级", grade.getText().toString());
        pick(activity, R.id.classlin, 1);
        assertEquals("二年级2班", classs.getText().toString());
        String photo = takePhoto(activity, 56);
        ((EditText) activity.findViewById(R.id.name)).setText("李小红");
        click(activity.findViewById(R.id.submitPhotogra));
        // Department accounts also need a student number before a record is created.
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.stuNumber)).setText("20230215");
        click(activity.findViewById(R.id.submitPhotogra));
        waitForToast("提交成功!");
        JsonObject record = null;
        for (JsonObject r : server.records.values()) {
            if ("李小红".equals(r.get("memberName").getAsString())) {
                record = r;
            }
        }
        // The record is expected to carry deptId 122 for the picked class, the uploaded photo, the
        // student number and user 1.
        assertEquals("122", record.get("deptId").getAsString());
        assertEquals(photo, record.get("photo").getAsString());
        assertEquals("20230215", record.get("studentNumber").getAsString());
        assertEquals("1", record.get("userId").getAsString());
        assertEquals(1, record.get("memberSex").getAsInt());
        assertEquals(0, record.get("payStatus").getAsInt());

        // After a successful submit the form no longer holds the earlier photo. A new name alone
        // is rejected with the upload-photo toast, and no record is added.
        int records = server.records.size();
        ((EditText) activity.findViewById(R.id.name)).setText("李小刚");
        click(activity.findViewById(R.id.submitPhotogra));
        assertEquals("请上传背部照片", ShadowToast.getTextOfLatestToast());
        assertEquals(records, server.records.size());
    }

    @Test
    public void loggedOutSubmitAsksForTheName() {
        // Logged out, the name check is the first rule a submit hits.
        MainActivity activity = openTestTab();
        click(activity.findViewById(R.id.submitPhotogra));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }
}
