/*
 * Dagger factory for Fly. get reads the Context provider on each call and builds a new Fly. create
 * and newInstance are static entry points for the provider-based form and the direct form.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Fly_Factory implements Factory<Fly> {
  private final Provider<Context> activityProvider;

  public Fly_Factory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Fly get() {
    return newInstance(activityProvider.get());
  }

  public static Fly_Factory create(Provider<Context> activityProvider) {
    return new Fly_Factory(activityProvider);
  }

  public static Fly newInstance(Context activity) {
    return new Fly(activity);
  }
}
