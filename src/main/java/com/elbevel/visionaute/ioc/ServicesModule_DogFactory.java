/*
 * Supplies the Filter that ServicesModule.dog builds from a Context and a CamManager. Each get()
 * pulls a value from both providers, Context first, and passes them to the static dog method,
 * which throws a NullPointerException if the module returns null. Unlike the factories without
 * inputs, create() builds a new factory on every call.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_DogFactory implements Factory<Filter> {
  private final Provider<Context> contextProvider;

  private final Provider<CamManager> camManagerProvider;

  public ServicesModule_DogFactory(
      Provider<Context> contextProvider, Provider<CamManager> camManagerProvider) {
    this.contextProvider = contextProvider;
    this.camManagerProvider = camManagerProvider;
  }

  @Override
  public Filter get() {
    return dog(contextProvider.get(), camManagerProvider.get());
  }

  public static ServicesModule_DogFactory create(Provider<Context> contextProvider,
      Provider<CamManager> camManagerProvider) {
    return new ServicesModule_DogFactory(contextProvider, camManagerProvider);
  }

  /**
   * Usable directly when the caller already holds both dependencies and needs no factory instance.
   */
  public static Filter dog(Context context, CamManager camManager) {
    return Preconditions.checkNotNull(
        ServicesModule.dog(context, camManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
