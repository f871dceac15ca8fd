/*
 * Dagger factory that builds Baby from Context and CamManager providers. get() pulls a value from
 * each provider and calls the constructor through newInstance, while create only wraps the
 * providers for later use.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Baby_Factory implements Factory<Baby> {
  private final Provider<Context> activityProvider;

  private final Provider<CamManager> camManagerProvider;

  public Baby_Factory(Provider<Context> activityProvider,
      Provider<CamManager> camManagerProvider) {
    this.activityProvider = activityProvider;
    this.camManagerProvider = camManagerProvider;
  }

  @Override
  public Baby get() {
    // Both providers are read on each call, so each call yields a new Baby with its own
    // RenderScript context.
    return newInstance(activityProvider.get(), camManagerProvider.get());
  }

  public static Baby_Factory create(Provider<Context> activityProvider,
      Provider<CamManager> camManagerProvider) {
    return new Baby_Factory(activityProvider, camManagerProvider);
  }

  public static Baby newInstance(Context activity, CamManager camManager) {
    return new Baby(activity, camManager);
  }
}
