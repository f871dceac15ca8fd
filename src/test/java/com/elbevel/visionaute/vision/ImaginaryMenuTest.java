package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertNotEquals;

import com.elbevel.visionaute.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

public class ImaginaryMenuTest extends VisionScreen {
    @Test
    public void paintingThenBdShowsThePicture() throws InterruptedException {
        touch(R.id.miscControl);
        click(R.id.buttonDraw);
        waitForFilter("ascii");
        touch(R.id.miscControl);
        click(R.id.buttonBD);
        waitForFilter("sobel");
        // the second frame after the switch has surely been through BD
        for (int i = 0; i < 2; i++) {
            ReflectionHelpers.setField(renderer, "frame", null);
            waitFor(() -> renderer("frame") != null);
        }
        ByteBuffer frame = renderer("frame");
        int width = ReflectionHelpers.<android.util.Size>getField(renderer, "size").getWidth();
        // the middle of the stand-in's first colour bar (white) and of its sixth (red)
        assertNotEquals(frame.getInt(width / 16 * 4), frame.getInt(width * 11 / 16 * 4));
    }
}
