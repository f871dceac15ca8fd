package com.elbevel.visionaute.test;

import com.elbevel.visionaute.captures.CameraCapture;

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
public final class CaptureTesterImpl_Factory implements Factory<CaptureTesterImpl> {
  private final Provider<Map<String, CameraCapture>> mapProvider;

  private final Provider<Probe> probeProvider;

  public CaptureTesterImpl_Factory(Provider<Map<String, CameraCapture>> mapProvider,
      Provider<Probe> probeProvider) {
    this.mapProvider = mapProvider;
    this.probeProvider = probeProvider;
  }

  @Override
  public CaptureTesterImpl get() {
    return newInstance(mapProvider.get(), probeProvider.get());
  }

  public static CaptureTesterImpl_Factory create(Provider<Map<String, CameraCapture>> mapProvider,
      Provider<Probe> probeProvider) {
    return new CaptureTesterImpl_Factory(mapProvider, probeProvider);
  }

  public static CaptureTesterImpl newInstance(Map<String, CameraCapture> map, Probe probe) {
    return new CaptureTesterImpl(map, probe);
  }
}
