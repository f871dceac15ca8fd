/*
 * Runs the persistence filter's play sequence on a test clock: play disables the menus and shows a
 * snapshot, 20 s later the frame is all white, and 4 s after that the menus return and the camera
 * is on.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbevel.visionaute.R;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class PersistenceTest extends VisionScreen {
    @Test
    public void playDisablesTheMenusThroughSnapshotWhiteScreenAndCamera() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler becomes the test clock, so the timed steps move only when
        // advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        touch(R.id.humanControl);
        click(R.id.buttonPersHum);
        waitForFilter("persistence");

        ByteBuffer live = renderer("frame");
        click(R.id.playButton);
        assertFalse(activity.findViewById(R.id.humanControl).isEnabled());
        // the snapshot: the camera's colour bars, white to black, as RGBA
        waitFor(() -> renderer("frame") != live);
        ByteBuffer snapshot = renderer("frame");
        // A byte of -1 is 0xff, so the first pixel's red is full while the last pixel's red is
        // zero.
        assertEquals(-1, snapshot.get(0));
        assertEquals(0, snapshot.get(snapshot.capacity() - 4));

        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        ByteBuffer white = renderer("frame");
        assertEquals(-1, white.get(0));
        assertEquals(-1, white.get(white.capacity() - 1));

        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.humanControl).isEnabled());
        assertTrue(activity.camManager.isOn());
        // Puts back the default schedulers so the test clock does not carry into later code.
        RxJavaPlugins.reset();
    }
}
