/*
 * Supplies the Filter that ServicesModule.painting builds from an Android Context. get() fetches
 * the Context from its provider on each call and runs the module method again, and the static
 * painting method turns a null result into a NullPointerException.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_PaintingFactory implements Factory<Filter> {
  private final Provider<Context> contextProvider;

  public ServicesModule_PaintingFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Filter get() {
    return painting(contextProvider.get());
  }

  public static ServicesModule_PaintingFactory create(Provider<Context> contextProvider) {
    return new ServicesModule_PaintingFactory(contextProvider);
  }

  public static Filter painting(Context context) {
    return Preconditions.checkNotNull(
        ServicesModule.painting(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
