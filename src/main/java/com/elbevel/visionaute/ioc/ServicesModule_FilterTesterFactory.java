/*
 * Builds the FilterTester by passing the whole map of filters keyed by string to
 * ServicesModule.filterTester. get() reads the map from its provider on each call, so the tester
 * sees whatever entries the provider holds at that moment, and a null result from the module
 * becomes a NullPointerException.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.test.FilterTester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ServicesModule_FilterTesterFactory implements Factory<FilterTester> {
  /**
   * Supplies the complete name-to-Filter map, not a single filter.
   */
  private final Provider<Map<String, Filter>> mapProvider;

  public ServicesModule_FilterTesterFactory(Provider<Map<String, Filter>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public FilterTester get() {
    return filterTester(mapProvider.get());
  }

  public static ServicesModule_FilterTesterFactory create(Provider<Map<String, Filter>> mapProvider) {
    return new ServicesModule_FilterTesterFactory(mapProvider);
  }

  public static FilterTester filterTester(Map<String, Filter> map) {
    return Preconditions.checkNotNull(
        ServicesModule.filterTester(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
