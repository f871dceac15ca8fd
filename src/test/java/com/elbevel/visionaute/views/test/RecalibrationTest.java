/*
 * Runs a whole recalibration, started from configFound, and checks its outcome. The calibrations
 * destination survives a pause and resume, and the private field c of every filter in the filter
 * tester is positive afterwards. Pressing run saves a configuration to the config file and starts
 * VisionActivity.
 */
package com.elbevel.visionaute.views.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.test.FilterTester;
import com.elbevel.visionaute.vision.VisionActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.time.Duration;

public class RecalibrationTest extends CalibrationScreen {
    @Test
    public void recalibrationRunsEveryBenchmarkThenSavesAndStartsVisionActivity() throws Exception {
        activity.findViewById(R.id.reCalibrateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.calibrations, nav().getCurrentDestination().getId());
        // Pause and resume must leave the activity on the calibrations destination.
        controller.pause().resume();
        assertEquals(R.id.calibrations, nav().getCurrentDestination().getId());
        View run = activity.findViewById(R.id.runButtonBoth);
        // Polls for at most 1200 * 100 ms = 120 s. Each round advances the looper's clock and real
        // time by 100 ms.
        for (int i = 0; i < 1200 && run.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, run.getVisibility());
        // every filter was timed, those with a size of their own too
        FilterTester filters = ReflectionHelpers.getField(host().getChildFragmentManager().getPrimaryNavigationFragment(), "filterTester");
        for (int i = 0; i < filters.getFiltersCount(); i++) {
            // The private field c of every filter must be above zero.
            assertTrue((int) ReflectionHelpers.getField(filters.getFilter(i), "c") > 0);
        }

        run.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VisionActivity.class.getName(), intent.getComponent().getClassName());
        // Reads back with Java serialization the config file that the run click wrote.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(activity.getFilesDir(), "config")))) {
            ApplicationConfiguration saved = (ApplicationConfiguration) in.readObject();
            assertEquals(2, saved.getPersistenceActivity());
            assertEquals(12, saved.getFilters().size());
            // Any of the three capture names passes, since the benchmarks decide which one is
            // chosen.
            assertTrue(saved.getCapture().matches("Allocation|PBO|ReadPixels"));
        }
    }
}
