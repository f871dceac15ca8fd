/*
 * Assigns a DisplaySurfaceView's fsmHints and camRenderer fields directly, either from its two
 * providers through injectMembers or from given values through the static methods that the factory
 * also calls.
 */
package com.elbevel.visionaute.views.vision;

import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplaySurfaceView_MembersInjector implements MembersInjector<DisplaySurfaceView> {
  private final Provider<FsmHints> fsmHintsProvider;

  private final Provider<CamRenderer> camRendererProvider;

  public DisplaySurfaceView_MembersInjector(Provider<FsmHints> fsmHintsProvider,
      Provider<CamRenderer> camRendererProvider) {
    this.fsmHintsProvider = fsmHintsProvider;
    this.camRendererProvider = camRendererProvider;
  }

  public static MembersInjector<DisplaySurfaceView> create(Provider<FsmHints> fsmHintsProvider,
      Provider<CamRenderer> camRendererProvider) {
    return new DisplaySurfaceView_MembersInjector(fsmHintsProvider, camRendererProvider);
  }

  @Override
  public void injectMembers(DisplaySurfaceView instance) {
    // Each call asks both providers anew, fsmHints first, so the instance receives whatever the
    // providers return at that moment.
    injectFsmHints(instance, fsmHintsProvider.get());
    injectCamRenderer(instance, camRendererProvider.get());
  }

  /**
   * Writes the package-private field directly, which only works from the view's own package.
   */
  public static void injectFsmHints(DisplaySurfaceView instance, FsmHints fsmHints) {
    instance.fsmHints = fsmHints;
  }

  public static void injectCamRenderer(DisplaySurfaceView instance, CamRenderer camRenderer) {
    instance.camRenderer = camRenderer;
  }
}
