/*
 * Part of the camera stand-in: a capture session that works like a camera's. A repeating request
 * or burst fires onActive once, then sends about 30 frames a second on the camera handler to every
 * target of its requests, with a capture result carrying LENS_FOCUS_DISTANCE; stopRepeating,
 * abortCaptures and close stop the frames. A still capture into an ImageReader delivers a picture.
 */
package com.elbevel.visionaute.standin;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class CameraSessionStandIn extends ShadowCameraCaptureSessionImpl {
    private static final ScheduledExecutorService SENSOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "camera stand-in");
        thread.setDaemon(true);
        return thread;
    });

    @RealObject
    private CameraCaptureSessionImpl session;
    private ScheduledFuture<?> frames;
    private boolean active;
    private int count;

    @Implementation
    protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                      Handler handler) {
        return repeat(Collections.singletonList(request), callback, handler);
    }

    @Implementation
    protected int setRepeatingBurst(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback,
                                    Handler handler) {
        return repeat(requests, callback, handler);
    }

    @Implementation
    protected synchronized void stopRepeating() {
        if (frames != null) {
            frames.cancel(false);
            frames = null;
        }
    }

    @Implementation
    protected void abortCaptures() {
        stopRepeating();
    }

    @Implementation
    @Override
    protected void close() {
        stopRepeating();
        super.close();
    }

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        // The callback is ignored: only ImageReader targets receive a picture and no capture
        // callbacks fire, whereas the framework reports each capture to its callback.
        for (Surface target : request.getTargets()) {
            ImageReaderStandIn.capture(target);
        }
        return 1;
    }

    private synchronized int repeat(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback,
                                    Handler handler) {
        stopRepeating();
        if (!active) {
            active = true;
            CameraCaptureSession.StateCallback state = ReflectionHelpers.getField(session, "mStateCallback");
            state.onActive(session);
        }
        // The sequence id is always 1, where the framework returns a new id for each request, and
        // frames come every 33 ms from one daemon thread that all sessions share.
        frames = SENSOR.scheduleAtFixedRate(() -> handler.post(() -> frame(requests, callback)), 33, 33,
                TimeUnit.MILLISECONDS);
        return 1;
    }

    private void frame(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback) {
        CaptureRequest request;
        synchronized (this) {
            if (frames == null) return;
            request = requests.get(count++ % requests.size());
        }
        for (Surface target : request.getTargets()) {
            SurfaceTexture texture = SurfaceTextureStandIn.behind(target);
            if (texture != null) {
                // what the native side does when the producer queues a buffer
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                        ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
            } else {
                AllocationStandIn.receive(SurfaceTextureStandIn.name(target));
            }
        }
        if (callback != null) {
            Float focus = request.get(CaptureRequest.LENS_FOCUS_DISTANCE);
            // Only onCaptureCompleted is called, and its result carries only LENS_FOCUS_DISTANCE
            // (the request's value, or 2 when unset), while a real camera also calls
            // onCaptureStarted and reports many more fields.
            callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder()
                    .set(CaptureResult.LENS_FOCUS_DISTANCE, focus != null ? focus : 2f)
                    .build());
        }
    }
}
