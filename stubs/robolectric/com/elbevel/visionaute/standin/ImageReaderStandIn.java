/*
 * Part of the camera stand-in: an ImageReader that a still capture fills with a YuvImage of the
 * reader's size, delivered to the reader's listener as the native side does.
 */
package com.elbevel.visionaute.standin;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(ImageReader.class)
public class ImageReaderStandIn extends ShadowImageReader {
    private static final Map<Surface, ImageReader> READERS = new ConcurrentHashMap<>();

    @RealObject
    private ImageReader reader;
    private volatile Image pending;

    @Implementation
    @Override
    protected Surface nativeGetSurface() {
        Surface surface = super.nativeGetSurface();
        READERS.put(surface, reader);
        return surface;
    }

    @Implementation
    protected Image acquireLatestImage() {
        Image image = pending;
        pending = null;
        return image;
    }

    static void capture(Surface target) {
        ImageReader reader = READERS.get(target);
        if (reader == null) return;
        ImageReaderStandIn shadow = org.robolectric.shadow.api.Shadow.extract(reader);
        // Each capture replaces the one pending image with a YUV_420_888 picture at the reader's
        // size, whatever format the reader was created with.
        shadow.pending = new YuvImage(reader.getWidth(), reader.getHeight());
        ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                ClassParameter.from(Object.class, new WeakReference<>(reader)));
    }
}
