/*
 * Navigation action from the main screen to the energy saver destination, carrying no arguments.
 */
package com.elbevel.visionaute.views.vision;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.elbevel.visionaute.R;

public class MainFragmentDirections {
  private MainFragmentDirections() {
  }

  public static NavDirections actionMainFragmentToEnergySaver() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_energySaver);
  }
}
