/*
 * Supplies the one navigation action out of ConfigFound, to the calibrations screen, as
 * NavDirections with no arguments built from its resource id.
 */
package com.elbevel.visionaute.views.test;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.elbevel.visionaute.R;

public class ConfigFoundDirections {
  private ConfigFoundDirections() {
  }

  @NonNull
  public static NavDirections actionConfigFoundToCalibrations() {
    return new ActionOnlyNavDirections(R.id.action_configFound_to_calibrations);
  }
}
