/*
 * Supplies the "cataract" filter, which needs no dependencies, through ServicesModule.cataract
 * with a null check.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_CataractFactory implements Factory<Filter> {
  @Override
  public Filter get() {
    return Preconditions.checkNotNull(ServicesModule.cataract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_CataractFactory create() {
    // Returns one factory shared by every caller; the holder class defers its creation until this
    // first call.
    return InstanceHolder.INSTANCE;
  }

  public static Filter cataract() {
    return Preconditions.checkNotNull(ServicesModule.cataract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServicesModule_CataractFactory INSTANCE = new ServicesModule_CataractFactory();
  }
}
