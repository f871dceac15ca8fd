/*
 * Checks the energy saver: after the idle delay the activity moves to its saver page and the
 * camera stops, and a touch brings back the main page and restarts the camera.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elbevel.visionaute.R;

import org.junit.Test;

import java.time.Duration;

public class EnergySaverTest extends VisionScreen {
    @Test
    public void stopsTheCameraUntilATouch() throws InterruptedException {
        waitFor(() -> activity.camManager.isOn());
        // Moves the main looper's clock forward by the whole delay, so its timed task fires
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VisionActivity.ENERGY_SAVER_DELAY));
        NavController nav = Navigation.findNavController(activity, R.id.vision_nav_host);
        assertEquals(R.id.energySaver, nav.getCurrentDestination().getId());
        waitFor(() -> !activity.camManager.isOn());
        // The assert is needed because waitFor ends without failing after 20 s.
        assertFalse(activity.camManager.isOn());

        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(R.id.mainFragment, nav.getCurrentDestination().getId());
        waitFor(() -> activity.camManager.isOn());
        assertTrue(activity.camManager.isOn());
    }
}
