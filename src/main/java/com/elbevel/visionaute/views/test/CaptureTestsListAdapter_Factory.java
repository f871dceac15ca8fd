package com.elbevel.visionaute.views.test;

import com.elbevel.visionaute.test.CaptureTester;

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
public final class CaptureTestsListAdapter_Factory implements Factory<CaptureTestsListAdapter> {
  private final Provider<CaptureTester> captureTesterProvider;

  public CaptureTestsListAdapter_Factory(Provider<CaptureTester> captureTesterProvider) {
    this.captureTesterProvider = captureTesterProvider;
  }

  @Override
  public CaptureTestsListAdapter get() {
    CaptureTestsListAdapter instance = newInstance();
    CaptureTestsListAdapter_MembersInjector.injectCaptureTester(instance, captureTesterProvider.get());
    return instance;
  }

  public static CaptureTestsListAdapter_Factory create(
      Provider<CaptureTester> captureTesterProvider) {
    return new CaptureTestsListAdapter_Factory(captureTesterProvider);
  }

  public static CaptureTestsListAdapter newInstance() {
    return new CaptureTestsListAdapter();
  }
}
