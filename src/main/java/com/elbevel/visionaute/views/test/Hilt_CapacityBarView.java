/*
 * Adds Dagger Hilt field injection to the capacity bar view. Every constructor first lets View
 * finish its own setup, then calls inject(). inject() asks the component manager for its component
 * and hands this view, cast to CapacityBarView, to that component's injectCapacityBarView. Because
 * injection runs inside the constructor, componentManager() creates the manager on first use
 * instead of relying on a field initializer.
 */
package com.elbevel.visionaute.views.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CapacityBarView extends View implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  Hilt_CapacityBarView(Context context) {
    super(context);
    inject();
  }

  Hilt_CapacityBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_CapacityBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  Hilt_CapacityBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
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
   * Creates the manager on the first call and returns the same instance afterwards;
   * createComponentManager() is the hook a subclass can override to supply another one.
   */
  protected final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * The cast to CapacityBarView is unchecked, and the cast of the component to
   * CapacityBarView_GeneratedInjector fails with ClassCastException if the component does not
   * implement it.
   */
  protected void inject() {
    ((CapacityBarView_GeneratedInjector) generatedComponent()).injectCapacityBarView(UnsafeCasts.<CapacityBarView>unsafeCast(this));
  }
}
