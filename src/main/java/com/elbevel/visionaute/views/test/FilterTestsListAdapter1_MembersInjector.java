package com.elbevel.visionaute.views.test;

import com.elbevel.visionaute.test.FilterTester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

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
public final class FilterTestsListAdapter1_MembersInjector implements MembersInjector<FilterTestsListAdapter1> {
  private final Provider<FilterTester> filterTesterProvider;

  public FilterTestsListAdapter1_MembersInjector(Provider<FilterTester> filterTesterProvider) {
    this.filterTesterProvider = filterTesterProvider;
  }

  public static MembersInjector<FilterTestsListAdapter1> create(
      Provider<FilterTester> filterTesterProvider) {
    return new FilterTestsListAdapter1_MembersInjector(filterTesterProvider);
  }

  @Override
  public void injectMembers(FilterTestsListAdapter1 instance) {
    injectFilterTester(instance, filterTesterProvider.get());
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.FilterTestsListAdapter1.filterTester")
  public static void injectFilterTester(FilterTestsListAdapter1 instance,
      FilterTester filterTester) {
    instance.filterTester = filterTester;
  }
}
