/*
 * Drives an Android camera2 camera for image filters. It lists the back-facing cameras and the
 * front one, and lets the current Filter pick a device and an output size. It then runs either a
 * continuous-autofocus preview or a focus-bracketing preview into the Surface given by a
 * CameraCapture, and can take a one-shot YUV snapshot. Calls from the app thread and camera
 * callbacks on a background HandlerThread meet through status flags guarded by one lock and its
 * Condition, and each waiter loops until the flags it needs change. The expected order is init,
 * setCameraCapture and apply before resume, because resume reads camSize and onOpened blocks until
 * the handler and size are ready; pause closes the camera before it stops the thread.
 */
package com.elbevel.visionaute.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.filters.NopeFilter;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Singleton;

import static android.content.Context.CAMERA_SERVICE;
import static android.hardware.camera2.CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE;
import static android.hardware.camera2.CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE;
import static android.hardware.camera2.CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE;
import static android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION;
import static android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW;
import static android.hardware.camera2.CameraDevice.TEMPLATE_STILL_CAPTURE;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
import static android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE;
import static android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE_AUTO;
import static android.hardware.camera2.CaptureRequest.CONTROL_AF_TRIGGER_START;
import static com.elbevel.visionaute.camera.CamManagerImpl.Status.OFF;
import static com.elbevel.visionaute.camera.CamManagerImpl.Status.ON;
import static java.lang.Math.min;
import static java.lang.Math.pow;

/**
 * Each Status flag records one readiness step: statusHandler when the background looper runs,
 * statusCapture when a CameraCapture is set, statusDevice when a device is selected or reopened,
 * statusSize when apply has chosen camSize, and statusCamera when a preview session is active or a
 * snapshot device is open. Writers change a flag under lock and signal statusChange, and readers
 * loop on await until the combination they need holds.
 */
@Singleton
public class CamManagerImpl implements CamManager {

    private static final String TAG = "Visionaute";
    /**
     * Shared by all instances and used only to number the background thread names, so each new
     * thread gets a new name such as CameraBackground1, then CameraBackground2.
     */
    private static int threadCount = 0;
    protected CameraDevice cameraDevice = null;
    /**
     * Set in onConfigured of whichever session is current and cleared first by closeCamera; repeat
     * stops re-arming its burst once this is null.
     */
    protected CameraCaptureSession mCaptureSession;
    protected CameraCapture cameraCapture;
    protected CameraManager manager;
    protected Handler handler;
    protected Device device;
    protected Filter filter;

    protected enum Status {OFF, ON}

    protected Status statusHandler = OFF;
    protected Status statusCapture = OFF;
    protected Status statusFilter = OFF;
    protected Status statusDevice = OFF;
    protected Status statusSize = OFF;
    protected Status statusCamera = OFF;
    final Lock lock = new ReentrantLock();
    final Condition statusChange = lock.newCondition();
    private HandlerThread handlerThread = null;
    private WindowManager windowManager;
    /**
     * Set by apply to true when the filter does not use autofocus; onOpened reads it to choose the
     * bracketing preview.
     */
    private boolean withBrackettingFocus = false;
    /**
     * Both limits use the same log10 scale as memo, the logarithm of the lens focus distance read
     * in repeat; a reading outside them starts manual focus steps towards the limit that was
     * crossed.
     */
    private double focusLowLimit;
    private double focusHighLimit;
    private Activity activity;
    /**
     * The last front-facing camera found by selectDevices. It is kept out of devices and is
     * returned only for the filter named persistence.
     */
    private Device frontDevice;
    /**
     * Chosen by apply from the device's preferred size for the filter. It is null until the first
     * apply and is read by resume, both previews and takeSnapshot.
     */
    private Size camSize;
    private ImageReader mImageReader;

    /**
     * Non-front cameras in Device's own ordering. The set is empty before init or when no camera
     * qualifies, and apply then rescans.
     */
    protected Set<Device> devices = new TreeSet<>();
    /**
     * Set only around openCamera in takeSnapshot, so that onOpened marks the camera ON without
     * starting a preview.
     */
    private boolean forSnaphot = false;

