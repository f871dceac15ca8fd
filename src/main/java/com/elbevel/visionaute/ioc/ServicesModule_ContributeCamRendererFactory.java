/*
 * Provides the CamRenderer by delegating to ServicesModule.contributeCamRenderer and rejecting a
 * null return.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ContributeCamRendererFactory implements Factory<CamRenderer> {
  @Override
  public CamRenderer get() {
    // Every call yields a new renderer from the module; sharing one renderer among the bus and
    // filters relies on the singleton scope.
    return Preconditions.checkNotNull(
        ServicesModule.contributeCamRenderer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_ContributeCamRendererFactory create() {
    // The factory has no state, so one instance serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static CamRenderer contributeCamRenderer() {
    return Preconditions.checkNotNull(ServicesModule.contributeCamRenderer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServicesModule_ContributeCamRendererFactory INSTANCE = new ServicesModule_ContributeCamRendererFactory();
  }
}
