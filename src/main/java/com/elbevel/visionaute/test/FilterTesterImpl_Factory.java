package com.elbevel.visionaute.test;

import com.elbevel.visionaute.filters.Filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterTesterImpl_Factory implements Factory<FilterTesterImpl> {
  private final Provider<Map<String, Filter>> mapProvider;

  private final Provider<Probe> probeProvider;

  public FilterTesterImpl_Factory(Provider<Map<String, Filter>> mapProvider,
      Provider<Probe> probeProvider) {
    this.mapProvider = mapProvider;
    this.probeProvider = probeProvider;
  }

  @Override
  public FilterTesterImpl get() {
    return newInstance(mapProvider.get(), probeProvider.get());
  }

  public static FilterTesterImpl_Factory create(Provider<Map<String, Filter>> mapProvider,
      Provider<Probe> probeProvider) {
    return new FilterTesterImpl_Factory(mapProvider, probeProvider);
  }

  public static FilterTesterImpl newInstance(Map<String, Filter> map, Probe probe) {
    return new FilterTesterImpl(map, probe);
  }
}
