/*
 * Dagger factory for SobelFilter. get reads the Context provider on each call and returns a new
 * instance through newInstance. create wraps a provider in a new factory.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SobelFilter_Factory implements Factory<SobelFilter> {
  private final Provider<Context> activityProvider;

  public SobelFilter_Factory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SobelFilter get() {
    return newInstance(activityProvider.get());
  }

  public static SobelFilter_Factory create(Provider<Context> activityProvider) {
    return new SobelFilter_Factory(activityProvider);
  }

  public static SobelFilter newInstance(Context activity) {
    return new SobelFilter(activity);
  }
}