    /**
     * Must run before any other call. It gets the CameraManager and window manager and starts with
     * a NopeFilter so selectDevices can resolve a first device, marking statusDevice ON when that
     * succeeds.
     */
    @Override
    public void init(Activity activity) {
        manager = (CameraManager) activity.getSystemService(CAMERA_SERVICE);
        windowManager = activity.getWindowManager();
        this.activity = activity;
        filter = new NopeFilter();
        selectDevices();
    }

    /**
     * Marks statusCapture ON, which both preview starters wait for before they ask the capture for
     * its Surface.
     */
    @Override
    public void setCameraCapture(CameraCapture cameraCapture) {
        Log.i(TAG, "CamManager: setCameraCapture " + cameraCapture.getName());
        this.cameraCapture = cameraCapture;
        lock.lock();
        statusCapture = ON;
        statusChange.signal();
        lock.unlock();
    }

    /**
     * Maps display rotation to degrees for getRotation; the value is added to the sensor
     * orientation before the sum is reduced modulo 360.
     */
    static final Map<Integer, Integer> ORIENTATIONS = Map.of(
            Surface.ROTATION_0, 270,
            Surface.ROTATION_90, 0,
            Surface.ROTATION_180, 90,
            Surface.ROTATION_270, 180);
    /**
     * Camera callbacks run on the background handler passed to openCamera. onOpened blocks that
     * thread until statusHandler and statusSize are ON, checks that the opened id matches device,
     * and then either releases the openCamera wait in takeSnapshot or starts one of the two
     * previews. The other three callbacks set statusCamera back to OFF, which releases closeCamera
     * and stopBackgroundThread.
     */
    private final CameraDevice.StateCallback mainCamStateCallBack = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            Log.i(TAG, "cameraDevice open " + cameraDevice.getId());
            CamManagerImpl.this.cameraDevice = cameraDevice;
            lock.lock();
            // The runnable that sets statusHandler is posted to this same looper in
            // startBackgroundThread, ahead of openCamera; statusSize is set by apply.
            while (statusHandler == OFF || statusSize == OFF) {
                try {
                    statusChange.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            lock.unlock();
            // If device was replaced after openCamera asked for this id, the mismatch throws on
            // the handler thread.
            if (!CamManagerImpl.this.device.getId().equals(cameraDevice.getId())) {
                throw new IllegalStateException("wrong camera device id");
            }
            // In snapshot mode the caller builds its own session, so the device only needs to be
            // marked open.
            if (forSnaphot) {
                lock.lock();
                statusCamera = ON;
                statusChange.signal();
                lock.unlock();
            } else {
                if (withBrackettingFocus) {
                    startPreviewBracket();
                } else {
                    startPreviewInfinity();
                }
            }
        }

        // Closes and forgets the device and marks the camera OFF, but unlike onError it leaves
        // statusDevice ON.
        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            Log.i(TAG, "cameraDevice disconnected " + cameraDevice.getId());
            cameraDevice.close();
            CamManagerImpl.this.cameraDevice = null;
            lock.lock();
            statusCamera = OFF;
            statusChange.signal();
            lock.unlock();
        }

