/*
 * Supplies the MyHandlerThread from ServicesModule.globalHandler(), rejecting null with a
 * NullPointerException. The factory has no state, so create() returns one shared instance; whether
 * callers get the same thread depends on the module method or on scoping applied around this
 * factory.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.fsm.MyHandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_GlobalHandlerFactory implements Factory<MyHandlerThread> {
  @Override
  public MyHandlerThread get() {
    return globalHandler();
  }

  public static ServicesModule_GlobalHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyHandlerThread globalHandler() {
    return Preconditions.checkNotNull(
        ServicesModule.globalHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ServicesModule_GlobalHandlerFactory INSTANCE = new ServicesModule_GlobalHandlerFactory();
  }
}
