/*
 * Supplies the Filter that ServicesModule.fly builds from an Android Context. get() asks the
 * provider for the Context on every call, so each request runs the module method again, and the
 * static fly method turns a null result into a NullPointerException.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_FlyFactory implements Factory<Filter> {
  private final Provider<Context> contextProvider;

  public ServicesModule_FlyFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Filter get() {
    return fly(contextProvider.get());
  }

  public static ServicesModule_FlyFactory create(Provider<Context> contextProvider) {
    return new ServicesModule_FlyFactory(contextProvider);
  }

  public static Filter fly(Context context) {
    return Preconditions.checkNotNull(
        ServicesModule.fly(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
