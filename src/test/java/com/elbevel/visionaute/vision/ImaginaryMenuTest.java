package com.elbevel.visionaute.vision;

import com.elbevel.visionaute.R;

import org.junit.Test;

public class ImaginaryMenuTest extends VisionScreen {
    @Test
    public void paintingThenBd() throws InterruptedException {
        touch(R.id.miscControl);
        click(R.id.buttonDraw);
        waitForFilter("ascii");
        touch(R.id.miscControl);
        click(R.id.buttonBD);
        waitForFilter("sobel");
    }
}
