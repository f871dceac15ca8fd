/*
 * Declares the method Hilt's activity component uses to inject a CalibrationActivity, installing
 * that injection into ActivityComponent.
 */
package com.elbevel.visionaute.test;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CalibrationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CalibrationActivity_GeneratedInjector {
  void injectCalibrationActivity(CalibrationActivity calibrationActivity);
}
