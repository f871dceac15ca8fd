package com.elbevel.visionaute.views.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.standin.CameraStandIn;
import com.elbevel.visionaute.test.CalibrationActivity;
import com.elbevel.visionaute.vision.VisionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CalibrationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CalibrationActivity activity;

    @Before
    public void startOnConfigFound() {
        CameraStandIn.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    @Test
    public void welcomeCalibrateOpensCalibrations() {
        Bundle granted = new Bundle();
        granted.putBoolean("granted", true);
        nav().setGraph(R.navigation.navigation_test_first, granted);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.calibrateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.calibrations, nav().getCurrentDestination().getId());
    }

    @Test
    public void directRunStartsVisionActivityWithTheConfiguration() {
        activity.findViewById(R.id.directRunButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisionActivity.class.getName(), intent.getComponent().getClassName());
        intent.setExtrasClassLoader(CalibrationActivity.class.getClassLoader());
        ApplicationConfiguration configuration = intent.getParcelableExtra("configuration");
        assertEquals("Allocation", configuration.getCapture());
    }

    @Test
    public void recalibrationRunsEveryBenchmarkThenSavesAndStartsVisionActivity() throws Exception {
        activity.findViewById(R.id.reCalibrateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.calibrations, nav().getCurrentDestination().getId());
        View run = activity.findViewById(R.id.runButtonBoth);
        for (int i = 0; i < 1200 && run.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, run.getVisibility());

        run.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisionActivity.class.getName(), intent.getComponent().getClassName());
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(activity.getFilesDir(), "config")))) {
            ApplicationConfiguration saved = (ApplicationConfiguration) in.readObject();
            assertEquals(2, saved.getPersistenceActivity());
            assertEquals(12, saved.getFilters().size());
            assertTrue(saved.getCapture().matches("Allocation|PBO|ReadPixels"));
        }
    }
}
