/*
 * Dagger factory that builds CamBusImpl from two renderer providers. The constructor receives the
 * first provider's renderer, then the injector overwrites the renderer field with the second
 * provider's, so the instance keeps the second one.
 */
package com.elbevel.visionaute.processing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CamBusImpl_Factory implements Factory<CamBusImpl> {
  private final Provider<Renderer> rendererProvider;

  private final Provider<Renderer> rendererProvider2;

  public CamBusImpl_Factory(Provider<Renderer> rendererProvider,
      Provider<Renderer> rendererProvider2) {
    this.rendererProvider = rendererProvider;
    this.rendererProvider2 = rendererProvider2;
  }

  @Override
  public CamBusImpl get() {
    // newInstance runs the constructor, which subscribes nothing but builds the frame-count chain.
    CamBusImpl instance = newInstance(rendererProvider.get());
    // Runs after construction and replaces the renderer set by the constructor.
    CamBusImpl_MembersInjector.injectRenderer(instance, rendererProvider2.get());
    return instance;
  }

  public static CamBusImpl_Factory create(Provider<Renderer> rendererProvider,
      Provider<Renderer> rendererProvider2) {
    return new CamBusImpl_Factory(rendererProvider, rendererProvider2);
  }

  public static CamBusImpl newInstance(Renderer renderer) {
    return new CamBusImpl(renderer);
  }
}
