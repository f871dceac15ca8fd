/*
 * Builds the "Allocation" capture strategy: the context provider is read in get() and passed to
 * ServicesModule.contributeCameraCapture, whose result must not be null.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.captures.CameraCapture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServicesModule_ContributeCameraCaptureFactory implements Factory<CameraCapture> {
  private final Provider<Context> contextProvider;

  public ServicesModule_ContributeCameraCaptureFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraCapture get() {
    // The context is fetched on each call, not at construction, so creating the factory does not
    // resolve it.
    return Preconditions.checkNotNull(
        ServicesModule.contributeCameraCapture(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_ContributeCameraCaptureFactory create(
      Provider<Context> contextProvider) {
    return new ServicesModule_ContributeCameraCaptureFactory(contextProvider);
  }

  /**
   * Static form for callers that pass the context themselves.
   */
  public static CameraCapture contributeCameraCapture(Context context) {
    return Preconditions.checkNotNull(ServicesModule.contributeCameraCapture(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
