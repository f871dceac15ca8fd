/*
 * Supplies the application-wide Hilt component and injects the app object. The component manager
 * holds a supplier that builds the Dagger component around an ApplicationContextModule wrapping
 * this app. generatedComponent hands that component out, and onCreate casts it to the app's
 * injector interface.
 */
package com.elbevel.visionaute;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for VisionauteApp. It holds the application component, built on first use, and
 * injects the app in onCreate before the subclass body runs.
 */
public abstract class Hilt_VisionauteApp extends Application implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Hilt_VisionauteApp.this is passed rather than the anonymous supplier, so the module's
      // context is the Application itself.
      return DaggerVisionauteApp_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_VisionauteApp.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((VisionauteApp_GeneratedInjector) generatedComponent()).injectVisionauteApp(UnsafeCasts.<VisionauteApp>unsafeCast(this));
    // The platform's onCreate runs only after injection, so anything it triggers already finds the
    // app's injected fields set.
    super.onCreate();
  }
}
