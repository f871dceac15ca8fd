/*
 * Fills CalibrationActivity's three injected fields from providers, one provider kept per field.
 * injectMembers calls each provider's get() in turn and assigns the camera manager, then the
 * handler thread, then the filter map. The static per-field methods write straight into the
 * activity's package-private fields, which is why this class sits in the same package. Each can
 * also be called alone to set a single field.
 */
package com.elbevel.visionaute.test;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.MyHandlerThread;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalibrationActivity_MembersInjector implements MembersInjector<CalibrationActivity> {
  private final Provider<CamManager> camManagerProvider;

  private final Provider<MyHandlerThread> handlerThreadProvider;

  private final Provider<Map<String, Filter>> filtersProvider;

  public CalibrationActivity_MembersInjector(Provider<CamManager> camManagerProvider,
      Provider<MyHandlerThread> handlerThreadProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    this.camManagerProvider = camManagerProvider;
    this.handlerThreadProvider = handlerThreadProvider;
    this.filtersProvider = filtersProvider;
  }

  public static MembersInjector<CalibrationActivity> create(Provider<CamManager> camManagerProvider,
      Provider<MyHandlerThread> handlerThreadProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    return new CalibrationActivity_MembersInjector(camManagerProvider, handlerThreadProvider, filtersProvider);
  }

  // get() is called on every injection, so the activity receives whatever each provider returns at
  // that moment.
  @Override
  public void injectMembers(CalibrationActivity instance) {
    injectCamManager(instance, camManagerProvider.get());
    injectHandlerThread(instance, handlerThreadProvider.get());
    injectFilters(instance, filtersProvider.get());
  }

  @InjectedFieldSignature("com.elbevel.visionaute.test.CalibrationActivity.camManager")
  public static void injectCamManager(CalibrationActivity instance, CamManager camManager) {
    instance.camManager = camManager;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.test.CalibrationActivity.handlerThread")
  public static void injectHandlerThread(CalibrationActivity instance,
      MyHandlerThread handlerThread) {
    instance.handlerThread = handlerThread;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.test.CalibrationActivity.filters")
  public static void injectFilters(CalibrationActivity instance, Map<String, Filter> filters) {
    instance.filters = filters;
  }
}
