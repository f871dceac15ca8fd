/*
 * Wires the app's services into the dependency graph: one camera manager, renderer, bus and
 * workflow controller per component, plus string-keyed maps of filters and capture strategies.
 * Filter and capture providers contribute into Map<String, Filter> and Map<String, CameraCapture>,
 * which FsmHintsImpl and the two testers consume by key. Several filters share the singleton
 * camera manager or renderer with the bus and the workflow.
 */
package com.elbevel.visionaute.ioc;

import android.content.Context;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.camera.CamManagerImpl;
import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.captures.CameraCaptureAllocation;
import com.elbevel.visionaute.captures.CameraCapturePBO;
import com.elbevel.visionaute.captures.CameraCaptureReadPixels;
import com.elbevel.visionaute.filters.AsciiArt;
import com.elbevel.visionaute.filters.Baby;
import com.elbevel.visionaute.filters.Cat;
import com.elbevel.visionaute.filters.Cataract;
import com.elbevel.visionaute.filters.DMLA;
import com.elbevel.visionaute.filters.Daltonisme;
import com.elbevel.visionaute.filters.Dog;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.filters.Fly;
import com.elbevel.visionaute.filters.Glaucoma;
import com.elbevel.visionaute.filters.NopeFilter;
import com.elbevel.visionaute.filters.Persistence;
import com.elbevel.visionaute.filters.SobelFilter;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.fsm.FsmHintsImpl;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamBusImpl;
import com.elbevel.visionaute.processing.CamRenderer;
import com.elbevel.visionaute.test.CaptureTester;
import com.elbevel.visionaute.test.CaptureTesterImpl;
import com.elbevel.visionaute.test.FilterTester;
import com.elbevel.visionaute.test.FilterTesterImpl;
import com.elbevel.visionaute.test.Probe;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import java.util.Map;

import javax.inject.Singleton;

@dagger.Module
public abstract class ServicesModule {

    /**
     * One probe instance, shared by the capture tester and the filter tester.
     */
    public static Probe probe = new Probe();

    @Provides
    @Singleton
    public static MyHandlerThread globalHandler() {
        // The constructor starts the thread and blocks until its handler exists, so the returned
        // thread is ready for post().
        return new MyHandlerThread();
    }

    @Provides
    @Singleton
    public static CamRenderer contributeCamRenderer() {
        return  new CamRenderer();
    }

    /**
     * Not scoped, so a fresh NopeFilter is made each time the filter map is built; FsmHintsImpl
     * looks up the "nope" key for its idle, start and pause states, so renaming it breaks those
     * lookups.
     */
    @Provides
    @IntoMap
    @StringKey("nope")
    public static Filter nope() {
        return new NopeFilter();
    }

    @Provides
    @IntoMap
    @StringKey("daltonisme")
    @Singleton
    public static Filter daltonisme(CamRenderer renderer) {
        // Receives the same singleton renderer that the bus and the Persistence filter use.
        return new Daltonisme(renderer);
    }

    @Provides
    @IntoMap
    @StringKey("dmla")
    @Singleton
    public static Filter dmla() {
        return new DMLA();
    }

    @Provides
    @IntoMap
    @StringKey("glaucoma")
    @Singleton
    public static Filter glaucoma() {
        return new Glaucoma();
    }

    @Provides
    @IntoMap
    @StringKey("cataract")
    @Singleton
    public static Filter cataract() {
        return new Cataract();
    }


    @Provides
    @IntoMap
    @StringKey("fly")
    @Singleton
    public static Filter fly(Context context) {
        return new Fly(context);
    }

    /**
     * Baby, Cat, Dog and Persistence get the singleton CamManager, the same one the workflow
     * drives.
     */
    @Provides
    @IntoMap
    @StringKey("baby")
    @Singleton
    public static Filter baby(Context context, CamManager camManager) {
        return new Baby(context, camManager);
    }

    @Provides
    @IntoMap
    @StringKey("cat")
    @Singleton
    public static Filter cat(Context context, CamManager camManager) {
        return new Cat(context, camManager);
    }

    @Provides
    @IntoMap
    @StringKey("dog")
    @Singleton
    public static Filter dog(Context context, CamManager camManager) {
        return new Dog(context, camManager);
    }


    @Provides
    @IntoMap
    @StringKey("persistence")
    @Singleton
    public static Filter persistence(Context context, CamManager camManager, CamRenderer renderer) {
        return new Persistence(context, camManager, renderer);
    }

    /**
     * The key is "ascii" although the method is named painting; lookups use the key, not the
     * method name.
     */
    @Provides
    @IntoMap
    @StringKey("ascii")
    @Singleton
    public static Filter painting(Context context) {
        return new AsciiArt(context);
    }


    @Provides
    @IntoMap
    @StringKey("sobel")
    @Singleton
    public static Filter sobel(Context context) {
        return new SobelFilter(context);
    }

    /**
     * The keys "Allocation", "PBO" and "ReadPixels" name capture strategies in the map handed to
     * the capture tester.
     */
    @Provides
    @IntoMap
    @StringKey("Allocation")
    @Singleton
    public static CameraCapture contributeCameraCapture(final Context context) {
        return new CameraCaptureAllocation(context);
    }

    @Binds
    @IntoMap
    @StringKey("PBO")
    @Singleton
    public abstract CameraCapture cameraCapturePBO(CameraCapturePBO cameraCapturePBO);


    @Binds
    @IntoMap
    @StringKey("ReadPixels")
    @Singleton
    public abstract CameraCapture cameraCaptureReadPixels(CameraCaptureReadPixels cameraCaptureReadPixels);


    /**
     * Singleton within the component, so every filter and the workflow see the same camera
     * manager.
     */
    @Provides
    @Singleton
    public static CamManager contributeCamManager() {
        return  new CamManagerImpl();
    }

    /**
     * The bus wraps the singleton renderer, so renderer calls from the bus and from StateHandler
     * reach one object.
     */
    @Provides
    @Singleton
    public static CamBus contributecameraBus(CamRenderer renderer) {
        return new CamBusImpl(renderer);
    }

    /**
     * Constructing FsmHintsImpl starts its worker loop at once, so the singleton scope keeps this
     * component to one loop.
     */
    @Provides
    @Singleton
    public static FsmHints fsmHints(CamManager camManager, CamRenderer renderer, CamBus bus, Map<String, Filter> filters) {
        return new FsmHintsImpl(camManager, renderer, bus, filters);
    }

/*
 * *****************************************
 *
 *          TESTERS ONLY
 *
 * *******************************************
 *
 */

    @Provides
    @Singleton
    public static CaptureTester captureTester(Map<String, CameraCapture> captures) {
        // Testers receive the whole keyed map together with the shared probe.
        return  new CaptureTesterImpl(captures, probe);
    }

    @Provides
    @Singleton
    public static FilterTester filterTester(Map<String, Filter> filters) {
        return  new FilterTesterImpl(filters, probe);
    }

}
