package com.elbevel.visionaute.views.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.test.CalibrationActivity;
import com.elbevel.visionaute.vision.VisionActivity;

import org.junit.Test;

public class CalibrationsTest extends CalibrationScreen {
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
}
