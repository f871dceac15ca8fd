/*
 * Gives VisionActivity an activity component, built lazily, and injects the activity's fields from
 * it at the start of onCreate. componentManager creates the manager once, on first use, with
 * double-checked locking. generatedComponent and inject both go through it. The default view model
 * factory comes from Hilt's activity factories when they provide one.
 */
package com.elbevel.visionaute.vision;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for VisionActivity. The activity is injected in onCreate, before super.onCreate restores its
 * fragments, so they find its members set.
 */
public abstract class Hilt_VisionActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile so that the unlocked first check in componentManager sees a fully built manager that
   * another thread assigned.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, so every injected field is set before the restored
    // fragments are created.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The component must implement VisionActivity_GeneratedInjector, or this cast throws
   * ClassCastException.
   */
  protected void inject() {
    ((VisionActivity_GeneratedInjector) generatedComponent()).injectVisionActivity(UnsafeCasts.<VisionActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    // When Hilt supplies no factory, FragmentActivity's own default is used.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
