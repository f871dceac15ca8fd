/*
 * Builds CameraCaptureAllocation instances for Dagger. get takes a Context from the provider on
 * every call and passes it to newInstance, so each call returns a new capture with its own
 * RenderScript context; create only wraps the provider.
 */
package com.elbevel.visionaute.captures;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraCaptureAllocation_Factory implements Factory<CameraCaptureAllocation> {
  private final Provider<Context> activityProvider;

  public CameraCaptureAllocation_Factory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CameraCaptureAllocation get() {
    return newInstance(activityProvider.get());
  }

  public static CameraCaptureAllocation_Factory create(Provider<Context> activityProvider) {
    return new CameraCaptureAllocation_Factory(activityProvider);
  }

  public static CameraCaptureAllocation newInstance(Context activity) {
    return new CameraCaptureAllocation(activity);
  }
}
