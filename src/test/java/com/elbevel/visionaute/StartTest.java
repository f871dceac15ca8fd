package com.elbevel.visionaute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.standin.CameraStandIn;
import com.elbevel.visionaute.test.CalibrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cameras() {
        CameraStandIn.install(app);
    }

    @Test
    public void grantedStartOpensConfigFoundWithTheDefaultConfiguration() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CalibrationActivity activity = Robolectric.buildActivity(CalibrationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        assertEquals(R.id.configFound, nav.getCurrentDestination().getId());
        ApplicationConfiguration configuration = nav.getBackStackEntry(R.id.configFound).getArguments()
                .getParcelable("configuration");
        assertEquals("Allocation", configuration.getCapture());
        assertEquals(12, configuration.getFilters().size());
        assertEquals("1", configuration.getFilters().get("persistence").getDeviceId());
        assertEquals(1920, configuration.getFilters().get("sobel").getWidth());
        assertEquals(640, configuration.getFilters().get("cat").getWidth());
    }
}
