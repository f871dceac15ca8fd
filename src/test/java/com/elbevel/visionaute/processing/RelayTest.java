/*
 * Exercises the path from captures to the bus. A capture's display call reaches the bus that
 * called handleStream last, and that bus's filter passes the frame on to the renderer. Further
 * tests check that unsubscribing removes an observer from the bus's feedback subject and completes
 * it, and that getSurfaceReady still returns when makeSurface throws. The last test checks that
 * bytes mapped by the PBO capture arrive as a frame. Private members are reached through
 * Robolectric's ReflectionHelpers.
 */
package com.elbevel.visionaute.processing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.util.Size;

import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.captures.CameraCaptureAbstract;
import com.elbevel.visionaute.captures.CameraCapturePBO;
import com.elbevel.visionaute.captures.CameraCaptureReadPixels;
import com.elbevel.visionaute.filters.NopeFilter;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * native-lib's relay: captures hand frames to the bus that registered itself last.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayTest {
    private final CamRenderer renderer = new CamRenderer();
    private final CamBusImpl bus = new CamBusImpl(renderer);

    @Test
    public void aCapturedFrameReachesTheRegisteredBusAndItsFilter() {
        // Another bus registers first and the field bus registers after it, so only bus should
        // receive frames.
        new CamBusImpl(new CamRenderer()).handleStream();
        bus.handleStream();
        bus.useFilter(new NopeFilter(), new Size(2, 2));
        // A 2x2 RGBA frame is 16 bytes. Byte 5 is set so that the frame is not all zeros.
        byte[] frame = new byte[16];
        frame[5] = 9;
        ReflectionHelpers.callInstanceMethod(new CameraCaptureReadPixels(), "display", ClassParameter.from(byte[].class, frame));
        // The renderer holds the very array that was captured, not a copy.
        assertSame(frame, renderer.frame.array());

        // 12 bytes does not match 2 * 2 * 4 = 16, so the renderer keeps the earlier frame.
        ReflectionHelpers.callInstanceMethod(new CameraCaptureReadPixels(), "display", ClassParameter.from(byte[].class, new byte[12]));
        assertSame(frame, renderer.frame.array());
    }

    @Test
    public void anUnsubscribedObserverNoLongerCountsFrames() {
        TestObserver<Integer> observer = new TestObserver<>();
        bus.subscribe(observer);
        // Reads the private subject so its observers can be checked directly.
        PublishSubject<Integer> frames = ReflectionHelpers.getField(bus, "backpressureFeedBack");
        assertTrue(frames.hasObservers());
        bus.unSubscribe(observer);
        assertFalse(frames.hasObservers());
        // Unsubscribing also sends completion to the observer.
        observer.assertComplete();
    }

    @Test
    public void aSurfaceThatFailsToBuildLeavesTheCameraGoingOn() throws InterruptedException {
        CameraCapture failing = new CameraCaptureAbstract() {
            @Override
            protected void makeSurface() {
                throw new IllegalStateException("GL error");
            }

            @Override
            protected void handleTexture(SurfaceTexture st) {
            }

            @Override
            public String getName() {
                return "failing";
            }
        };
        Thread camera = new Thread(() -> failing.getSurfaceReady(new Size(2, 2)));
        camera.start();
        // join waits at most 5 s. The thread must have ended, so getSurfaceReady returned even
        // though makeSurface threw.
        camera.join(5000);
        assertFalse(camera.isAlive());
    }

    @Test
    public void thePboMappedPixelsGoToTheRelayAsAFrame() {
        bus.handleStream();
        bus.useFilter(new NopeFilter(), new Size(2, 2));
        // The length 16 matches the 2x2 RGBA size engaged above, so the mapped bytes are accepted
        // as a frame. They arrive as 16 zero bytes.
        ReflectionHelpers.callInstanceMethod(new CameraCapturePBO(), "glMapBufferRange",
                ClassParameter.from(int.class, 0x88EB), ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 16), ClassParameter.from(int.class, 1));
        assertArrayEquals(new byte[16], renderer.frame.array());
    }
}
