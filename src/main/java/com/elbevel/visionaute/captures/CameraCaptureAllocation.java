/*
 * Converts camera YUV_420_888 frames to RGBA with RenderScript and passes each frame to the native
 * display method. makeSurface builds an input allocation whose Surface goes to the camera, and an
 * RGBA output allocation of the same size. Each buffer arrival calls onBufferAvailable, which
 * receives the frame, runs the intrinsic conversion into aOut, copies the result to a byte array
 * and displays it. releaseSurface and onBufferAvailable share the instance lock, so teardown and
 * conversion never overlap.
 */
package com.elbevel.visionaute.captures;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;

import javax.inject.Inject;

public class CameraCaptureAllocation extends CameraCaptureAbstract implements Allocation.OnBufferAvailableListener {

    private Allocation aIn, aOut;
    private ScriptIntrinsicYuvToRGB yuvToRgb;

    /**
     * One RenderScript context, created in the constructor, serves every allocation and the
     * conversion script.
     */
    private final RenderScript rs;
    private boolean active;

    @Inject
    public CameraCaptureAllocation(Context activity) {rs = RenderScript.create(activity);}

    @Override
    protected void makeSurface() {

        Log.e("Visionaute", "makeSurface");
        // width and height come from getSurfaceReady, which stores them before requestSurface runs
        // this method.
        Type.Builder builderYuv = new Type.Builder(rs, Element.YUV(rs)).setX(width).setY(height).setYuvFormat(ImageFormat.YUV_420_888);
        Type.Builder builderRgb = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);

        aIn = Allocation.createTyped(rs, builderYuv.create(), Allocation.USAGE_IO_INPUT | Allocation.USAGE_SCRIPT);
        aOut = Allocation.createTyped(rs, builderRgb.create(), Allocation.USAGE_SCRIPT);

        // The script is created once and reused across surfaces; only its input is rebound to the
        // new aIn.
        if (yuvToRgb == null) yuvToRgb = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

        yuvToRgb.setInput(aIn);

        aIn.setOnBufferAvailableListener(this);

        // This Surface belongs to aIn; the base releaseSurface releases it before the allocations
        // are destroyed.
        surface = aIn.getSurface();
        active = true;
    }

    /**
     * Synchronized with onBufferAvailable, so a buffer callback never uses the allocations while
     * they are destroyed.
     */
    @Override
    public synchronized void releaseSurface() {
        // Cleared first so buffer callbacks after teardown skip the destroyed allocations.
        active=false;
        super.releaseSurface();
        if (aIn != null) {
            aIn.destroy();
            aOut.destroy();
        }
        aIn = null;
    }

    @Override
    protected void handleTexture(SurfaceTexture st) {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized void onBufferAvailable(Allocation a){
        if(a!=null && aIn!=null && active) {
            a.ioReceive();
            aOut.getByteBuffer().rewind();
            if(a.getBytesSize()>0){
                yuvToRgb.forEach(aOut);
                // RGBA_8888 uses 4 bytes per pixel, so 640x480 gives a 1,228,800-byte array for
                // each frame.
                byte[] bytes = new byte[aOut.getBytesSize()];
                aOut.copyTo(bytes);
                display(bytes);
            }
        }
    }

    @Override
    public int getMinAPI() {
        // Raises the requirement from the interface default to Android N.
        return Build.VERSION_CODES.N;
    }

    @Override
    public String getName() {
        return ALLOCATION;
    }
}
