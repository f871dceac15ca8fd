/*
 * Declares the single hook that fills in the injected fields of a DisplaySurfaceView.
 */
package com.elbevel.visionaute.views.vision;

public interface DisplaySurfaceView_GeneratedInjector {
  void injectDisplaySurfaceView(DisplaySurfaceView displaySurfaceView);
}
