/*
 * UI tests on a CalibrationActivity already at configFound. The welcome screen's calibrate button
 * leads to calibrations. A CapacityBarView given a result before it is attached shows that result
 * once it is laid out. Direct run starts VisionActivity with the default configuration in its
 * intent.
 */
package com.elbevel.visionaute.views.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.test.CalibrationActivity;
import com.elbevel.visionaute.vision.VisionActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class CalibrationsTest extends CalibrationScreen {
    @Test
    public void welcomeCalibrateOpensCalibrations() {
        Bundle granted = new Bundle();
        granted.putBoolean("granted", true);
        // Replaces the graph with the first-run graph and passes granted=true as its start
        // arguments.
        nav().setGraph(R.navigation.navigation_test_first, granted);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.calibrateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.calibrations, nav().getCurrentDestination().getId());
    }

    @Test
    public void aBarGivenResultsBeforeItIsShownShowsThemOnceItIs() {
        View icon = new View(activity);
        icon.setVisibility(View.INVISIBLE);
        CapacityBarView bar = new CapacityBarView(activity, null);
        bar.setCheckIcon(icon);
        // The result and the choice arrive while the bar is still detached. Attaching it below
        // must apply them.
        bar.onresult(1f, 30);
        bar.onChosen();
        activity.addContentView(bar, new ViewGroup.LayoutParams(80, 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The private color field must no longer be red once the early result has been applied.
        assertNotEquals(Color.RED, (int) ReflectionHelpers.getField(bar, "color"));
    }

    @Test
    public void directRunStartsVisionActivityWithTheConfiguration() {
        // The activity is recreated, and the looper is idled so it is back on screen before direct
        // run is clicked.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.directRunButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisionActivity.class.getName(), intent.getComponent().getClassName());
        // The same class loader that VisionActivity sets before it reads this extra.
        intent.setExtrasClassLoader(CalibrationActivity.class.getClassLoader());
        ApplicationConfiguration configuration = intent.getParcelableExtra("configuration");
        assertEquals("Allocation", configuration.getCapture());
    }
}
