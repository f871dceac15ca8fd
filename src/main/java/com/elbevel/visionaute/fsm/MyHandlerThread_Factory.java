/*
 * Supplies MyHandlerThread instances, each built by the no-argument constructor, which starts its
 * thread and waits for its handler.
 */
package com.elbevel.visionaute.fsm;

import dagger.internal.Factory;

public final class MyHandlerThread_Factory implements Factory<MyHandlerThread> {
  @Override
  public MyHandlerThread get() {
    return new MyHandlerThread();
  }

  public static MyHandlerThread_Factory create() {
    // One shared factory, created lazily on first access.
    return InstanceHolder.INSTANCE;
  }

  public static MyHandlerThread newInstance() {
    return new MyHandlerThread();
  }

  private static final class InstanceHolder {
    private static final MyHandlerThread_Factory INSTANCE = new MyHandlerThread_Factory();
  }
}
