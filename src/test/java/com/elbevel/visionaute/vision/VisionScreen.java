package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.processing.CamRenderer;
import com.elbevel.visionaute.standin.CameraStandIn;
import com.elbevel.visionaute.test.CalibrationActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * VisionActivity as ConfigFound's direct run starts it, with helpers that touch the screen and run
 * the app. FsmHintsImpl's worker is one per process, so each test class runs in its own JVM and
 * holds one test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VisionScreen {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<VisionActivity> controller;
    protected VisionActivity activity;
    protected CamRenderer renderer;

    /** Lets a test change the configuration that ConfigFound hands on. */
    protected void configure(ApplicationConfiguration configuration) {
    }

    @Before
    public void directRunFromConfigFound() {
        CameraStandIn.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        calibration.findViewById(R.id.directRunButton).performClick();
        Intent intent = shadowOf(calibration).getNextStartedActivity();
        intent.setExtrasClassLoader(CalibrationActivity.class.getClassLoader());
        ApplicationConfiguration configuration = intent.getParcelableExtra("configuration");
        configure(configuration);
        intent.putExtra("configuration", (Parcelable) configuration);
        controller = Robolectric.buildActivity(VisionActivity.class, intent).setup();
        activity = controller.get();
        renderer = ReflectionHelpers.getField(activity.findViewById(R.id.displaySurfaceView), "camRenderer");
    }

    /**
     * Runs the app for up to 20 s until the condition holds, drawing the screen as frames do (a
     * pager scrolls as it is drawn).
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
            Thread.sleep(100);
        }
    }

    /** A tap on a menu icon, then the pager settles. */
    protected void touch(int id) throws InterruptedException {
        View view = activity.findViewById(id);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.asidePager);
        waitFor(() -> pager.getScrollX() == pager.getCurrentItem() * pager.getWidth());
    }

    protected void click(int id) throws InterruptedException {
        waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T> T renderer(String field) {
        return ReflectionHelpers.getField(renderer, field);
    }

    /** Waits until the bus has engaged the filter, the last step of a switch through FsmHints. */
    protected void waitForFilter(String name) throws InterruptedException {
        waitFor(() -> ReflectionHelpers.getField(activity.bus, "filter") == activity.filters.get(name));
        assertSame(activity.filters.get(name), ReflectionHelpers.getField(activity.bus, "filter"));
    }
}
