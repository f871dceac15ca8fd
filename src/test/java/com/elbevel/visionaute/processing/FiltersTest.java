/*
 * Runs real filters on a synthetic 64x48 RGBA frame through CamBusImpl and inspects what reaches
 * the CamRenderer. render engages a filter at SIZE and runs a hook that can change the filter
 * after it is engaged. It then draws one picture, polls until the renderer holds a frame, and
 * disengages. Other tests check how cameras are ranked and that a frame of the wrong size is
 * dropped. The bus, the renderer and the camera manager are instance fields, so each test gets its
 * own.
 */
package com.elbevel.visionaute.processing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Size;

import com.elbevel.visionaute.camera.CamManagerImpl;
import com.elbevel.visionaute.camera.Device;
import com.elbevel.visionaute.filters.AsciiArt;
import com.elbevel.visionaute.filters.Baby;
import com.elbevel.visionaute.filters.Cat;
import com.elbevel.visionaute.filters.Dog;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.filters.Fly;
import com.elbevel.visionaute.filters.SobelFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Frames drawn on the bus through each engaged filter, as the camera's relay draws them.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    private static final Size SIZE = new Size(64, 48);
    private final Context app = RuntimeEnvironment.getApplication();
    private final CamManagerImpl camManager = new CamManagerImpl();
    private final CamRenderer renderer = new CamRenderer();
    private final CamBusImpl bus = new CamBusImpl(renderer);

    private static byte[] picture() {
        // Four bytes per pixel: 64 * 48 * 4 = 12288 bytes.
        byte[] frame = new byte[SIZE.getWidth() * SIZE.getHeight() * 4];
        for (int i = 0; i < frame.length; i++) {
            // Every fourth byte is alpha, set to 255. A colour byte is 0 when its pixel index mod
            // 64 is below 32 and 255 otherwise, so each 64-pixel row is black on the left and
            // white on the right. For example, i = 130 is pixel 32 and not alpha, so it gets 255.
            frame[i] = (byte) (i % 4 == 3 ? 255 : (i / 4) % 64 < 32 ? 0 : 255);
        }
        return frame;
    }

    /** The frame the renderer holds after one picture through the filter. */
    private byte[] render(Filter filter, Runnable afterEngage) throws InterruptedException {
        // Cleared so that the wait below sees only the frame from this picture.
        renderer.frame = null;
        bus.useFilter(filter, SIZE);
        afterEngage.run();
        bus.draw(picture());
        // the painting runs its model on a thread of its own
        for (int i = 0; i < 200 && renderer.frame == null; i++) Thread.sleep(50);
        bus.desengage();
        return renderer.frame.array();
    }

    @Test
    public void animalAndImaginaryFiltersRenderEveryFrameAtItsSize() throws InterruptedException {
        for (Filter filter : Arrays.asList(new Cat(app, camManager), new Dog(app, camManager), new Fly(app),
                new SobelFilter(app), new AsciiArt(app))) {
            // Checks only the length: each output must be 12288 bytes, the same as the input.
            assertEquals(filter.getName(), SIZE.getWidth() * SIZE.getHeight() * 4, render(filter, () -> {}).length);
        }
    }

    @Test
    public void babyBlursTheYoungMonthsOnly() throws InterruptedException {
        Baby baby = new Baby(app, camManager);
        // A new Baby alters the picture, but setMonthAlloc(100), applied after engaging, makes the
        // output equal the input.
        assertFalse(Arrays.equals(picture(), render(baby, () -> {})));
        assertArrayEquals(picture(), render(baby, () -> baby.setMonthAlloc(100)));
    }

    private static Device camera(String id, float aperture) {
        Device device = new Device(id);
        device.setApertures(new float[]{aperture});
        device.setHyperfocalDistance(1f);
        return device;
    }

    @Test
    public void camerasRankByTheirLargestApertureValueHoweverClose() {
        Comparator<Device> ranking = new Cat(app, camManager).camDeviceSelector();
        Device wide = camera("0", 1.8f);
        Device narrow = camera("2", 2.2f);
        // 2.2 and 1.8 differ by less than 1, yet compare still returns a nonzero sign, ranking the
        // larger aperture value first.
        assertTrue(ranking.compare(narrow, wide) < 0);
        assertTrue(ranking.compare(wide, narrow) > 0);
        assertEquals(0, ranking.compare(wide, wide));
    }

    @Test
    public void aFrameOfAnotherSizeIsDropped() {
        bus.useFilter(new Cat(app, camManager), SIZE);
        // 10 bytes is not 12288, so draw hands nothing to the renderer and frame stays null.
        bus.draw(new byte[10]);
        assertTrue(renderer.frame == null);
    }
}
