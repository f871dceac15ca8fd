package com.elbevel.visionaute.captures;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Base capture that builds its Surface on a single worker thread; makeSurface and the per-frame
 * work run on that thread.
 */
public abstract class CameraCaptureAbstract implements CameraCapture {


    /**
     * Starts with no permits, so requestSurface blocks until the worker has built the surface, or
     * has failed to.
     */
    private Semaphore semaphore = new Semaphore(0);

    protected Surface surface;
    protected boolean acquiring;

    //surface dimensions
    protected int width, height;

    protected ExecutorService executorService;

    @Override
    public Surface getSurfaceReady(Size imageDimension){
        width = imageDimension.getWidth();
        height = imageDimension.getHeight();

        // An existing surface is returned as is, with the executor that built it; the new
        // dimensions are stored but not applied to it. releaseSurface shuts the executor down.
        if(surface == null) {
            executorService = Executors.newSingleThreadExecutor();
            Log.i("Visionaute", "requestSurface");
            requestSurface();
        }
        Log.i("Visionaute", "surface done");
        return surface;
    }

    @Override
    public void releaseSurface() {
        acquiring = false;
        if(surface != null) {
            executorService.shutdown();
            executorService = null;
            surface.release();
            surface = null;
        }

    }

    public void stop() {
        acquiring = false;
    }

    // Creates the surface on the executor thread and waits until it is ready
    public void requestSurface() {

        executorService.execute(() -> {
            try {

                makeSurface();
                // Set only after makeSurface returns, so notifyFrame ignores frames that arrive
                // earlier.
                acquiring = true;
                semaphore.release();

            }catch (Exception e){
                Log.e("Visionaute", "executorService error", e);
                // The caller goes on without a surface rather than waiting for ever.
                semaphore.release();
            }
        });

        try {
            semaphore.acquire();

        }catch (Exception e) {
            Log.e("Visionaute", "CameraCapture: surface error", e);
        }
    }

    protected abstract void makeSurface();

    protected abstract void handleTexture(SurfaceTexture st);

    /**
     * Changes only the stored size; a surface already built keeps its size until it is released
     * and requested again.
     */
    @Override
    public void setCamSize(Size camSize) {
        width = camSize.getWidth();
        height = camSize.getHeight();
    }

    @Override
    public void setHandler(Handler backgroundThread) {}

    //jni method to communicate with C++ part to display image
    protected native void display(byte frame[]);
}
