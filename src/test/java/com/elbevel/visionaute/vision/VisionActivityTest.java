/*
 * Starts the activity with a changed configuration and checks that it is applied, that camera
 * frames reach the renderer, that the display view and the bus share one renderer and one hints
 * object, and that the activity rebuilds its menu pages when recreated.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Size;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

public class VisionActivityTest extends VisionScreen {
    @Override
    protected void configure(ApplicationConfiguration configuration) {
        configuration.setCapture("PBO");
        configuration.getFilters().get("cat").setWidth(1280);
        configuration.getFilters().get("cat").setHeight(720);
    }

    @Test
    public void appliesTheConfigurationAndShowsTheCamera() throws InterruptedException {
        assertEquals("PBO", activity.camManager.getCameraCapture());
        assertEquals(new Size(1280, 720), activity.camManager.resolveWithFilter(activity.filters.get("cat"))
                .getPreferedSizeForFilter(activity.filters.get("cat")));
        waitFor(() -> renderer("frame") != null);
        // 1920 × 1080 pixels at 4 bytes each gives 8,294,400 bytes.
        assertEquals(1920 * 1080 * 4, this.<ByteBuffer>renderer("frame").capacity());
        assertEquals(new Size(1920, 1080), renderer("size"));
        // one application component: the view draws with the renderer the bus feeds
        assertSame(renderer, ReflectionHelpers.getField(activity.bus, "renderer"));
        assertSame(activity.fsmHints, ReflectionHelpers.getField(activity.findViewById(R.id.displaySurfaceView), "fsmHints"));

        // turned, the phone makes the activity again, with the pages of its menus
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.asidePager));
    }
}