        // Besides the camera flag it turns statusDevice OFF, which ends the wait loop in
        // openCamera when opening or session configuration fails; openCamera sets it back ON on
        // the next attempt.
        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            Log.e(TAG, "cameraDevice error " + cameraDevice.getId());
            cameraDevice.close();
            CamManagerImpl.this.cameraDevice = null;
            lock.lock();
            statusCamera = statusDevice = OFF;
            statusChange.signal();
            lock.unlock();
        }

        // Fires after the device is closed by closeCamera, onDisconnected or onError, and its OFF
        // ends the wait in closeCamera.
        @Override
        public void onClosed(@NonNull CameraDevice cameraDevice) {
            super.onClosed(cameraDevice);
            Log.d(TAG, "cameraDevice closed ");
            lock.lock();
            statusCamera = OFF;
            statusChange.signal();
            lock.unlock();
        }
    };

    /**
     * Combines display rotation and sensor orientation into degrees. Example: ROTATION_0 with a
     * sensor at 90 gives 270 + 90 + 270 = 630, and 630 % 360 = 270; ROTATION_90 with the same
     * sensor gives 0 + 90 + 270 = 360, so 0.
     */
    private int getRotation() {
        int deviceRotation = windowManager.getDefaultDisplay().getRotation();
        int sensorOrientation = device.getSensorOrientation();
        int jpegOrientation = (ORIENTATIONS.get(deviceRotation) + sensorOrientation + 270);
        return jpegOrientation % 360;
    }

    /**
     * Stores the filter, re-resolves the device (or scans all cameras if none are known) and reads
     * its preferred size. A positive sizeClassDeviation downgrades and a negative one upgrades the
     * device before the size is read again; zero keeps it. It returns true when the size differs
     * from the open camera's or the camera is off, and any exception is logged and reported as
     * false.
     */
    @Override
    public boolean apply(Filter filterToapply, int sizeClassDeviation) {
        Log.i(TAG, "CamManager: apply filter " + filterToapply.getName());
        try {
            filter = filterToapply;
            lock.lock();
            statusFilter = ON;
            statusChange.signal();
            lock.unlock();
            if (devices.isEmpty()) {
                selectDevices();
            } else {
                device = resolveWithFilter(filter);
            }
            lock.lock();
            statusDevice = ON;
            statusChange.signal();
            lock.unlock();
            // check size
            Size sizeToApply = device.getPreferedSizeForFilter(filter);
            if (sizeClassDeviation > 0) {
                device.downgradeCamera();
                sizeToApply = device.getPreferedSizeForFilter(filter);
            } else if (sizeClassDeviation < 0) {
                device.upgradeCamera();
                sizeToApply = device.getPreferedSizeForFilter(filter);
            }
            // With the camera off the size always counts as changed. The equals call is then never
            // reached, which also covers the first call while camSize is still null.
            boolean sizeChanged = true;
            if (statusCamera == ON && camSize.equals(sizeToApply)) sizeChanged = false;

            camSize = sizeToApply;
            Log.i(TAG, "Camera manager: camSize  " + camSize);
            // The capture learns the new size before statusSize releases onOpened, so the Surface
            // it prepares later matches.
            cameraCapture.setCamSize(camSize);
            lock.lock();
            statusSize = ON;
            statusChange.signal();
            lock.unlock();
            // Only an open camera with a new size is closed, so that the next resume reopens it at
            // camSize.
            if (statusCamera == ON && sizeChanged) {
                Log.i(TAG, "Camera manager: must close camera");
                closeCamera();
            }
            // Set after closing so the next onOpened sees it; a filter without autofocus gets the
            // bracketing preview.
            withBrackettingFocus = !filter.usesAutofocus();
            return sizeChanged;
        } catch (Exception e) {
            Log.e(TAG, "Camera manager:", e);
        }
        return false;
    }

    /**
     * Needs apply to have set camSize first; otherwise the null size throws and the error is only
     * logged. openCamera blocks until the preview session is active or the device reports an
     * error.
     */
    @Override
    public void resume() {
        Log.i(TAG, "CamManager: resume ");
        try {
            initNativeFeatures(camSize.getWidth(), camSize.getHeight());
            startBackgroundThread();
            openCamera();
        } catch (Exception e) {
            Log.e(TAG, "Camera manager:", e);
        }
    }

    /**
     * The order matters: closeCamera waits for statusCamera OFF, which the callbacks set on the
     * handler thread, so that thread must still run until the camera is closed.
     */
    @Override
    public void pause() {
        Log.i(TAG, "CamManager: pause");
        closeCamera();
        stopBackgroundThread();
    }

    /**
     * The limits are kept only when smallest is given; both are log10 focus distances compared
     * with memo in repeat.
     */
    @Override
    public void withBrackettingFocus(Double smallest, Double highest) {
        if (smallest != null) {
            focusLowLimit = smallest;
            focusHighLimit = highest;
        }
    }

    /**
     * Does nothing if a thread already exists. The posted runnable sets statusHandler only once
     * the looper actually processes messages, so anyone waiting on it knows callbacks can be
     * delivered.
     */
    public void startBackgroundThread() {
        Log.d(TAG, "CamManager startBackgroundThread ");
        if (handlerThread == null) {
            handlerThread = new HandlerThread("CameraBackground" + (++threadCount));
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            handler.post(() -> {
                lock.lock();
                statusHandler = ON;
                statusChange.signal();
                lock.unlock();
            });
        }
    }

    /**
     * Waits for statusCamera OFF in steps of at most 5 seconds. If one step times out it returns
     * without quitting the thread, leaving handler and statusHandler as they were; otherwise it
     * quits and joins the thread, drops handler and marks statusHandler OFF.
     */
    public void stopBackgroundThread() {
        lock.lock();
        while (statusCamera != OFF) {
            try {
                if (!statusChange.await(5, TimeUnit.SECONDS)) {
                    lock.unlock();
                    return;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lock.unlock();
        Log.d(TAG, "CamManager stopBackgroundThread ");
        if (handlerThread != null) {
            try {
                handlerThread.quit();
                handlerThread.join();
            } catch (InterruptedException e) {
                Log.e(TAG, "error", e);
            } finally {
                // Cleared even when join is interrupted, so the next startBackgroundThread builds
                // a fresh thread.
                handlerThread = null;
                handler = null;
            }
        }
        lock.lock();
        statusHandler = OFF;
        statusChange.signal();
        lock.unlock();
    }

    /**
     * Blocks the caller until the handler thread is up, then until statusCamera is ON. That second
     * wait is released from onActive of a preview session or from onOpened in snapshot mode, or
     * ends when onError or a failed session turns statusDevice OFF. The camera callbacks run on
     * the handler thread, so calling this from that thread would wait forever.
     */
    protected void openCamera() {
        Log.i(TAG, "CamManager: openCamera");
        try {
            lock.lock();
            while (statusHandler == OFF) {
                try {
                    statusChange.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The selected device is tried again, also after an error turned it OFF.
            statusDevice = ON;
            statusChange.signal();
            lock.unlock();
            // If the camera is already ON, no new open is issued and the wait below returns at
            // once.
            if (statusCamera == OFF) {
                manager.openCamera(device.getId(), mainCamStateCallBack, handler);
            }
            lock.lock();
            // Ends on success, when statusCamera turns ON, or on failure, when onError turns
            // statusDevice OFF.
            while (statusCamera == OFF && statusDevice == ON) {
                try {
                    statusChange.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            lock.unlock();
        } catch (CameraAccessException e) {
            Log.e(TAG, "error", e);
            e.printStackTrace();
        }
    }

    /**
     * Stops and closes the current session, closes the device and releases the capture Surface,
     * then blocks until a device callback sets statusCamera OFF. It must not run on the handler
     * thread, where those callbacks arrive.
     */
    protected void closeCamera() {
        Log.i(TAG, "CamManager: closeCamera");
        CameraCaptureSession session = mCaptureSession;
        if (null != session) {
            try {
                // Cleared before stopping, so repeat, which checks this field, no longer re-arms
                // the bracketing burst.
                mCaptureSession = null;
                Thread.sleep(200);
                session.stopRepeating();
                session.abortCaptures();
                // Drops anything still queued on the background handler, such as pending capture
                // callbacks.
                handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                Log.e(TAG, "errer", e);
            } finally {
                // The session is closed even when stopping it failed.
                session.close();
            }
        }
        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (cameraCapture != null) {
            cameraCapture.releaseSurface();
        }
        lock.lock();
        while (statusCamera == ON) {
            try {
                statusChange.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lock.unlock();
    }

    /**
     * Rebuilds devices from every camera id that has a stream configuration map, copying lens,
     * focus and sensor data and the YUV_420_888 output sizes into a Device. Front-facing cameras
     * go to frontDevice and all others into the TreeSet, so devices equal under Device's ordering
     * collapse into one. Any failure is logged and leaves statusDevice unchanged.
     */
    private void selectDevices() {
        try {
            devices = new TreeSet<>();

            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics cameraChar = manager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap streamConfigurationMap = cameraChar.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (streamConfigurationMap == null) continue;
                Device device = new Device(cameraId);
                device.setApertures(cameraChar.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES));
                device.setFocalLengths(cameraChar.get(LENS_INFO_AVAILABLE_FOCAL_LENGTHS));
                device.setMinimumDistance(cameraChar.get(LENS_INFO_MINIMUM_FOCUS_DISTANCE));
                device.setHyperfocalDistance(cameraChar.get(LENS_INFO_HYPERFOCAL_DISTANCE));
                device.setLensSize(cameraChar.get(SENSOR_INFO_PHYSICAL_SIZE));
                device.setAutoFocusCapabilities(cameraChar.get(CONTROL_AF_AVAILABLE_MODES));
                List<Size> sizes = new LinkedList<>(Arrays.asList(streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888)));
                // Sorted by pixel count, smallest first: 640x480 (307200) comes before 1280x720
                // (921600).
                Collections.sort(sizes, (lhs, rhs) -> lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight());
                device.setSizes(sizes);
                device.setOrientation(cameraChar.get(SENSOR_ORIENTATION));
                Integer facing = cameraChar.get(LENS_FACING);
                // A null LENS_FACING counts as not front.
                if (facing != null && facing == LENS_FACING_FRONT) {
                    frontDevice = device;
                } else {
                    devices.add(device);
                }
            }
            device = resolveWithFilter(filter);
            lock.lock();
            statusDevice = ON;
            statusChange.signal();
            lock.unlock();

        } catch (Exception e) {
            Log.e(TAG, "error", e);
            e.printStackTrace();
        }
    }

    /**
     * The filter named persistence gets frontDevice, which is null when no front camera was found.
     * Otherwise an ordered set is built from the filter's camDeviceSelector(), filled with every
     * known device, and its first element wins. If that set is empty, next() throws
     * NoSuchElementException.
     */
    @Override
    public Device resolveWithFilter(Filter filter) {
        Log.i(TAG, "resolve device with Filter: " + filter.getName());
        if (filter.getName().equals("persistence")) return frontDevice;
        Set<Device> orderedDevices = new TreeSet<>(filter.camDeviceSelector());
        orderedDevices.addAll(devices);
        return orderedDevices.iterator().next();
    }

    /**
     * Runs from onOpened on the handler thread. Once device, capture and handler are ready it
     * swaps in a fresh Surface at camSize and repeats one preview request with continuous-picture
     * autofocus and auto-flash exposure. onActive then sets statusCamera ON, which releases
     * openCamera.
     */
    public void startPreviewInfinity() {
        // The outer check skips taking the lock when all three flags are already ON.
        if (statusDevice == OFF || statusCapture == OFF || statusHandler == OFF) {
            lock.lock();
            while (statusDevice == OFF || statusCapture == OFF || statusHandler == OFF) {
                try {
                    statusChange.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            lock.unlock();
        }
        try {
            cameraCapture.releaseSurface();

            Surface surfacePreview = cameraCapture.getSurfaceReady(camSize);
            CaptureRequest.Builder mPreviewRequestBuilder = cameraDevice.createCaptureRequest(TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.set(CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mPreviewRequestBuilder.set(CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            mPreviewRequestBuilder.addTarget(surfacePreview);

            cameraDevice.createCaptureSession(Arrays.asList(surfacePreview),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The device may have been closed by closeCamera while the session was
                            // being configured; in that case nothing is started.
                            if (null == cameraDevice) {
                                Log.i(TAG, "The camera is already closed : ");
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                CaptureRequest captureRequest = mPreviewRequestBuilder.build();
                                cameraCapture.setHandler(handler);
                                mCaptureSession.setRepeatingRequest(captureRequest, null, handler);
                            } catch (CameraAccessException e) {
                                Log.e(TAG, "error", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "camera session error config");
                            // Handled as a device error, which ends the wait in openCamera.
                            mainCamStateCallBack.onError(session.getDevice(), CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
                        }

                        @Override
                        public void onClosed(@NonNull CameraCaptureSession session) {
                            Log.i(TAG, "camera session closed");
                            super.onClosed(session);
                            lock.lock();
                            // Only wakes a waiter so it rechecks its flags; statusCamera itself is
                            // changed by the device callbacks.
                            statusChange.signal();
                            lock.unlock();
                        }

                        @Override
                        public void onActive(@NonNull CameraCaptureSession session) {
                            super.onActive(session);
                            Log.i(TAG, "camera session active");
                            lock.lock();
                            statusCamera = ON;
                            statusChange.signal();
                            lock.unlock();
                        }
                    }, handler);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * FREE runs autofocus, while LIMIT_LOW and LIMIT_HIGH step manual focus towards focusLowLimit
     * or focusHighLimit.
     */
    protected enum FOCUS {FREE, LIMIT_LOW, LIMIT_HIGH}

    /**
     * The last strategy chosen in the completion callback of repeat.
     */
    FOCUS inFocus = FOCUS.FREE;

    /**
     * Preview used for filters without autofocus. It starts a repeating burst from
     * createBracketRequests with FREE, which ignores the distance 5, and repeat keeps replacing
     * the burst as focus readings arrive.
     */
    public void startPreviewBracket() {
        lock.lock();
        while (statusDevice == OFF || statusCapture == OFF || statusHandler == OFF) {
            try {
                statusChange.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lock.unlock();
        try {
            cameraCapture.releaseSurface();
            Surface surfacePreview = cameraCapture.getSurfaceReady(camSize);
            cameraDevice.createCaptureSession(Arrays.asList(surfacePreview),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            if (null == cameraDevice) {
                                return;
                            }
                            mCaptureSession = session;
                            try {
                                cameraCapture.setHandler(handler);
                                List<CaptureRequest> captureRequests = createBracketRequests(5, surfacePreview, FOCUS.FREE);
                                repeat(mCaptureSession, captureRequests, surfacePreview);
                            } catch (CameraAccessException e) {
                                Log.e(TAG, "camera session error", e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "camera session error config");
                            // Handled as a device error, which ends the wait in openCamera.
                            mainCamStateCallBack.onError(session.getDevice(), CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
                        }

                        @Override
                        public void onClosed(@NonNull CameraCaptureSession session) {
                            Log.i(TAG, "camera session closed");
                            super.onClosed(session);
                            lock.lock();
                            statusChange.signal();
                            lock.unlock();

                        }

                        @Override
                        public void onActive(@NonNull CameraCaptureSession session) {
                            super.onActive(session);
                            Log.i(TAG, "camera session active");
                            // The check keeps a later onActive from signalling again once the
                            // camera is already ON.
                            if (statusCamera == OFF) {
                                lock.lock();
                                statusCamera = ON;
                                statusChange.signal();
                                lock.unlock();
                            }
                        }

                    }, handler);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Installs the burst as a repeating request and re-arms itself from its own callback, so it
     * keeps running until closeCamera clears mCaptureSession. Each completed capture, not only the
     * last one of the burst, picks a strategy from memo, stops repeating and installs the new
     * burst.
     */
    private void repeat(CameraCaptureSession session, List<CaptureRequest> repeatingRequests, Surface surfacePreview) throws CameraAccessException {
        if (null == mCaptureSession) return;
        session.setRepeatingBurst(repeatingRequests,
                new CameraCaptureSession.CaptureCallback() {
                    Float foDistance;

                    @Override
                    public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
                        super.onCaptureProgressed(session, request, partialResult);
                        foDistance = partialResult.get(CaptureResult.LENS_FOCUS_DISTANCE);
                        // A missing or zero reading keeps the previous memo, since log10(0) would
                        // be negative infinity. Example: a reading of 100 gives memo 2, and a
                        // reading of 0.5 gives about -0.301.
                        memo = foDistance != null && !foDistance.equals(0f) ? Math.log10(foDistance) : memo;
                    }

                    @Override
                    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                        foDistance = result.get(CaptureResult.LENS_FOCUS_DISTANCE);
                        memo = foDistance != null && !foDistance.equals(0f) ? Math.log10(foDistance) : memo;
                        try {
                            // Example with focusLowLimit -1 and focusHighLimit 1: memo 2 gives
                            // LIMIT_HIGH, memo -1.3 gives LIMIT_LOW, and memo 0 stays FREE.
                            FOCUS focus = FOCUS.FREE;
                            // A reading below focusLowLimit or above focusHighLimit switches to
                            // stepped manual focus towards that limit; anything between goes back
                            // to free autofocus.
                            if (memo < focusLowLimit) {
                                focus = FOCUS.LIMIT_LOW;
                            } else if (memo > focusHighLimit) {
                                focus = FOCUS.LIMIT_HIGH;
                            }
                            inFocus = focus;
                            List<CaptureRequest> captureRequests = createBracketRequests(memo, surfacePreview, focus);
                            session.stopRepeating();
                            repeat(session, captureRequests, surfacePreview);
                        } catch (Exception e) {
                            Log.e(TAG, "camera session error", e);
                        }
                    }
                }, handler);
    }

    /**
     * Log10 of the last non-zero focus distance reading. It starts at 2 until a reading arrives
     * and is shared by every burst callback.
     */
    double memo = 2;

    /**
     * Builds the next burst from three request builders, all targeting the preview Surface with
     * auto exposure on. focusLockFirst turns autofocus off for manual distances, and
     * captureWithAutoFocus uses continuous-video autofocus when the device supports it, else AUTO,
     * with the trigger idle. FREE yields two identical autofocus requests; each limit strategy
     * yields eight manual steps and then one autofocus request, nine in all.
     */
    private List<CaptureRequest> createBracketRequests(double distance, Surface surfacePreview, FOCUS focusStrategy) throws CameraAccessException {
        CaptureRequest.Builder focusLockFirst = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        focusLockFirst.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        focusLockFirst.set(CONTROL_AE_MODE, CONTROL_AE_MODE_ON);
        focusLockFirst.addTarget(surfacePreview);
        CaptureRequest.Builder captureWithOneFocus = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        captureWithOneFocus.set(CONTROL_AE_MODE, CONTROL_AE_MODE_ON);
        captureWithOneFocus.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        captureWithOneFocus.set(CaptureRequest.CONTROL_AF_TRIGGER, CONTROL_AF_TRIGGER_START);
        captureWithOneFocus.addTarget(surfacePreview);

        CaptureRequest.Builder captureWithAutoFocus = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        captureWithAutoFocus.set(CONTROL_AE_MODE, CONTROL_AE_MODE_ON);
        if (device.supportsContinousVideoAutoFocus()) {
            captureWithAutoFocus.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            captureWithAutoFocus.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        } else {
            captureWithAutoFocus.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            captureWithAutoFocus.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        }
        captureWithAutoFocus.addTarget(surfacePreview);
        List<CaptureRequest> result = new LinkedList<>();

        switch (focusStrategy) {
            case FREE: {
                result.addAll(Collections.nCopies(2, captureWithAutoFocus.build()));
                break;
            }
            // Step i sets d = distance + (limit - distance) * i / 8 in log10 space, so i = 8 lands
            // on the limit. Example with distance -1.5 and focusLowLimit -1: i = 1 gives -1.4375,
            // i = 4 gives -1.25 and i = 8 gives -1. The min keeps each step at or below the limit,
            // and pow(10, d) turns -1 back into a distance of 0.1.
            case LIMIT_LOW: {
                // manual focus steps moving from the current distance towards the low limit (log10 scale)
                result.addAll(
                        Observable
                                .range(1, 8)
                                .map(i -> distance * (1 - 0.125 * i) + 0.125 * i * focusLowLimit)
                                .map(d -> min(d, focusLowLimit))
                                .map(d -> {
                                    // The builder is reused; each build() captures the distance
                                    // set just before it, so the eight requests differ.
                                    focusLockFirst.set(CaptureRequest.LENS_FOCUS_DISTANCE, (float) pow(10, d));
                                    return focusLockFirst.build();
                                })
                                .collect(LinkedList<CaptureRequest>::new, List::add)
                                .blockingGet());
                result.addAll(Collections.nCopies(1, captureWithAutoFocus.build()));
                break;
            }
            // Mirror of LIMIT_LOW, clamped with max instead. Example with distance 2 and
            // focusHighLimit 1: i = 1 gives 1.875, i = 4 gives 1.5, and i = 8 gives 1, which pow
            // turns into a distance of 10.
            case LIMIT_HIGH:
                result.addAll(Observable
                        .range(1, 8)
                        .map(i -> distance * (1 - 0.125 * i) + 0.125 * i * focusHighLimit)
                        .map(d -> Double.max(d, focusHighLimit))
                        .map(d -> {
                            focusLockFirst.set(CaptureRequest.LENS_FOCUS_DISTANCE, (float) pow(10, d));
                            return focusLockFirst.build();
                        })
                        .collect(LinkedList<CaptureRequest>::new, List::add)
                        .blockingGet());
                result.addAll(Collections.nCopies(1, captureWithAutoFocus.build()));
        }
        return result;
    }

    @Override
    public Size getCamSize() {
        return camSize;
    }

    /**
     * True once a preview session is active or a snapshot device is open, until a device callback
     * sets the flag OFF.
     */
    @Override
    public boolean isOn() {
        return statusCamera == ON;
    }

    @Override
    public String getCameraCapture() {
        return cameraCapture.getName();
    }

    /**
     * Ignored unless the camera is ON. It tears the preview down with pause, restarts the thread
     * and reopens the device with forSnaphot set, so openCamera returns as soon as onOpened marks
     * it ON. A single still capture with AUTO autofocus and auto-flash exposure then goes to an
     * ImageReader, whose images reach the listener on the handler thread, and the camera stays
     * open on this session afterwards.
     */
    @Override
    public void takeSnapshot(final OnImageAvailableListener listener) {
        if (isOn()) {
            Log.i(TAG, "cameraManager: takeSnapshot");
            try {
                pause();
                lock.lock();
                while (statusCamera == ON) {
                    try {
                        statusChange.await();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                lock.unlock();
                forSnaphot = true;
                startBackgroundThread();
                openCamera();
                forSnaphot = false;
                // The reader holds at most 2 images at camSize in YUV_420_888, the same format the
                // device sizes were listed for. The previous snapshot's reader is closed first.
                if (mImageReader != null) mImageReader.close();
                mImageReader = ImageReader.newInstance(camSize.getWidth(), camSize.getHeight(), ImageFormat.YUV_420_888, 2);
                mImageReader.setOnImageAvailableListener(listener, handler);
                Surface mImageSurface = mImageReader.getSurface();
                // The session holds only the reader's Surface, so the preview Surface receives no
                // frames while it is in use.
                cameraDevice.createCaptureSession(Arrays.asList(mImageSurface), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(@NonNull CameraCaptureSession session) {
                        mCaptureSession = session;
                        try {
                            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(TEMPLATE_STILL_CAPTURE);
                            builder.set(CONTROL_AF_MODE, CONTROL_AF_MODE_AUTO);
                            builder.set(CONTROL_AE_MODE, CONTROL_AE_MODE_ON_AUTO_FLASH);
                            builder.addTarget(mImageSurface);

                            CaptureRequest captureRequest = builder.build();
                            // capture sends the request once, not as a repeating request.
                            mCaptureSession.capture(captureRequest, null, handler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(@NonNull CameraCaptureSession session) {

                    }

                }, handler);

            } catch (CameraAccessException e) {
                Log.e(TAG, "error", e);
            }
        }
    }

    /**
     * Called by resume with the camera width and height before the camera is opened; its body is
     * in native code.
     */
    private native void initNativeFeatures(int w, int h);

}
