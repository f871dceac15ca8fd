/*
 * Dagger members injector that assigns CamBusImpl's package-visible renderer field from a
 * provider, either on an instance or through the static helper the factory calls.
 */
package com.elbevel.visionaute.processing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CamBusImpl_MembersInjector implements MembersInjector<CamBusImpl> {
  private final Provider<Renderer> rendererProvider;

  public CamBusImpl_MembersInjector(Provider<Renderer> rendererProvider) {
    this.rendererProvider = rendererProvider;
  }

  public static MembersInjector<CamBusImpl> create(Provider<Renderer> rendererProvider) {
    return new CamBusImpl_MembersInjector(rendererProvider);
  }

  @Override
  public void injectMembers(CamBusImpl instance) {
    injectRenderer(instance, rendererProvider.get());
  }

  /**
   * Direct field write, so it replaces any renderer the constructor already stored.
   */
  public static void injectRenderer(CamBusImpl instance, Renderer renderer) {
    instance.renderer = renderer;
  }
}
