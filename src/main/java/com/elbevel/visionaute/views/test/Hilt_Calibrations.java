/*
 * Gives the Calibrations fragment its Hilt fragment component and ViewModel factory. onAttach
 * builds a component-aware context wrapper and injects once, and getContext then returns that
 * wrapper. The component manager is created lazily under double-checked locking. The ViewModel
 * factory comes from Hilt, falling back to the platform default when Hilt returns null.
 */
package com.elbevel.visionaute.views.test;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for Calibrations. The fragment is injected when it is first attached, and its context and
 * inflater are wrapped so views inflated in it can reach the fragment component.
 */
public abstract class Hilt_Calibrations extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper doubles as a flag: a later reattach reuses it and does not inject again.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    // Returns the wrapper rather than the host's context. Before the first onAttach this is null.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The platform inflater is kept and only its context is wrapped, so inflation behaves the same
    // apart from component lookup.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The volatile field plus the re-check under the lock ensure concurrent callers get one
      // shared manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((Calibrations_GeneratedInjector) generatedComponent()).injectCalibrations(UnsafeCasts.<Calibrations>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
