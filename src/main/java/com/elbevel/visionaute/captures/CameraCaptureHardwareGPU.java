/*
 * A texture-based capture whose Surface comes from native code. makeSurface sets up the GL context
 * at the current size and takes the Surface from createNativeWindowSurface instead of building the
 * parent's SurfaceTexture, textures and framebuffer. handleTexture does nothing. dispose releases
 * the native window surface before the parent's GL cleanup runs.
 */
package com.elbevel.visionaute.captures;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import javax.inject.Inject;

public class CameraCaptureHardwareGPU extends CameraCaptureAbstractForTextures {

    private Context context;

    @Inject
    public CameraCaptureHardwareGPU(Context context){
        this.context = context;
    }

    @Override
    protected void makeSurface(){
        initGL(width, height);

        surface = createNativeWindowSurface();
    }

    @Override
    protected void handleTexture(SurfaceTexture st) {}

    @Override
    public void dispose(){
        releaseNativeWindowSurface();
        super.dispose();
    }

    private native Surface createNativeWindowSurface();
    private native void releaseNativeWindowSurface();

    @Override
    public int getMinAPI() {
        return 99;
    }

    @Override
    public String getName() {
        return null;
    }
}
