/*
 * Builds DisplaySurfaceView instances for dependency injection: get() constructs a view from the
 * context and attribute-set providers, then assigns fsmHints and camRenderer through
 * DisplaySurfaceView_MembersInjector. Every call to get() queries each of the four providers once
 * and returns a new view.
 */
package com.elbevel.visionaute.views.vision;

import android.content.Context;
import android.util.AttributeSet;

import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.processing.CamRenderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplaySurfaceView_Factory implements Factory<DisplaySurfaceView> {
  private final Provider<Context> contextProvider;

  private final Provider<AttributeSet> attrsProvider;

  private final Provider<FsmHints> fsmHintsProvider;

  private final Provider<CamRenderer> camRendererProvider;

  public DisplaySurfaceView_Factory(Provider<Context> contextProvider,
      Provider<AttributeSet> attrsProvider, Provider<FsmHints> fsmHintsProvider,
      Provider<CamRenderer> camRendererProvider) {
    this.contextProvider = contextProvider;
    this.attrsProvider = attrsProvider;
    this.fsmHintsProvider = fsmHintsProvider;
    this.camRendererProvider = camRendererProvider;
  }

  @Override
  public DisplaySurfaceView get() {
    // Construction comes first and field assignment second, so on this path the two injected
    // fields are set only after the constructor has finished.
    DisplaySurfaceView instance = newInstance(contextProvider.get(), attrsProvider.get());
    DisplaySurfaceView_MembersInjector.injectFsmHints(instance, fsmHintsProvider.get());
    DisplaySurfaceView_MembersInjector.injectCamRenderer(instance, camRendererProvider.get());
    return instance;
  }

  public static DisplaySurfaceView_Factory create(Provider<Context> contextProvider,
      Provider<AttributeSet> attrsProvider, Provider<FsmHints> fsmHintsProvider,
      Provider<CamRenderer> camRendererProvider) {
    return new DisplaySurfaceView_Factory(contextProvider, attrsProvider, fsmHintsProvider, camRendererProvider);
  }

  /**
   * Constructs the view without assigning any injected field; get() adds them afterwards.
   */
  public static DisplaySurfaceView newInstance(Context context, AttributeSet attrs) {
    return new DisplaySurfaceView(context, attrs);
  }
}
