/*
 * Part of the camera stand-in: the framework RenderScript allocations that CameraCaptureAllocation
 * hands to the camera. Under Robolectric they hold no data and give no Surface; here an IO_INPUT
 * allocation gives a Surface, receives the camera's NV21 picture and notifies its listener, and
 * getByteBuffer and copyTo work on real storage.
 */
package com.elbevel.visionaute.standin;

import android.graphics.SurfaceTexture;
import android.renderscript.Allocation;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(Allocation.class)
public class AllocationStandIn {
    private static final Map<String, Allocation> INPUTS = new ConcurrentHashMap<>();

    @RealObject
    private Allocation allocation;
    private ByteBuffer data;
    private Surface surface;

    @Implementation
    protected synchronized Surface getSurface() {
        if (surface == null) {
            SurfaceTexture texture = new SurfaceTexture(0);
            surface = new Surface(texture);
            INPUTS.put(texture.toString(), allocation);
        }
        return surface;
    }

    @Implementation
    protected void ioReceive() {
    }

    @Implementation
    protected synchronized ByteBuffer getByteBuffer() {
        if (data == null) {
            data = ByteBuffer.allocate(allocation.getBytesSize());
        }
        return data;
    }

    @Implementation
    protected void copyTo(byte[] d) {
        System.arraycopy(getByteBuffer().array(), 0, d, 0, Math.min(d.length, allocation.getBytesSize()));
    }

    @Implementation
    protected void destroy() {
        INPUTS.values().remove(allocation);
    }

    /**
     * A frame for the camera target of this name, when an allocation owns it.
     */
    static void receive(String name) {
        Allocation input = INPUTS.get(name);
        if (input == null) return;
        byte[] picture = Picture.nv21(input.getType().getX(), input.getType().getY());
        System.arraycopy(picture, 0, bytes(input), 0, Math.min(picture.length, input.getBytesSize()));
        Allocation.OnBufferAvailableListener listener = ReflectionHelpers.getField(input, "mBufferNotifier");
        if (listener != null) listener.onBufferAvailable(input);
    }

    static byte[] bytes(Allocation allocation) {
        return ((AllocationStandIn) org.robolectric.shadow.api.Shadow.extract(allocation)).getByteBuffer().array();
    }
}
