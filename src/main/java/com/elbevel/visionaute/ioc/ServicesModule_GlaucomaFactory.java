/*
 * Supplies the Filter returned by ServicesModule.glaucoma() and throws a NullPointerException if
 * it is null. Since the factory has no inputs or state, create() always returns the same lazily
 * built instance.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_GlaucomaFactory implements Factory<Filter> {
  @Override
  public Filter get() {
    return glaucoma();
  }

  public static ServicesModule_GlaucomaFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Filter glaucoma() {
    return Preconditions.checkNotNull(
        ServicesModule.glaucoma(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServicesModule_GlaucomaFactory INSTANCE = new ServicesModule_GlaucomaFactory();
  }
}
