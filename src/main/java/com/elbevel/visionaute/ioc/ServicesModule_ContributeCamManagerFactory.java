/*
 * Yields the camera manager by calling ServicesModule.contributeCamManager and throwing a
 * NullPointerException with a fixed message if it returns null.
 */
package com.elbevel.visionaute.ioc;

import com.elbevel.visionaute.camera.CamManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ContributeCamManagerFactory implements Factory<CamManager> {
  @Override
  public CamManager get() {
    // A new CamManagerImpl per call; the module's singleton scope, not this factory, is what keeps
    // one camera manager.
    return Preconditions.checkNotNull(
        ServicesModule.contributeCamManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServicesModule_ContributeCamManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CamManager contributeCamManager() {
    return Preconditions.checkNotNull(ServicesModule.contributeCamManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first create() call.
     */
    private static final ServicesModule_ContributeCamManagerFactory INSTANCE = new ServicesModule_ContributeCamManagerFactory();
  }
}
