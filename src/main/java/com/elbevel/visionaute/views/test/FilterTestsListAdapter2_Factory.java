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
  private final Provider<FilterTester> filterTesterProvider;

  public FilterTestsListAdapter2_Factory(Provider<FilterTester> filterTesterProvider) {
    this.filterTesterProvider = filterTesterProvider;
  }

  @Override
  public FilterTestsListAdapter2 get() {
    FilterTestsListAdapter2 instance = newInstance();
    FilterTestsListAdapter2_MembersInjector.injectFilterTester(instance, filterTesterProvider.get());
    return instance;
  }

  public static FilterTestsListAdapter2_Factory create(Provider<FilterTester> filterTesterProvider) {
    return new FilterTestsListAdapter2_Factory(filterTesterProvider);
  }

  public static FilterTestsListAdapter2 newInstance() {
    return new FilterTestsListAdapter2();
  }
}
