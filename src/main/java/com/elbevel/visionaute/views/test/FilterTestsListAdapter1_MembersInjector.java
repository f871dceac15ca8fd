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
  private final Provider<FilterTester> captureTesterProvider;

  public FilterTestsListAdapter1_MembersInjector(Provider<FilterTester> captureTesterProvider) {
    this.captureTesterProvider = captureTesterProvider;
  }

  public static MembersInjector<FilterTestsListAdapter1> create(
      Provider<FilterTester> captureTesterProvider) {
    return new FilterTestsListAdapter1_MembersInjector(captureTesterProvider);
  }

  @Override
  public void injectMembers(FilterTestsListAdapter1 instance) {
    injectCaptureTester(instance, captureTesterProvider.get());
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.FilterTestsListAdapter1.captureTester")
  public static void injectCaptureTester(FilterTestsListAdapter1 instance,
      FilterTester captureTester) {
    instance.captureTester = captureTester;
  }
}
