/*
 * Entry point installed in the activity component. Hilt_VisionActivity casts its component to this
 * interface to inject VisionActivity's fields.
 */
package com.elbevel.visionaute.vision;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VisionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VisionActivity_GeneratedInjector {
  void injectVisionActivity(VisionActivity visionActivity);
}
