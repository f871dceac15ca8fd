/*
 * Creates the capture tester by handing the keyed map of capture strategies to
 * ServicesModule.captureTester, with a null result rejected.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.test.CaptureTester;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ServicesModule_CaptureTesterFactory implements Factory<CaptureTester> {
  private final Provider<Map<String, CameraCapture>> mapProvider;

  public ServicesModule_CaptureTesterFactory(
      Provider<Map<String, CameraCapture>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public CaptureTester get() {
    // The map provider is queried on each call rather than at construction.
    return Preconditions.checkNotNull(
        ServicesModule.captureTester(mapProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_CaptureTesterFactory create(
      Provider<Map<String, CameraCapture>> mapProvider) {
    return new ServicesModule_CaptureTesterFactory(mapProvider);
  }

  /**
   * Static path for callers that already hold the map; it skips the provider but keeps the null
   * check.
   */
  public static CaptureTester captureTester(Map<String, CameraCapture> captures) {
    return Preconditions.checkNotNull(ServicesModule.captureTester(captures), "Cannot return null from a non-@Nullable @Provides method");
  }
}
