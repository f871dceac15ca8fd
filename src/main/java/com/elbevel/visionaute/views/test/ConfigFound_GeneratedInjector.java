/*
 * Hilt entry point, installed in the fragment component, used to inject the members of a
 * ConfigFound fragment.
 */
package com.elbevel.visionaute.views.test;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ConfigFound_GeneratedInjector {
  void injectConfigFound(ConfigFound configFound);
}
