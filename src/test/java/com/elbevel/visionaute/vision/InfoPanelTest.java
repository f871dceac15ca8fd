/*
 * Checks that, with the baby filter on, each touch of the more-info icon swaps the info container
 * between the baby information and the empty panel.
 */
package com.elbevel.visionaute.vision;

import static org.junit.Assert.assertTrue;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.views.vision.info.InfoBebeFragment;
import com.elbevel.visionaute.views.vision.info.InfoNoneFragment;

import org.junit.Test;

public class InfoPanelTest extends VisionScreen {
    @Test
    public void moreInfoTogglesTheBabyInformation() throws InterruptedException {
        touch(R.id.humanControl);
        click(R.id.buttonBebe);
        waitForFilter("baby");
        touch(R.id.moreInfoControl);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.infoContainerView) instanceof InfoBebeFragment);
        // A second touch on the same icon closes the panel again.
        touch(R.id.moreInfoControl);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.infoContainerView) instanceof InfoNoneFragment);
    }
}
