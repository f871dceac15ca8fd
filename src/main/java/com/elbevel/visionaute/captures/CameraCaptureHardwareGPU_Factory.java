/*
 * Builds CameraCaptureHardwareGPU instances for Dagger. get takes a Context from the provider on
 * every call and passes it to newInstance, so each call returns a new capture; create only wraps
 * the provider that supplies the Context.
 */
package com.elbevel.visionaute.captures;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraCaptureHardwareGPU_Factory implements Factory<CameraCaptureHardwareGPU> {
  private final Provider<Context> contextProvider;

  public CameraCaptureHardwareGPU_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraCaptureHardwareGPU get() {
    return newInstance(contextProvider.get());
  }

  public static CameraCaptureHardwareGPU_Factory create(Provider<Context> contextProvider) {
    return new CameraCaptureHardwareGPU_Factory(contextProvider);
  }

  public static CameraCaptureHardwareGPU newInstance(Context context) {
    return new CameraCaptureHardwareGPU(context);
  }
}
