/*
 * Holds, in a class that cannot be instantiated, the one navigation action from the energy-saver
 * screen to the main fragment, which takes no arguments.
 */
package com.elbevel.visionaute.views.vision;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.elbevel.visionaute.R;

public class EnergySaverDirections {
  private EnergySaverDirections() {
  }

  public static NavDirections actionEnergySaverToMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_energySaver_to_mainFragment);
  }
}
