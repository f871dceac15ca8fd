/*
 * Dagger factory for Dog. get reads both providers on every call and builds a new Dog through
 * newInstance, so this factory caches no instance. create wraps the providers in a factory, and
 * newInstance calls the constructor directly.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Dog_Factory implements Factory<Dog> {
  private final Provider<Context> activityProvider;

  private final Provider<CamManager> camManagerProvider;

  public Dog_Factory(Provider<Context> activityProvider,
      Provider<CamManager> camManagerProvider) {
    this.activityProvider = activityProvider;
    this.camManagerProvider = camManagerProvider;
  }

  @Override
  public Dog get() {
    return newInstance(activityProvider.get(), camManagerProvider.get());
  }

  public static Dog_Factory create(Provider<Context> activityProvider,
      Provider<CamManager> camManagerProvider) {
    return new Dog_Factory(activityProvider, camManagerProvider);
  }

  public static Dog newInstance(Context activity, CamManager aCamManager) {
    return new Dog(activity, aCamManager);
  }
}
