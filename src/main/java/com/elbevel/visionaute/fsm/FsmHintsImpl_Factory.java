/*
 * Builds FsmHintsImpl objects for dependency injection by pulling a camera manager, renderer, bus
 * and filter map from providers and passing them to the constructor. get() resolves the providers
 * anew on each call, while newInstance takes ready values instead.
 */
package com.elbevel.visionaute.fsm;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class FsmHintsImpl_Factory implements Factory<FsmHintsImpl> {
  private final Provider<CamManager> camManagerProvider;

  private final Provider<CamRenderer> rendererProvider;

  private final Provider<CamBus> busProvider;

  private final Provider<Map<String, Filter>> filtersProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public FsmHintsImpl_Factory(Provider<CamManager> camManagerProvider,
      Provider<CamRenderer> rendererProvider, Provider<CamBus> busProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    this.camManagerProvider = camManagerProvider;
    this.rendererProvider = rendererProvider;
    this.busProvider = busProvider;
    this.filtersProvider = filtersProvider;
  }

  @Override
  public FsmHintsImpl get() {
    // Each call builds a new FsmHintsImpl, whose constructor starts its event loop; the factory
    // keeps no instance, so reusing one object depends on whoever calls it.
    return new FsmHintsImpl(
        camManagerProvider.get(),
        rendererProvider.get(),
        busProvider.get(),
        filtersProvider.get());
  }

  public static FsmHintsImpl_Factory create(Provider<CamManager> camManagerProvider,
      Provider<CamRenderer> rendererProvider, Provider<CamBus> busProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    return new FsmHintsImpl_Factory(camManagerProvider, rendererProvider, busProvider, filtersProvider);
  }

  public static FsmHintsImpl newInstance(CamManager camManager, CamRenderer renderer, CamBus bus,
      Map<String, Filter> filters) {
    return new FsmHintsImpl(camManager, renderer, bus, filters);
  }
}
