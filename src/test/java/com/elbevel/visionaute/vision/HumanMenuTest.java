/*
 * Selects the daltonism filter, toggles its red and blue channels and checks that the renderer's
 * program and colour matrix follow, then switches to glaucoma and checks that the program changes.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.filters.Daltonisme;

import org.junit.Test;

public class HumanMenuTest extends VisionScreen {
    @Test
    public void daltonismeAndItsChannelsReachTheRenderer() throws InterruptedException {
        touch(R.id.humanControl);
        click(R.id.buttonDaltonisme);
        waitForFilter("daltonisme");
        assertEquals("Daltonism", renderer("program"));
        click(R.id.buttonRed);
        click(R.id.buttonBlue);
        Daltonisme daltonisme = (Daltonisme) activity.filters.get("daltonisme");
        assertArrayEquals(daltonisme.getMatrix(), renderer("colorMatrix"), 0f);
        // With red and blue toggled, the matrix's first cell is 0.4 × 0.7 = 0.28.
        assertEquals(0.4f * 0.7f, daltonisme.getMatrix()[0], 1e-6f);

        touch(R.id.humanControl);
        click(R.id.buttonGlaucoma);
        waitForFilter("glaucoma");
        assertEquals("Glaucoma", renderer("program"));
    }
}
