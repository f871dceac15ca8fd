/*
 * Builds the app-wide set of camera, renderer, bus, filter, capture and tester objects, and hands
 * them to activities, fragments and views through nested child components. Each app-level object
 * is created at most once per component: its field holds a MemoizedSentinel until its getter first
 * runs, and dependent getters pull their inputs first (a filter needing the renderer calls
 * getCamRenderer before its own factory). Child components reach these getters through their
 * enclosing instances, so all activities share the same objects. The filter and capture maps are
 * rebuilt on every call, but their values are the cached objects, except "nope".
 * Builder.applicationContextModule must be called before build.
 */
package com.elbevel.visionaute;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.captures.CameraCapturePBO;
import com.elbevel.visionaute.captures.CameraCaptureReadPixels;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.ioc.ServicesModule_BabyFactory;
import com.elbevel.visionaute.ioc.ServicesModule_CaptureTesterFactory;
import com.elbevel.visionaute.ioc.ServicesModule_CatFactory;
import com.elbevel.visionaute.ioc.ServicesModule_CataractFactory;
import com.elbevel.visionaute.ioc.ServicesModule_ContributeCamManagerFactory;
import com.elbevel.visionaute.ioc.ServicesModule_ContributeCamRendererFactory;
import com.elbevel.visionaute.ioc.ServicesModule_ContributeCameraCaptureFactory;
import com.elbevel.visionaute.ioc.ServicesModule_ContributecameraBusFactory;
import com.elbevel.visionaute.ioc.ServicesModule_DaltonismeFactory;
import com.elbevel.visionaute.ioc.ServicesModule_DmlaFactory;
import com.elbevel.visionaute.ioc.ServicesModule_DogFactory;
import com.elbevel.visionaute.ioc.ServicesModule_FilterTesterFactory;
import com.elbevel.visionaute.ioc.ServicesModule_FlyFactory;
import com.elbevel.visionaute.ioc.ServicesModule_FsmHintsFactory;
import com.elbevel.visionaute.ioc.ServicesModule_GlaucomaFactory;
import com.elbevel.visionaute.ioc.ServicesModule_GlobalHandlerFactory;
import com.elbevel.visionaute.ioc.ServicesModule_NopeFactory;
import com.elbevel.visionaute.ioc.ServicesModule_PaintingFactory;
import com.elbevel.visionaute.ioc.ServicesModule_PersistenceFactory;
import com.elbevel.visionaute.ioc.ServicesModule_SobelFactory;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;
import com.elbevel.visionaute.test.CalibrationActivity;
import com.elbevel.visionaute.test.CalibrationActivity_MembersInjector;
import com.elbevel.visionaute.test.CaptureTester;
import com.elbevel.visionaute.test.FilterTester;
import com.elbevel.visionaute.views.test.Calibrations;
import com.elbevel.visionaute.views.test.Calibrations_MembersInjector;
import com.elbevel.visionaute.views.test.CapacityBarView;
import com.elbevel.visionaute.views.test.CaptureTestsListAdapter;
import com.elbevel.visionaute.views.test.CaptureTestsListAdapter_Factory;
import com.elbevel.visionaute.views.test.CaptureTestsListAdapter_MembersInjector;
import com.elbevel.visionaute.views.test.ConfigFound;
import com.elbevel.visionaute.views.test.FilterTestsListAdapter1;
import com.elbevel.visionaute.views.test.FilterTestsListAdapter1_Factory;
import com.elbevel.visionaute.views.test.FilterTestsListAdapter1_MembersInjector;
import com.elbevel.visionaute.views.test.FilterTestsListAdapter2;
import com.elbevel.visionaute.views.test.FilterTestsListAdapter2_Factory;
import com.elbevel.visionaute.views.test.FilterTestsListAdapter2_MembersInjector;
import com.elbevel.visionaute.views.vision.ColorTriangleView;
import com.elbevel.visionaute.views.vision.DisplaySurfaceView;
import com.elbevel.visionaute.views.vision.DisplaySurfaceView_MembersInjector;
import com.elbevel.visionaute.views.vision.MainFragment;
import com.elbevel.visionaute.views.vision.MainFragment_MembersInjector;
import com.elbevel.visionaute.vision.VisionActivity;
import com.elbevel.visionaute.vision.VisionActivity_MembersInjector;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class DaggerVisionauteApp_HiltComponents_ApplicationC extends VisionauteApp_HiltComponents.ApplicationC {
  /**
   * Supplies the application Context passed to the fly, baby, cat, dog, persistence, painting,
   * sobel and Allocation capture factories; set once by the constructor.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Each volatile field below starts as its own MemoizedSentinel and is replaced by the real
   * object on the first call of its getter. Because each sentinel is a separate object, it also
   * serves as that field's lock, so creating one object never blocks creation of an unrelated one.
   * After replacement, readers see the real object and skip the lock.
   */
  private volatile Object camManager = new MemoizedSentinel();

  /**
   * Cached handler thread, given to CalibrationActivity and Calibrations as their handler thread.
   */
  private volatile Object myHandlerThread = new MemoizedSentinel();

  /**
   * Cached renderer shared by the daltonisme and persistence filters, the bus, FsmHints and
   * DisplaySurfaceView.
   */
  private volatile Object camRenderer = new MemoizedSentinel();

  private volatile Object daltonisme = new MemoizedSentinel();

  private volatile Object dmla = new MemoizedSentinel();

  private volatile Object glaucoma = new MemoizedSentinel();

  private volatile Object cataract = new MemoizedSentinel();

  private volatile Object fly = new MemoizedSentinel();

  private volatile Object baby = new MemoizedSentinel();

  private volatile Object cat = new MemoizedSentinel();

  private volatile Object dog = new MemoizedSentinel();

  /**
   * Cached filter whose factory needs the Context, the camera manager and the renderer.
   */
  private volatile Object persistence = new MemoizedSentinel();

  private volatile Object painting = new MemoizedSentinel();

  private volatile Object sobel = new MemoizedSentinel();

  /**
   * Cached capture exposed under the "Allocation" key of the capture map.
   */
  private volatile Object contributeCameraCapture = new MemoizedSentinel();

  private volatile Object cameraCapturePBO = new MemoizedSentinel();

  private volatile Object cameraCaptureReadPixels = new MemoizedSentinel();

  private volatile Object camBus = new MemoizedSentinel();

  /**
   * Cached hints object; building it also builds the camera manager, renderer, bus and every
   * cached filter.
   */
  private volatile Object fsmHints = new MemoizedSentinel();

  private volatile Object captureTester = new MemoizedSentinel();

  private volatile Object filterTester = new MemoizedSentinel();

  /**
   * Only stores the module; no object is created here, so construction is cheap and all work is
   * deferred to the first getter calls.
   */
  private DaggerVisionauteApp_HiltComponents_ApplicationC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  /**
   * Entry point for creating the component; the returned builder must receive an
   * ApplicationContextModule before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns nothing to the application instance; the app object receives no injected members from
   * this component.
   */
  @Override
  public void injectVisionauteApp(VisionauteApp visionauteApp) {
  }

  /**
   * Returns a new stateless builder on every call; the retained component it builds holds no
   * cached objects of its own.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Returns a new builder for a service component; services get no members injected.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Double-checked lazy creation: a first unlocked read avoids locking once the object exists;
   * inside the lock the field is re-read because another thread may have finished creation while
   * this one waited. DoubleCheck.reentrantCheck returns the new object when the field still holds
   * the sentinel, and throws IllegalStateException if the field already holds a different object,
   * which happens only when the factory call re-entered this getter on the same thread (Java
   * monitors are reentrant) and stored a second instance first.
   */
  private CamManager getCamManager() {
    Object local = camManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = camManager;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_ContributeCamManagerFactory.contributeCamManager();
          camManager = DoubleCheck.reentrantCheck(camManager, local);
        }
      }
    }
    return (CamManager) local;
  }

  /**
   * Same lazy pattern; the handler thread comes from the global-handler factory and is never
   * rebuilt for the life of this component.
   */
  private MyHandlerThread getMyHandlerThread() {
    Object local = myHandlerThread;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = myHandlerThread;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_GlobalHandlerFactory.globalHandler();
          myHandlerThread = DoubleCheck.reentrantCheck(myHandlerThread, local);
        }
      }
    }
    return (MyHandlerThread) local;
  }

  /**
   * Same lazy pattern; the renderer has no dependencies, so several other getters call this one
   * while holding their own lock.
   */
  private CamRenderer getCamRenderer() {
    Object local = camRenderer;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = camRenderer;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_ContributeCamRendererFactory.contributeCamRenderer();
          camRenderer = DoubleCheck.reentrantCheck(camRenderer, local);
        }
      }
    }
    return (CamRenderer) local;
  }

  /**
   * The renderer getter runs while this field's sentinel is held, so locks nest in a fixed order
   * (daltonisme, then renderer); the daltonisme filter therefore always receives the same renderer
   * instance as the bus and FsmHints.
   */
  private Filter getDaltonisme() {
    Object local = daltonisme;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = daltonisme;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_DaltonismeFactory.daltonisme(getCamRenderer());
          daltonisme = DoubleCheck.reentrantCheck(daltonisme, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Built with no arguments; created once and reused by every filter map.
   */
  private Filter getDmla() {
    Object local = dmla;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dmla;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_DmlaFactory.dmla();
          dmla = DoubleCheck.reentrantCheck(dmla, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Built with no arguments; created once and reused by every filter map.
   */
  private Filter getGlaucoma() {
    Object local = glaucoma;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = glaucoma;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_GlaucomaFactory.glaucoma();
          glaucoma = DoubleCheck.reentrantCheck(glaucoma, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Built with no arguments; created once and reused by every filter map.
   */
  private Filter getCataract() {
    Object local = cataract;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cataract;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_CataractFactory.cataract();
          cataract = DoubleCheck.reentrantCheck(cataract, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Needs only the application Context, fetched from the module on first creation.
   */
  private Filter getFly() {
    Object local = fly;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fly;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_FlyFactory.fly(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          fly = DoubleCheck.reentrantCheck(fly, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * The camera manager is created (or reused) inside this lock before the factory call, so the
   * baby, cat, dog and persistence filters all share one camera manager.
   */
  private Filter getBaby() {
    Object local = baby;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = baby;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_BabyFactory.baby(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getCamManager());
          baby = DoubleCheck.reentrantCheck(baby, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Same inputs as the baby filter: Context and the shared camera manager.
   */
  private Filter getCat() {
    Object local = cat;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cat;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_CatFactory.cat(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getCamManager());
          cat = DoubleCheck.reentrantCheck(cat, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Same inputs as the baby filter: Context and the shared camera manager.
   */
  private Filter getDog() {
    Object local = dog;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dog;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_DogFactory.dog(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getCamManager());
          dog = DoubleCheck.reentrantCheck(dog, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Argument order is Context, camera manager, renderer; both shared objects are resolved before
   * the factory is called, each under its own sentinel lock.
   */
  private Filter getPersistence() {
    Object local = persistence;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = persistence;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_PersistenceFactory.persistence(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getCamManager(), getCamRenderer());
          persistence = DoubleCheck.reentrantCheck(persistence, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Built from the Context; this filter appears under the key "ascii" in the filter maps, not
   * under its own name.
   */
  private Filter getPainting() {
    Object local = painting;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = painting;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_PaintingFactory.painting(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          painting = DoubleCheck.reentrantCheck(painting, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Built from the Context; created once and reused under the "sobel" key.
   */
  private Filter getSobel() {
    Object local = sobel;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sobel;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_SobelFactory.sobel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          sobel = DoubleCheck.reentrantCheck(sobel, local);
        }
      }
    }
    return (Filter) local;
  }

  /**
   * Built from the Context; this is the capture reached through the "Allocation" key.
   */
  private CameraCapture getContributeCameraCapture() {
    Object local = contributeCameraCapture;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contributeCameraCapture;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_ContributeCameraCaptureFactory.contributeCameraCapture(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          contributeCameraCapture = DoubleCheck.reentrantCheck(contributeCameraCapture, local);
        }
      }
    }
    return (CameraCapture) local;
  }

  /**
   * Constructed directly with no module factory and no inputs; reached through the "PBO" key.
   */
  private CameraCapture getCameraCapturePBO() {
    Object local = cameraCapturePBO;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cameraCapturePBO;
        if (local instanceof MemoizedSentinel) {
          local = new CameraCapturePBO();
          cameraCapturePBO = DoubleCheck.reentrantCheck(cameraCapturePBO, local);
        }
      }
    }
    return (CameraCapture) local;
  }

  /**
   * Constructed directly with no inputs; reached through the "ReadPixels" key.
   */
  private CameraCapture getCameraCaptureReadPixels() {
    Object local = cameraCaptureReadPixels;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cameraCaptureReadPixels;
        if (local instanceof MemoizedSentinel) {
          local = new CameraCaptureReadPixels();
          cameraCaptureReadPixels = DoubleCheck.reentrantCheck(cameraCaptureReadPixels, local);
        }
      }
    }
    return (CameraCapture) local;
  }

  /**
   * The bus wraps the shared renderer, so the renderer is created first if needed.
   */
  private CamBus getCamBus() {
    Object local = camBus;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = camBus;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_ContributecameraBusFactory.contributecameraBus(getCamRenderer());
          camBus = DoubleCheck.reentrantCheck(camBus, local);
        }
      }
    }
    return (CamBus) local;
  }

  /**
   * Builds a new map on every call, sized for its 12 entries. The first call creates all 11 cached
   * filters in turn; "nope" is not cached here and is fetched from its factory each time the map
   * is built. Callers holding maps from different calls see the same filter objects for every key
   * but "nope".
   */
  private Map<String, Filter> getMapOfStringAndFilter() {
    return MapBuilder.<String, Filter>newMapBuilder(12).put("nope", ServicesModule_NopeFactory.nope()).put("daltonisme", getDaltonisme()).put("dmla", getDmla()).put("glaucoma", getGlaucoma()).put("cataract", getCataract()).put("fly", getFly()).put("baby", getBaby()).put("cat", getCat()).put("dog", getDog()).put("persistence", getPersistence()).put("ascii", getPainting()).put("sobel", getSobel()).build();
  }

  /**
   * Creation order inside this lock is camera manager, renderer, bus (which reuses that renderer),
   * then the full filter map, so FsmHints always sees the same shared instances that activities
   * and views receive.
   */
  private FsmHints getFsmHints() {
    Object local = fsmHints;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = fsmHints;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_FsmHintsFactory.fsmHints(getCamManager(), getCamRenderer(), getCamBus(), getMapOfStringAndFilter());
          fsmHints = DoubleCheck.reentrantCheck(fsmHints, local);
        }
      }
    }
    return (FsmHints) local;
  }

  /**
   * New three-entry map on each call; its values are the three cached captures keyed "Allocation",
   * "PBO" and "ReadPixels".
   */
  private Map<String, CameraCapture> getMapOfStringAndCameraCapture() {
    return MapBuilder.<String, CameraCapture>newMapBuilder(3).put("Allocation", getContributeCameraCapture()).put("PBO", getCameraCapturePBO()).put("ReadPixels", getCameraCaptureReadPixels()).build();
  }

  /**
   * The capture map is built once here, on first creation; later calls return the cached tester
   * without building another map.
   */
  private CaptureTester getCaptureTester() {
    Object local = captureTester;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = captureTester;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_CaptureTesterFactory.captureTester(getMapOfStringAndCameraCapture());
          captureTester = DoubleCheck.reentrantCheck(captureTester, local);
        }
      }
    }
    return (CaptureTester) local;
  }

  /**
   * Receives its own freshly built filter map; the filters in it are the same cached objects seen
   * elsewhere.
   */
  private FilterTester getFilterTester() {
    Object local = filterTester;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = filterTester;
        if (local instanceof MemoizedSentinel) {
          local = ServicesModule_FilterTesterFactory.filterTester(getMapOfStringAndFilter());
          filterTester = DoubleCheck.reentrantCheck(filterTester, local);
        }
      }
    }
    return (FilterTester) local;
  }

  /**
   * Collects the single required module; build fails fast if it was never supplied.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once on a null module instead of letting a
      // later getter fail.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public VisionauteApp_HiltComponents.ApplicationC build() {
      // Throws IllegalStateException when applicationContextModule was never called, so a
      // component without a Context cannot be created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerVisionauteApp_HiltComponents_ApplicationC(applicationContextModule);
    }
  }

  /**
   * Takes no inputs, so build cannot fail; each build yields an independent retained component.
   */
  private final class ActivityRetainedCBuilder implements VisionauteApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public VisionauteApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Holds no state; its only job is to hand out activity component builders.
   */
  private final class ActivityRetainedCImpl extends VisionauteApp_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * An activity must be supplied before build; a null activity is rejected when set.
     */
    private final class ActivityCBuilder implements VisionauteApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public VisionauteApp_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if activity was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Per-activity component: caches the three test list adapters, so one activity component
     * reuses them across its fragments while another activity component gets new ones; every other
     * object comes from the enclosing app component.
     */
    private final class ActivityCImpl extends VisionauteApp_HiltComponents.ActivityC {
      private volatile Object captureTestsListAdapter = new MemoizedSentinel();

      private volatile Object filterTestsListAdapter1 = new MemoizedSentinel();

      private volatile Object filterTestsListAdapter2 = new MemoizedSentinel();

      /**
       * The activity is checked by the builder but not kept; nothing here depends on it.
       */
      private ActivityCImpl(Activity activityParam) {
      }

      /**
       * Fills CalibrationActivity's fields; the instance itself is not replaced.
       */
      @Override
      public void injectCalibrationActivity(CalibrationActivity calibrationActivity) {
        injectCalibrationActivity2(calibrationActivity);
      }

      /**
       * Fills VisionActivity's fields with the shared camera manager, captures, filters, hints and
       * bus.
       */
      @Override
      public void injectVisionActivity(VisionActivity visionActivity) {
        injectVisionActivity2(visionActivity);
      }

      /**
       * No ViewModel factories are contributed, so the returned set is always empty.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        return Collections.<ViewModelProvider.Factory>emptySet();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Builds the same 12-entry map as the outer method, reading each filter through the app
       * component's cached getters; "nope" is fetched from its factory again.
       */
      private Map<String, Filter> getMapOfStringAndFilter() {
        return MapBuilder.<String, Filter>newMapBuilder(12).put("nope", ServicesModule_NopeFactory.nope()).put("daltonisme", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getDaltonisme()).put("dmla", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getDmla()).put("glaucoma", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getGlaucoma()).put("cataract", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCataract()).put("fly", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFly()).put("baby", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getBaby()).put("cat", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCat()).put("dog", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getDog()).put("persistence", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getPersistence()).put("ascii", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getPainting()).put("sobel", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getSobel()).build();
      }

      /**
       * Same three entries as the outer capture map, read from the app component's cached
       * captures.
       */
      private Map<String, CameraCapture> getMapOfStringAndCameraCapture() {
        return MapBuilder.<String, CameraCapture>newMapBuilder(3).put("Allocation", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getContributeCameraCapture()).put("PBO", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCameraCapturePBO()).put("ReadPixels", DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCameraCaptureReadPixels()).build();
      }

      /**
       * Same double-checked pattern at activity scope; the adapter is created and has its tester
       * injected before it is stored, so other threads never see an adapter without its tester.
       */
      private CaptureTestsListAdapter getCaptureTestsListAdapter() {
        Object local = captureTestsListAdapter;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = captureTestsListAdapter;
            if (local instanceof MemoizedSentinel) {
              local = injectCaptureTestsListAdapter(CaptureTestsListAdapter_Factory.newInstance());
              captureTestsListAdapter = DoubleCheck.reentrantCheck(captureTestsListAdapter, local);
            }
          }
        }
        return (CaptureTestsListAdapter) local;
      }

      /**
       * Created then injected with the shared filter tester before being published in the field.
       */
      private FilterTestsListAdapter1 getFilterTestsListAdapter1() {
        Object local = filterTestsListAdapter1;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = filterTestsListAdapter1;
            if (local instanceof MemoizedSentinel) {
              local = injectFilterTestsListAdapter1(FilterTestsListAdapter1_Factory.newInstance());
              filterTestsListAdapter1 = DoubleCheck.reentrantCheck(filterTestsListAdapter1, local);
            }
          }
        }
        return (FilterTestsListAdapter1) local;
      }

      /**
       * Same as the first filter adapter: created, injected with the shared filter tester, then
       * stored.
       */
      private FilterTestsListAdapter2 getFilterTestsListAdapter2() {
        Object local = filterTestsListAdapter2;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = filterTestsListAdapter2;
            if (local instanceof MemoizedSentinel) {
              local = injectFilterTestsListAdapter2(FilterTestsListAdapter2_Factory.newInstance());
              filterTestsListAdapter2 = DoubleCheck.reentrantCheck(filterTestsListAdapter2, local);
            }
          }
        }
        return (FilterTestsListAdapter2) local;
      }

      /**
       * Sets camera manager, handler thread, then a freshly built filter map; the same instance is
       * returned so callers can chain.
       */
      private CalibrationActivity injectCalibrationActivity2(CalibrationActivity instance) {
        CalibrationActivity_MembersInjector.injectCamManager(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCamManager());
        CalibrationActivity_MembersInjector.injectHandlerThread(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getMyHandlerThread());
        CalibrationActivity_MembersInjector.injectFilters(instance, getMapOfStringAndFilter());
        return instance;
      }

      /**
       * The filter map passed here is a separate map from the one FsmHints received, but its
       * values are the same cached filters; FsmHints and the bus also share the same renderer.
       */
      private VisionActivity injectVisionActivity2(VisionActivity instance) {
        VisionActivity_MembersInjector.injectCamManager(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCamManager());
        VisionActivity_MembersInjector.injectCaptures(instance, getMapOfStringAndCameraCapture());
        VisionActivity_MembersInjector.injectFilters(instance, getMapOfStringAndFilter());
        VisionActivity_MembersInjector.injectFsmHints(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFsmHints());
        VisionActivity_MembersInjector.injectBus(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCamBus());
        return instance;
      }

      /**
       * Gives the adapter the app-wide capture tester; all adapters and Calibrations see the same
       * tester.
       */
      private CaptureTestsListAdapter injectCaptureTestsListAdapter(CaptureTestsListAdapter instance) {
        CaptureTestsListAdapter_MembersInjector.injectCaptureTester(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCaptureTester());
        return instance;
      }

      /**
       * Injects the shared filter tester; the second adapter receives the same instance.
       */
      private FilterTestsListAdapter1 injectFilterTestsListAdapter1(FilterTestsListAdapter1 instance) {
        FilterTestsListAdapter1_MembersInjector.injectFilterTester(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFilterTester());
        return instance;
      }

      /**
       * Injects the same shared filter tester as the first adapter.
       */
      private FilterTestsListAdapter2 injectFilterTestsListAdapter2(FilterTestsListAdapter2 instance) {
        FilterTestsListAdapter2_MembersInjector.injectFilterTester(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFilterTester());
        return instance;
      }

      /**
       * A fragment must be supplied before build; null is rejected when set.
       */
      private final class FragmentCBuilder implements VisionauteApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public VisionauteApp_HiltComponents.FragmentC build() {
          // Throws IllegalStateException if fragment was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * A view must be supplied before build; null is rejected when set.
       */
      private final class ViewCBuilder implements VisionauteApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public VisionauteApp_HiltComponents.ViewC build() {
          // Throws IllegalStateException if view was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Holds no cache of its own; adapters come from the enclosing activity component and shared
       * objects from the app component.
       */
      private final class FragmentCImpl extends VisionauteApp_HiltComponents.FragmentC {
        /**
         * The fragment is checked by the builder but not kept.
         */
        private FragmentCImpl(Fragment fragmentParam) {
        }

        @Override
        public void injectCalibrations(Calibrations calibrations) {
          injectCalibrations2(calibrations);
        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {
          injectMainFragment2(mainFragment);
        }

        /**
         * No ViewModel factories are contributed at fragment scope; the set is always empty.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.<ViewModelProvider.Factory>emptySet();
        }

        /**
         * Each call returns a new builder for a view tied to this fragment.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * The three adapters come from the activity component, so fragments of the same activity
         * share them; the testers injected directly are the same objects the adapters already
         * hold, so results seen through either path match.
         */
        private Calibrations injectCalibrations2(Calibrations instance) {
          Calibrations_MembersInjector.injectCapacityTestsListAdapter(instance, ActivityCImpl.this.getCaptureTestsListAdapter());
          Calibrations_MembersInjector.injectFilterTestsListAdapter1(instance, ActivityCImpl.this.getFilterTestsListAdapter1());
          Calibrations_MembersInjector.injectFilterTestsListAdapter2(instance, ActivityCImpl.this.getFilterTestsListAdapter2());
          Calibrations_MembersInjector.injectCamManager(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCamManager());
          Calibrations_MembersInjector.injectHandlerThread(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getMyHandlerThread());
          Calibrations_MembersInjector.injectFilterTester(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFilterTester());
          Calibrations_MembersInjector.injectCaptureTester(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCaptureTester());
          Calibrations_MembersInjector.injectFilters(instance, ActivityCImpl.this.getMapOfStringAndFilter());
          return instance;
        }

        /**
         * Receives a filter map built at this moment and the shared FsmHints, whose own map holds
         * the same filter objects.
         */
        private MainFragment injectMainFragment2(MainFragment instance) {
          MainFragment_MembersInjector.injectFilters(instance, ActivityCImpl.this.getMapOfStringAndFilter());
          MainFragment_MembersInjector.injectFsmHints(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFsmHints());
          return instance;
        }

        /**
         * Nothing is injected into ConfigFound.
         */
        @Override
        public void injectConfigFound(ConfigFound configFound) {
        }

        /**
         * A view must be supplied before build; null is rejected when set.
         */
        private final class ViewWithFragmentCBuilder implements VisionauteApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public VisionauteApp_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException if view was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Declares no injection methods; the view is accepted but not kept.
         */
        private final class ViewWithFragmentCImpl extends VisionauteApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View viewParam) {
          }

        }
      }

      /**
       * View-scoped component with no cache; its view argument is not stored.
       */
      private final class ViewCImpl extends VisionauteApp_HiltComponents.ViewC {
        private ViewCImpl(View viewParam) {
        }

        @Override
        public void injectDisplaySurfaceView(DisplaySurfaceView displaySurfaceView) {
          injectDisplaySurfaceView2(displaySurfaceView);
        }

        /**
         * Nothing is injected into CapacityBarView.
         */
        @Override
        public void injectCapacityBarView(CapacityBarView capacityBarView) {
        }

        /**
         * Nothing is injected into ColorTriangleView.
         */
        @Override
        public void injectColorTriangleView(ColorTriangleView colorTriangleView) {
        }

        /**
         * The renderer injected here is the same instance that FsmHints was built with, so the
         * view and the hints object share one renderer.
         */
        private DisplaySurfaceView injectDisplaySurfaceView2(DisplaySurfaceView instance) {
          DisplaySurfaceView_MembersInjector.injectFsmHints(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getFsmHints());
          DisplaySurfaceView_MembersInjector.injectCamRenderer(instance, DaggerVisionauteApp_HiltComponents_ApplicationC.this.getCamRenderer());
          return instance;
        }
      }
    }
  }

  /**
   * A service must be supplied before build; null is rejected when set.
   */
  private final class ServiceCBuilder implements VisionauteApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public VisionauteApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Declares no injection methods; the service is checked by the builder but not kept.
   */
  private final class ServiceCImpl extends VisionauteApp_HiltComponents.ServiceC {
    private ServiceCImpl(Service serviceParam) {
    }

  }
}
