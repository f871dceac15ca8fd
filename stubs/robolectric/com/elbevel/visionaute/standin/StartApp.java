/*
 * The start of the app on this host, where Robolectric stands for the phone: installs the camera
 * stand-in, grants the camera permission, starts CalibrationActivity through the real
 * VisionauteApp, lets the loopers and the app's threads run (visionaute.seconds, 5 by default),
 * prints the app's log and saves a PNG of the screen it reached (visionaute.screen). As a phone
 * would, it starts the activities the app starts, draws the screen every 100 ms, and taps, one a
 * second, the views whose id names visionaute.tap lists (comma-separated) once they show.
 */
package com.elbevel.visionaute.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.elbevel.visionaute.test.CalibrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws IOException, InterruptedException, ClassNotFoundException {
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        CameraStandIn.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        List<String> taps = new LinkedList<>(Arrays.asList(System.getProperty("visionaute.tap", "").split(",")));
        taps.remove("");
        long lastTap = 0;
        for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("visionaute.seconds", 5);
             System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, started).setup().get();
            }
            View screen = activity.getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            View view = taps.isEmpty() ? null
                    : activity.findViewById(app.getResources().getIdentifier(taps.get(0), "id", app.getPackageName()));
            if (view != null && view.isShown() && System.currentTimeMillis() - lastTap > 1000) {
                System.out.println("tap " + taps.remove(0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                lastTap = System.currentTimeMillis();
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("visionaute.screen", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file);
    }
}
