/*
 * Hilt entry point, installed in the view component, through which a CapacityBarView receives its
 * injected members.
 */
package com.elbevel.visionaute.views.test;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface CapacityBarView_GeneratedInjector {
  void injectCapacityBarView(CapacityBarView capacityBarView);
}
