/*
 * Assembles the FsmHints object from four dependencies: the camera manager, the renderer, the
 * camera bus and the map of filters keyed by name. get() resolves the providers in that fixed
 * order and passes their values to ServicesModule.fsmHints, whose result must be non-null or a
 * NullPointerException is thrown. The constructor and create() store providers only, so nothing is
 * built until get() is called.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ServicesModule_FsmHintsFactory implements Factory<FsmHints> {
  private final Provider<CamManager> camManagerProvider;

  private final Provider<CamRenderer> rendererProvider;

  private final Provider<CamBus> busProvider;

  private final Provider<Map<String, Filter>> filtersProvider;

  public ServicesModule_FsmHintsFactory(
      Provider<CamManager> camManagerProvider,
      Provider<CamRenderer> rendererProvider,
      Provider<CamBus> busProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    this.camManagerProvider = camManagerProvider;
    this.rendererProvider = rendererProvider;
    this.busProvider = busProvider;
    this.filtersProvider = filtersProvider;
  }

  @Override
  public FsmHints get() {
    // Every provider is queried at call time, so whether these objects are shared or fresh depends
    // on the providers, not on this factory.
    return fsmHints(camManagerProvider.get(), rendererProvider.get(), busProvider.get(), filtersProvider.get());
  }

  public static ServicesModule_FsmHintsFactory create(
      Provider<CamManager> camManagerProvider,
      Provider<CamRenderer> rendererProvider,
      Provider<CamBus> busProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    return new ServicesModule_FsmHintsFactory(
        camManagerProvider, rendererProvider, busProvider, filtersProvider);
  }

  /**
   * Static entry point for callers that already hold all four values.
   */
  public static FsmHints fsmHints(
      CamManager camManager, CamRenderer renderer, CamBus bus, Map<String, Filter> map) {
    return Preconditions.checkNotNull(
        ServicesModule.fsmHints(camManager, renderer, bus, map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
