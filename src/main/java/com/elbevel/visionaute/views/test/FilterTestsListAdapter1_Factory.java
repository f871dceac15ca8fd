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
public final class FilterTestsListAdapter1_Factory implements Factory<FilterTestsListAdapter1> {
  private final Provider<FilterTester> filterTesterProvider;

  public FilterTestsListAdapter1_Factory(Provider<FilterTester> filterTesterProvider) {
    this.filterTesterProvider = filterTesterProvider;
  }

  @Override
  public FilterTestsListAdapter1 get() {
    FilterTestsListAdapter1 instance = newInstance();
    FilterTestsListAdapter1_MembersInjector.injectFilterTester(instance, filterTesterProvider.get());
    return instance;
  }

  public static FilterTestsListAdapter1_Factory create(Provider<FilterTester> filterTesterProvider) {
    return new FilterTestsListAdapter1_Factory(filterTesterProvider);
  }

  public static FilterTestsListAdapter1 newInstance() {
    return new FilterTestsListAdapter1();
  }
}
