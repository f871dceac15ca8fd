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
public final class FilterTestsListAdapter2_MembersInjector implements MembersInjector<FilterTestsListAdapter2> {
  private final Provider<FilterTester> captureTesterProvider;

  public FilterTestsListAdapter2_MembersInjector(Provider<FilterTester> captureTesterProvider) {
    this.captureTesterProvider = captureTesterProvider;
  }

  public static MembersInjector<FilterTestsListAdapter2> create(
      Provider<FilterTester> captureTesterProvider) {
    return new FilterTestsListAdapter2_MembersInjector(captureTesterProvider);
  }

  @Override
  public void injectMembers(FilterTestsListAdapter2 instance) {
    injectCaptureTester(instance, captureTesterProvider.get());
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.FilterTestsListAdapter2.captureTester")
  public static void injectCaptureTester(FilterTestsListAdapter2 instance,
      FilterTester captureTester) {
    instance.captureTester = captureTester;
  }
}
