package com.elbevel.visionaute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cameras() {
        // Installed on the application before each test, ahead of any activity being built.
        CameraStandIn.install(app);
    }

    private static NavController nav(CalibrationActivity activity) {
        // Idles the main looper so that posted navigation has run before the controller is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static ApplicationConfiguration configuration(NavController nav) {
        // Fails unless the activity has navigated to configFound. The configuration is taken from
        // that destination's arguments, not from the activity.
        assertEquals(R.id.configFound, nav.getCurrentDestination().getId());
        return nav.getBackStackEntry(R.id.configFound).getArguments().getParcelable("configuration");
    }

    @Test
    public void grantedStartOpensConfigFoundWithTheDefaultConfiguration() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ApplicationConfiguration configuration =
                configuration(nav(Robolectric.buildActivity(CalibrationActivity.class).setup().get()));
        // A fresh test has no config file, so these values are the defaults.
        assertEquals("Allocation", configuration.getCapture());
        assertEquals(12, configuration.getFilters().size());
        assertEquals("1", configuration.getFilters().get("persistence").getDeviceId());
        assertEquals(1920, configuration.getFilters().get("sobel").getWidth());
        assertEquals(640, configuration.getFilters().get("cat").getWidth());
    }

    @Test
    public void aSavedConfigurationIsLoadedInstead() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ApplicationConfiguration saved = new ApplicationConfiguration();
        saved.setCapture("ReadPixels");
        // Java serialization into the file named config in filesDir, the same file
        // RecalibrationTest later reads back.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(app.getFilesDir(), "config")))) {
            out.writeObject(saved);
        }
        ApplicationConfiguration configuration =
                configuration(nav(Robolectric.buildActivity(CalibrationActivity.class).setup().get()));
        assertEquals("ReadPixels", configuration.getCapture());
        // The saved object was never given filters, and none are added on load: size 0, not the
        // default 12.
        assertEquals(0, configuration.getFilters().size());
    }

    @Test
    public void withoutThePermissionItIsAskedAgainOnResume() {
        ActivityController<CalibrationActivity> controller = Robolectric.buildActivity(CalibrationActivity.class).setup();
        CalibrationActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity requests the camera permission with request code 100.
        assertEquals(100, request.requestCode);
        // With a rationale to show, the activity should ask again on the next resume, as the
        // checks below expect.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial navigates nowhere, so the graph still has no current destination.
        assertNull(nav(activity).getCurrentDestination());

        controller.pause().resume();
        // pause and resume produced a new permission request object.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Granting the permission and then answering the request moves the activity on to
        // configFound.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(configuration(nav(activity)));
    }

    @Test
    public void deniedForGoodItIsNotAskedAgainUntilGrantedInTheSettings() {
        ActivityController<CalibrationActivity> controller = Robolectric.buildActivity(CalibrationActivity.class).setup();
        CalibrationActivity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The rationale stays false here, so the resume below makes no new request, and the last
        // request is the same object.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());

        // Once the permission is granted outside the dialog, a plain pause and resume reaches
        // configFound without onRequestPermissionsResult.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertNotNull(configuration(nav(activity)));
    }
}
