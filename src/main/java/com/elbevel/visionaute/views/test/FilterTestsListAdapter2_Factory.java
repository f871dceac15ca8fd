package com.elbevel.visionaute.views.test;

import com.elbevel.visionaute.test.FilterTester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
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
public final class FilterTestsListAdapter2_Factory implements Factory<FilterTestsListAdapter2> {
  private final Provider<FilterTester> captureTesterProvider;

  public FilterTestsListAdapter2_Factory(Provider<FilterTester> captureTesterProvider) {
    this.captureTesterProvider = captureTesterProvider;
  }

  @Override
  public FilterTestsListAdapter2 get() {
    FilterTestsListAdapter2 instance = newInstance();
    FilterTestsListAdapter2_MembersInjector.injectCaptureTester(instance, captureTesterProvider.get());
    return instance;
  }

  public static FilterTestsListAdapter2_Factory create(Provider<FilterTester> captureTesterProvider) {
    return new FilterTestsListAdapter2_Factory(captureTesterProvider);
  }

  public static FilterTestsListAdapter2 newInstance() {
    return new FilterTestsListAdapter2();
  }
}
