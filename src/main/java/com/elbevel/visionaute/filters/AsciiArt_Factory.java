/*
 * Dagger factory that builds AsciiArt from a Context provider, either through get() or directly
 * through the static newInstance.
 */
package com.elbevel.visionaute.filters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsciiArt_Factory implements Factory<AsciiArt> {
  private final Provider<Context> activityProvider;

  public AsciiArt_Factory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AsciiArt get() {
    // Each call reads the provider and creates a new AsciiArt.
    return newInstance(activityProvider.get());
  }

  public static AsciiArt_Factory create(Provider<Context> activityProvider) {
    return new AsciiArt_Factory(activityProvider);
  }

  public static AsciiArt newInstance(Context activity) {
    return new AsciiArt(activity);
  }
}
