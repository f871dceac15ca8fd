/*
 * Dagger factory for CamRenderer: the factory itself is a lazily created singleton, while each get
 * builds a new renderer.
 */
package com.elbevel.visionaute.processing;

import dagger.internal.Factory;

public final class CamRenderer_Factory implements Factory<CamRenderer> {
  @Override
  public CamRenderer get() {
    return newInstance();
  }

  public static CamRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CamRenderer newInstance() {
    return new CamRenderer();
  }

  /**
   * Holder class defers creating the factory until create is first called, and the JVM makes that
   * initialisation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CamRenderer_Factory INSTANCE = new CamRenderer_Factory();
  }
}
