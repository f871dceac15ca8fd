/*
 * Declares the method through which Hilt fills the @Inject fields of Calibrations.
 */
package com.elbevel.visionaute.views.test;

public interface Calibrations_GeneratedInjector {
  void injectCalibrations(Calibrations calibrations);
}
