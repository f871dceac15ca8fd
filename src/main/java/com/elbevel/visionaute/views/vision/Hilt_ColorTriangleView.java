/*
 * Gives the colour-triangle GL surface view its injected fields: the constructor calls inject(),
 * which gets the component from a ViewComponentManager built on first use, casts it to the view's
 * generated injector and passes this view to it.
 */
package com.elbevel.visionaute.views.vision;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for ColorTriangleView. Every constructor calls inject() right after super, so injected fields are
 * set before the subclass constructor body runs.
 */
abstract class Hilt_ColorTriangleView extends GLSurfaceView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  Hilt_ColorTriangleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Creates the manager once through the overridable createComponentManager and returns that same
   * one afterwards, so every generatedComponent call asks one manager.
   */
  protected final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    ((ColorTriangleView_GeneratedInjector) generatedComponent()).injectColorTriangleView(UnsafeCasts.<ColorTriangleView>unsafeCast(this));
  }
}
