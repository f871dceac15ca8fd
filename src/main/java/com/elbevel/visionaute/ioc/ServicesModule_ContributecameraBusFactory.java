/*
 * Creates the camera bus from ServicesModule.contributecameraBus, feeding it the renderer obtained
 * from a provider and refusing a null result.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_ContributecameraBusFactory implements Factory<CamBus> {
  private final Provider<CamRenderer> rendererProvider;

  public ServicesModule_ContributecameraBusFactory(Provider<CamRenderer> rendererProvider) {
    this.rendererProvider = rendererProvider;
  }

  @Override
  public CamBus get() {
    // The renderer provider is called on each get(), so the bus is paired with whatever renderer
    // that binding yields, the singleton in this module.
    return Preconditions.checkNotNull(
        ServicesModule.contributecameraBus(rendererProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_ContributecameraBusFactory create(
      Provider<CamRenderer> rendererProvider) {
    return new ServicesModule_ContributecameraBusFactory(rendererProvider);
  }

  /**
   * Same construction without providers, still null-checked.
   */
  public static CamBus contributecameraBus(CamRenderer renderer) {
    return Preconditions.checkNotNull(ServicesModule.contributecameraBus(renderer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
