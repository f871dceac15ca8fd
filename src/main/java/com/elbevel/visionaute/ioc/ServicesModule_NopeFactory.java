/*
 * Supplies the Filter returned by ServicesModule.nope() and throws a NullPointerException on a
 * null result. With no dependencies, create() always returns one shared factory instance.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_NopeFactory implements Factory<Filter> {
  @Override
  public Filter get() {
    return nope();
  }

  public static ServicesModule_NopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Filter nope() {
    return Preconditions.checkNotNull(
        ServicesModule.nope(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServicesModule_NopeFactory INSTANCE = new ServicesModule_NopeFactory();
  }
}
