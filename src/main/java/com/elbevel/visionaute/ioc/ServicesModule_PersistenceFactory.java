/*
 * Supplies the Filter that ServicesModule.persistence builds from a Context, a CamManager and a
 * CamRenderer. get() resolves the three providers in that order on each call and passes the values
 * on, and a null result becomes a NullPointerException. create() returns a new factory wrapping
 * the given providers each time it is called.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_PersistenceFactory implements Factory<Filter> {
  private final Provider<Context> contextProvider;

  private final Provider<CamManager> camManagerProvider;

  private final Provider<CamRenderer> camrendererProvider;

  public ServicesModule_PersistenceFactory(
      Provider<Context> contextProvider,
      Provider<CamManager> camManagerProvider,
      Provider<CamRenderer> camrendererProvider) {
    this.contextProvider = contextProvider;
    this.camManagerProvider = camManagerProvider;
    this.camrendererProvider = camrendererProvider;
  }

  @Override
  public Filter get() {
    // No value is cached here, so each get() call runs the module method again with freshly
    // resolved dependencies.
    return persistence(contextProvider.get(), camManagerProvider.get(), camrendererProvider.get());
  }

  public static ServicesModule_PersistenceFactory create(
      Provider<Context> contextProvider,
      Provider<CamManager> camManagerProvider,
      Provider<CamRenderer> camrendererProvider) {
    return new ServicesModule_PersistenceFactory(
        contextProvider, camManagerProvider, camrendererProvider);
  }

  /**
   * Static entry point for callers that already hold the context, camera manager and renderer.
   */
  public static Filter persistence(
      Context context, CamManager camManager, CamRenderer camrenderer) {
    return Preconditions.checkNotNull(
        ServicesModule.persistence(context, camManager, camrenderer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
