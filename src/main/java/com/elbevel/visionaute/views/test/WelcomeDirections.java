/*
 * Supplies the one navigation action out of the welcome screen, as an action id with no arguments.
 */
package com.elbevel.visionaute.views.test;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.elbevel.visionaute.R;

public class WelcomeDirections {
    private WelcomeDirections() {
    }

    /**
     * Welcome.startCalibration passes this to NavController.navigate.
     */
    public static NavDirections actionWelcomeToCalibrations() {
        return new ActionOnlyNavDirections(R.id.action_welcome_to_calibrations);
    }
}
