/*
 * Starts SplashActivity, advances the main looper a second, then builds MainActivity from the
 * intent Splash started and checks its class. It then measures, lays out and draws the main
 * window's decor view at 1080×1920 into a bitmap. The bitmap is saved as
 * target/screens/MainActivity.png, and the path and every non-empty text in the visible view tree
 * are printed.
 */
package com.valnedor.scoliosis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnedor.scoliosis.aMain.MainActivity;
import com.valnedor.scoliosis.login.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, run by the README's start command: the stand-in backend is up and the "server"
 * setting points at it (AppTestBase); the launcher activity starts and reaches the main screen, a
 * PNG of that screen goes to target/screens/ and its visible texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend at " + server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the looper clock forward by 1000 ms and runs the messages due by then,
        // including any posted with a delay of up to a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class, main.getClass());

        View root = main.getWindow().getDecorView();
        // EXACTLY specs force 1080×1920 whatever the decor view asks for, so the picture always
        // has those pixel dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked, so a folder that cannot be made shows up as an
        // exception from the stream below.
        dir.mkdirs();
        File png = new File(dir, main.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity shown: " + main.getClass().getName());
        System.out.println("screen: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A non-visible view is skipped together with all its children, so texts under GONE or
        // INVISIBLE parents are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
