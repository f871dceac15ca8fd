/*
 * Supplies the "daltonisme" filter by passing a provided CamRenderer to ServicesModule.daltonisme,
 * with a NullPointerException if the module returns null.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_DaltonismeFactory implements Factory<Filter> {
  private final Provider<CamRenderer> camRendererProvider;

  public ServicesModule_DaltonismeFactory(Provider<CamRenderer> camRendererProvider) {
    this.camRendererProvider = camRendererProvider;
  }

  @Override
  public Filter get() {
    // The renderer is resolved at call time, so this filter gets the same singleton renderer the
    // bus uses.
    return Preconditions.checkNotNull(
        ServicesModule.daltonisme(camRendererProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A new factory each time, since each one holds its own provider.
   */
  public static ServicesModule_DaltonismeFactory create(
      Provider<CamRenderer> camRendererProvider) {
    return new ServicesModule_DaltonismeFactory(camRendererProvider);
  }

  /**
   * Variant for a renderer already in hand.
   */
  public static Filter daltonisme(CamRenderer renderer) {
    return Preconditions.checkNotNull(ServicesModule.daltonisme(renderer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
