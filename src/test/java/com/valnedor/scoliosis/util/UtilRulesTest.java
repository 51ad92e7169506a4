/*
 * Runs the app's utility helpers on fixed inputs and compares exact results. The DataHelper test
 * builds on the seeded user "1" from the inherited server field. It reads every stored value back
 * through SPUtils after each save or clear, so its steps must run in the order written. The
 * compression test needs Robolectric's native graphics mode to build a real bitmap. The permission
 * test sets modes on Robolectric's app-ops shadow and reads the started intent through the
 * inherited nextStarted helper.
 */
package com.valnedor.scoliosis.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import com.valnedor.scoliosis.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppOpsManager;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BodyReaderUtil's phone and password rules, MD5Util's digest, DataHelper's save and clear, ColorUtils, FileCompression,
 * InfoUtil's settings-write permission.
 */
public class UtilRulesTest extends AppTestBase {

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(BodyReaderUtil.isPhone("13800000001"));
        assertTrue(BodyReaderUtil.isPhone("19912345678"));
        // The rejected cases cover a second digit of 2, ten digits, twelve digits, a trailing
        // letter, a leading 2 and the empty string.
        for (String bad : new String[]{"12800000001", "1380000000", "138000000012", "1380000000a", "23800000001", ""}) {
            assertFalse(bad, BodyReaderUtil.isPhone(bad));
        }
        // isError is true for a password that breaks the rule. These passing cases mark both ends
        // of the range: six and sixteen ASCII letters or digits.
        for (String ok : new String[]{"abc123", "ABCdef", "1234567890abcdef"}) {
            assertFalse(ok, BodyReaderUtil.isError(ok));
        }
        // The failing cases sit just outside the rule: five and seventeen characters, an
        // underscore, a space and non-ASCII characters.
        for (String bad : new String[]{"", "abc12", "1234567890abcdefg", "abc_123", "abc 123", "密码123456"}) {
            assertTrue(bad, BodyReaderUtil.isError(bad));
        }
    }

    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.encrypt("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.encrypt(""));
        // This digest comes from the UTF-8 bytes of the text, so hashing the Chinese characters in
        // any other encoding would fail here.
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Util.encrypt("中文"));
    }

    @Test
    public void saveUserInfoOverwritesAndClearKeepsTheDepartment() throws Exception {
        SPUtils sp = SPUtils.getInstance();
        DataHelper.saveToken("tk");
        DataHelper.saveUserInfo(new JSONObject(server.users.get("1").toString()));
        assertEquals("1", sp.getString(DataHelper.UID));
        assertEquals("阳光小学", sp.getString(DataHelper.NAME));
        assertEquals("13800000001", sp.getString(DataHelper.MOBILE));
        assertEquals("100", sp.getString("deptId"));
        assertEquals(2, sp.getInt(DataHelper.VIP));
        // A null argument is ignored, and the values saved for user 1 stay in place.
        DataHelper.saveUserInfo(null);
        assertEquals("1", sp.getString(DataHelper.UID));
        // A partial object overwrites every field instead of keeping user 1's values. Keys it
        // lacks come back as an empty string, and VIP comes back as 0.
        DataHelper.saveUserInfo(new JSONObject("{\"id\":\"9\",\"headSculpture\":\"h.png\"}"));
        assertEquals("9", sp.getString(DataHelper.UID));
        assertEquals("h.png", sp.getString(DataHelper.AVATAR));
        assertEquals("", sp.getString("deptName"));
        assertEquals(0, sp.getInt(DataHelper.VIP));

        // User 1 is saved again first so that the department values kept by clearUserInfo are not
        // empty.
        DataHelper.saveUserInfo(new JSONObject(server.users.get("1").toString()));
        // Clearing empties the token and identity keys and sets VIP to -1. It leaves the
        // department and the server address untouched.
        DataHelper.clearUserInfo();
        for (String key : new String[]{DataHelper.SSO_TK, DataHelper.UID, DataHelper.NAME, DataHelper.MOBILE, DataHelper.AVATAR}) {
            assertEquals(key, "", sp.getString(key));
        }
        assertEquals(-1, sp.getInt(DataHelper.VIP));
        assertEquals("100", sp.getString("deptId"));
        assertEquals("阳光小学", sp.getString("deptName"));
        assertEquals(server.url(), sp.getString("server"));
    }

    @Test
    public void gradientOfAColourWithLowAlpha() {
        // Halfway between transparent white and opaque black, each channel is 127.5, which
        // truncates to 0x7f. Alpha is blended like the colour channels.
        assertEquals("#7f7f7f7f", ColorUtils.calcColor(0x00ffffff, 0xff000000, 0.5f));
        // Equal end colours give the colour back at any fraction. The result is eight lower-case
        // hex digits and keeps the leading zero of alpha 0x0a.
        assertEquals("#0a102030", ColorUtils.calcColor(0x0a102030, 0x0a102030, 0.3f));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compressionOfADetailedPhotoAndAFailedSave() {
        // Seeded black-and-white noise gives a repeatable picture with no smooth areas. A width of
        // 1200 after compressImage shows that the pixel size is kept.
        Random random = new Random(1);
        int[] pixels = new int[1200 * 1200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextBoolean() ? 0xff000000 : 0xffffffff;
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 1200, 1200, Bitmap.Config.ARGB_8888);
        assertEquals(1200, FileCompression.compressImage(photo).getWidth());
        // The fixed shared-storage folder does not exist on this host, so the write fails.
        assertNull(FileCompression.saveBitmapFile(photo));
    }

    @Test
    public void settingsWritePermissionOpensTheSystemScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowAppOpsManager appOps = shadowOf(activity.getSystemService(AppOpsManager.class));
        // MODE_ERRORED for this uid and package makes the check fail, and the failed check sends
        // the user to the system settings screen.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(InfoUtil.verifySettingsPermissions(activity));
        Intent intent = nextStarted(activity);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), intent.getData());
        // Once the mode is set to allowed, the same call returns true.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(InfoUtil.verifySettingsPermissions(activity));
    }
}
