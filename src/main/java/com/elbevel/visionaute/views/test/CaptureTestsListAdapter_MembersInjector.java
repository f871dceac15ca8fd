package com.elbevel.visionaute.views.test;

import com.elbevel.visionaute.test.CaptureTester;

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
public final class CaptureTestsListAdapter_MembersInjector implements MembersInjector<CaptureTestsListAdapter> {
  private final Provider<CaptureTester> captureTesterProvider;

  public CaptureTestsListAdapter_MembersInjector(
      Provider<CaptureTester> captureTesterProvider) {
    this.captureTesterProvider = captureTesterProvider;
  }

  public static MembersInjector<CaptureTestsListAdapter> create(
      Provider<CaptureTester> captureTesterProvider) {
    return new CaptureTestsListAdapter_MembersInjector(captureTesterProvider);
  }

  @Override
  public void injectMembers(CaptureTestsListAdapter instance) {
    injectCaptureTester(instance, captureTesterProvider.get());
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.CaptureTestsListAdapter.captureTester")
  public static void injectCaptureTester(CaptureTestsListAdapter instance,
      CaptureTester captureTester) {
    instance.captureTester = captureTester;
  }
}
