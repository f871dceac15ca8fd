/*
 * Declares the Dagger component tree for the application: a singleton application component at the
 * root, with subcomponents for retained activity state, activities, fragments, plain views, views
 * inside fragments and services. Each builder module registers one subcomponent and binds its
 * Builder to the matching Hilt builder interface, which is how a parent hands out builders for its
 * children. The nesting runs application, then activity-retained, then activity, then fragment,
 * then view-with-fragment, with plain views under activity and services under application. The
 * injector interfaces that each component extends decide which classes it can inject.
 */
package com.elbevel.visionaute;

import com.elbevel.visionaute.ioc.ServicesModule;
import com.elbevel.visionaute.test.CalibrationActivity_GeneratedInjector;
import com.elbevel.visionaute.views.test.Calibrations_GeneratedInjector;
import com.elbevel.visionaute.views.test.CapacityBarView_GeneratedInjector;
import com.elbevel.visionaute.views.test.ConfigFound_GeneratedInjector;
import com.elbevel.visionaute.views.vision.ColorTriangleView_GeneratedInjector;
import com.elbevel.visionaute.views.vision.DisplaySurfaceView_GeneratedInjector;
import com.elbevel.visionaute.views.vision.MainFragment_GeneratedInjector;
import com.elbevel.visionaute.vision.VisionActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class VisionauteApp_HiltComponents {
  private VisionauteApp_HiltComponents() {
  }

  /**
   * Installed only in ApplicationC, so services get their builder straight from the root
   * component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ApplicationC, giving the root the builder for the retained-activity scope.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityC, so fragments are created as children of their activity's component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views resolve bindings from the activity scope and above.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views created in a fragment can also see fragment-scoped bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component is built beneath its retained
   * component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ServicesModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements VisionauteApp_GeneratedInjector,
      GeneratedComponent,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  }

  /**
   * Hilt keeps this component across configuration changes of an activity, and activity components
   * are built from it.
   */
  @Subcomponent(
      modules = ActivityCBuilderModule.class
  )
  public abstract static class ActivityRetainedC implements GeneratedComponent,
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects CalibrationActivity and VisionActivity; dropping either injector interface here would
   * leave that activity with no injection method.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements GeneratedComponent,
      ActivityComponent,
      CalibrationActivity_GeneratedInjector,
      VisionActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Injects Calibrations, ConfigFound and MainFragment, with view model factories from
   * DefaultViewModelFactories.FragmentModule.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements GeneratedComponent,
      FragmentComponent,
      Calibrations_GeneratedInjector,
      ConfigFound_GeneratedInjector,
      MainFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules of its own, so the three views it injects draw only on bindings from the
   * activity and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements GeneratedComponent,
      ViewComponent,
      CapacityBarView_GeneratedInjector,
      ColorTriangleView_GeneratedInjector,
      DisplaySurfaceView_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Declares no injectors; it exists so the fragment component can hand out a builder for it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements GeneratedComponent,
      ViewWithFragmentComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Declares no injectors, so no service receives injection through it.
   */
  @Subcomponent
  public abstract static class ServiceC implements GeneratedComponent,
      ServiceComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
