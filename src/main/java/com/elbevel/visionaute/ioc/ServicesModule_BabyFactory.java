/*
 * Produces the "baby" filter for injection by resolving a context and camera manager from
 * providers and calling ServicesModule.baby with them. Both get() and the static baby helper
 * reject a null result with a NullPointerException carrying the fixed message.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_BabyFactory implements Factory<Filter> {
  private final Provider<Context> contextProvider;

  private final Provider<CamManager> camManagerProvider;

  public ServicesModule_BabyFactory(Provider<Context> contextProvider,
      Provider<CamManager> camManagerProvider) {
    this.contextProvider = contextProvider;
    this.camManagerProvider = camManagerProvider;
  }

  @Override
  public Filter get() {
    // Providers are read on every call and nothing is cached here, so singleton reuse is handled
    // outside this factory.
    return Preconditions.checkNotNull(
        ServicesModule.baby(contextProvider.get(), camManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_BabyFactory create(Provider<Context> contextProvider,
      Provider<CamManager> camManagerProvider) {
    return new ServicesModule_BabyFactory(contextProvider, camManagerProvider);
  }

  public static Filter baby(Context context, CamManager camManager) {
    return Preconditions.checkNotNull(ServicesModule.baby(context, camManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
