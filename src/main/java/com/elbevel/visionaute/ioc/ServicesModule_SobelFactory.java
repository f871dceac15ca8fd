/*
 * Supplies the Filter that ServicesModule.sobel builds from an Android Context. get() fetches the
 * Context on every call and hands it to the static sobel method, which rejects a null result from
 * the module with a NullPointerException.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_SobelFactory implements Factory<Filter> {
  private final Provider<Context> contextProvider;

  public ServicesModule_SobelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Filter get() {
    return sobel(contextProvider.get());
  }

  public static ServicesModule_SobelFactory create(Provider<Context> contextProvider) {
    return new ServicesModule_SobelFactory(contextProvider);
  }

  public static Filter sobel(Context context) {
    return Preconditions.checkNotNull(
        ServicesModule.sobel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
