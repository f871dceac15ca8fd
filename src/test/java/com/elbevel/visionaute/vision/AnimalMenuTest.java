package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertEquals;

import android.util.Size;

import com.elbevel.visionaute.R;

import org.junit.Test;

import java.nio.ByteBuffer;

public class AnimalMenuTest extends VisionScreen {
    @Test
    public void theCatShowsCameraFramesAtItsSize() throws InterruptedException {
        touch(R.id.animalControl);
        click(R.id.buttonCat);
        waitForFilter("cat");
        waitFor(() -> renderer("frame") != null && this.<ByteBuffer>renderer("frame").capacity() == 640 * 480 * 4);
        assertEquals(new Size(640, 480), renderer("size"));
        assertEquals(640 * 480 * 4, this.<ByteBuffer>renderer("frame").capacity());
    }
}
