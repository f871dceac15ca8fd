package com.elbevel.visionaute.views.test;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.test.CaptureTester;
import com.elbevel.visionaute.test.FilterTester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.util.Map;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Calibrations_MembersInjector implements MembersInjector<Calibrations> {
  private final Provider<CaptureTestsListAdapter> capacityTestsListAdapterProvider;

  private final Provider<FilterTestsListAdapter1> filterTestsListAdapter1Provider;

  private final Provider<FilterTestsListAdapter2> filterTestsListAdapter2Provider;

  private final Provider<CamManager> camManagerProvider;

  private final Provider<MyHandlerThread> handlerThreadProvider;

  private final Provider<FilterTester> filterTesterProvider;

  private final Provider<CaptureTester> captureTesterProvider;

  private final Provider<Map<String, Filter>> filtersProvider;

  public Calibrations_MembersInjector(
      Provider<CaptureTestsListAdapter> capacityTestsListAdapterProvider,
      Provider<FilterTestsListAdapter1> filterTestsListAdapter1Provider,
      Provider<FilterTestsListAdapter2> filterTestsListAdapter2Provider,
      Provider<CamManager> camManagerProvider, Provider<MyHandlerThread> handlerThreadProvider,
      Provider<FilterTester> filterTesterProvider,
      Provider<CaptureTester> captureTesterProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    this.capacityTestsListAdapterProvider = capacityTestsListAdapterProvider;
    this.filterTestsListAdapter1Provider = filterTestsListAdapter1Provider;
    this.filterTestsListAdapter2Provider = filterTestsListAdapter2Provider;
    this.camManagerProvider = camManagerProvider;
    this.handlerThreadProvider = handlerThreadProvider;
    this.filterTesterProvider = filterTesterProvider;
    this.captureTesterProvider = captureTesterProvider;
    this.filtersProvider = filtersProvider;
  }

  public static MembersInjector<Calibrations> create(
      Provider<CaptureTestsListAdapter> capacityTestsListAdapterProvider,
      Provider<FilterTestsListAdapter1> filterTestsListAdapter1Provider,
      Provider<FilterTestsListAdapter2> filterTestsListAdapter2Provider,
      Provider<CamManager> camManagerProvider, Provider<MyHandlerThread> handlerThreadProvider,
      Provider<FilterTester> filterTesterProvider,
      Provider<CaptureTester> captureTesterProvider,
      Provider<Map<String, Filter>> filtersProvider) {
    return new Calibrations_MembersInjector(capacityTestsListAdapterProvider, filterTestsListAdapter1Provider, filterTestsListAdapter2Provider, camManagerProvider, handlerThreadProvider, filterTesterProvider, captureTesterProvider, filtersProvider);
  }

  @Override
  public void injectMembers(Calibrations instance) {
    injectCapacityTestsListAdapter(instance, capacityTestsListAdapterProvider.get());
    injectFilterTestsListAdapter1(instance, filterTestsListAdapter1Provider.get());
    injectFilterTestsListAdapter2(instance, filterTestsListAdapter2Provider.get());
    injectCamManager(instance, camManagerProvider.get());
    injectHandlerThread(instance, handlerThreadProvider.get());
    injectFilterTester(instance, filterTesterProvider.get());
    injectCaptureTester(instance, captureTesterProvider.get());
    injectFilters(instance, filtersProvider.get());
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.capacityTestsListAdapter")
  public static void injectCapacityTestsListAdapter(Calibrations instance,
      CaptureTestsListAdapter capacityTestsListAdapter) {
    instance.capacityTestsListAdapter = capacityTestsListAdapter;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.filterTestsListAdapter1")
  public static void injectFilterTestsListAdapter1(Calibrations instance,
      FilterTestsListAdapter1 filterTestsListAdapter1) {
    instance.filterTestsListAdapter1 = filterTestsListAdapter1;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.filterTestsListAdapter2")
  public static void injectFilterTestsListAdapter2(Calibrations instance,
      FilterTestsListAdapter2 filterTestsListAdapter2) {
    instance.filterTestsListAdapter2 = filterTestsListAdapter2;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.camManager")
  public static void injectCamManager(Calibrations instance, CamManager camManager) {
    instance.camManager = camManager;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.handlerThread")
  public static void injectHandlerThread(Calibrations instance, MyHandlerThread handlerThread) {
    instance.handlerThread = handlerThread;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.filterTester")
  public static void injectFilterTester(Calibrations instance, FilterTester filterTester) {
    instance.filterTester = filterTester;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.captureTester")
  public static void injectCaptureTester(Calibrations instance, CaptureTester captureTester) {
    instance.captureTester = captureTester;
  }

  @InjectedFieldSignature("com.elbevel.visionaute.views.test.Calibrations.filters")
  public static void injectFilters(Calibrations instance, Map<String, Filter> filters) {
    instance.filters = filters;
  }
}
