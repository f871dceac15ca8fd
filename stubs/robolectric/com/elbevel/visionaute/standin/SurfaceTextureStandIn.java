/*
 * Part of the camera stand-in: finds the SurfaceTexture behind a camera target Surface, in either
 * of Robolectric's graphics modes. A Surface made from a SurfaceTexture is named after it; the
 * textures that listen for frames are kept here under that name.
 */
package com.elbevel.visionaute.standin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceTexture;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(SurfaceTexture.class)
public class SurfaceTextureStandIn extends ShadowSurfaceTexture {
    private static final Map<String, WeakReference<SurfaceTexture>> LISTENING = new ConcurrentHashMap<>();

    @RealObject
    private SurfaceTexture texture;

    @Implementation
    protected void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener, Handler handler) {
        LISTENING.put(texture.toString(), new WeakReference<>(texture));
        reflector(TextureReflector.class, texture).setOnFrameAvailableListener(listener, handler);
    }

    static String name(Surface surface) {
        return ReflectionHelpers.getField(surface, "mName");
    }

    static SurfaceTexture behind(Surface surface) {
        WeakReference<SurfaceTexture> texture = LISTENING.get(name(surface));
        return texture == null ? null : texture.get();
    }

    @ForType(SurfaceTexture.class)
    interface TextureReflector {
        @Direct
        void setOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener, Handler handler);
    }
}
