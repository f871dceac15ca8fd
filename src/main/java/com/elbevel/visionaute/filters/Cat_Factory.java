/*
 * Dagger factory that builds Cat from Context and CamManager providers. get() reads both providers
 * and delegates to newInstance, while create only stores the providers.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Cat_Factory implements Factory<Cat> {
  private final Provider<Context> activityProvider;

  private final Provider<CamManager> camManagerProvider;

  public Cat_Factory(Provider<Context> activityProvider,
      Provider<CamManager> camManagerProvider) {
    this.activityProvider = activityProvider;
    this.camManagerProvider = camManagerProvider;
  }

  @Override
  public Cat get() {
    // Both providers are read on every call, so each call creates a separate Cat.
    return newInstance(activityProvider.get(), camManagerProvider.get());
  }

  public static Cat_Factory create(Provider<Context> activityProvider,
      Provider<CamManager> camManagerProvider) {
    return new Cat_Factory(activityProvider, camManagerProvider);
  }

  public static Cat newInstance(Context activity, CamManager cam) {
    return new Cat(activity, cam);
  }
}
