/*
 * Builds CameraCaptureReadPixels instances for Dagger. create always returns the same factory,
 * held in InstanceHolder and made on first use, while get and newInstance each construct a new
 * capture.
 */
package com.elbevel.visionaute.captures;

import dagger.internal.Factory;

public final class CameraCaptureReadPixels_Factory implements Factory<CameraCaptureReadPixels> {
  @Override
  public CameraCaptureReadPixels get() {
    return newInstance();
  }

  public static CameraCaptureReadPixels_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraCaptureReadPixels newInstance() {
    return new CameraCaptureReadPixels();
  }

  private static final class InstanceHolder {
    private static final CameraCaptureReadPixels_Factory INSTANCE = new CameraCaptureReadPixels_Factory();
  }
}
