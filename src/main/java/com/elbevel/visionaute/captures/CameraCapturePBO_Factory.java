/*
 * Builds CameraCapturePBO instances for Dagger. create always returns one shared factory held in
 * InstanceHolder, while get and newInstance build a new capture on each call.
 */
package com.elbevel.visionaute.captures;

import dagger.internal.Factory;

public final class CameraCapturePBO_Factory implements Factory<CameraCapturePBO> {
  @Override
  public CameraCapturePBO get() {
    return newInstance();
  }

  public static CameraCapturePBO_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraCapturePBO newInstance() {
    return new CameraCapturePBO();
  }

  private static final class InstanceHolder {
    private static final CameraCapturePBO_Factory INSTANCE = new CameraCapturePBO_Factory();
  }
}
