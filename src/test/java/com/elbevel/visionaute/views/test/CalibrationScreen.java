package com.elbevel.visionaute.views.test;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.standin.CameraStandIn;
import com.elbevel.visionaute.test.CalibrationActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * CalibrationActivity started on ConfigFound. A calibration that a test starts goes on after it, so
 * the test that waits for a whole calibration has a class, and so a JVM, of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CalibrationScreen {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<CalibrationActivity> controller;
    protected CalibrationActivity activity;

    @Before
    public void startOnConfigFound() {
        CameraStandIn.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(CalibrationActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    protected NavController nav() {
        return host().getNavController();
    }
}
