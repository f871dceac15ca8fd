/*
 * Supplies the Filter returned by ServicesModule.dmla() to the dependency graph and rejects a null
 * result with a NullPointerException. It needs no inputs, so create() hands back one shared
 * factory instance.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_DmlaFactory implements Factory<Filter> {
  @Override
  public Filter get() {
    return dmla();
  }

  public static ServicesModule_DmlaFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Filter dmla() {
    return Preconditions.checkNotNull(
        ServicesModule.dmla(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is built when the holder class is first touched, on the first create()
   * call, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final ServicesModule_DmlaFactory INSTANCE = new ServicesModule_DmlaFactory();
  }
}
