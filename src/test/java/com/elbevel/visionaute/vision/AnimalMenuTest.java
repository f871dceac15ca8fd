/*
 * Selects the cat filter from the animal menu, then checks that the renderer gets 640 × 480 frames
 * and that the camera's focus state turns to its high limit.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Size;

import com.elbevel.visionaute.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

public class AnimalMenuTest extends VisionScreen {
    @Test
    public void theCatShowsCameraFramesAtItsSize() throws InterruptedException {
        touch(R.id.animalControl);
        click(R.id.buttonCat);
        waitForFilter("cat");
        // RGBA frames take 4 bytes a pixel, so 640 × 480 needs a buffer of 1,228,800 bytes.
        waitFor(() -> renderer("frame") != null && this.<ByteBuffer>renderer("frame").capacity() == 640 * 480 * 4);
        assertEquals(new Size(640, 480), renderer("size"));
        assertEquals(640 * 480 * 4, this.<ByteBuffer>renderer("frame").capacity());
        // the camera focuses nearer than the cat's far limit, so the focus steps back towards it
        boolean[] stepping = {false};
        waitFor(() -> stepping[0] = "LIMIT_HIGH".equals(ReflectionHelpers.getField(activity.camManager, "inFocus").toString()));
        // waitFor gives up silently after 20 s, so the flag set by the last check decides the
        // result.
        assertTrue(stepping[0]);
    }
}
