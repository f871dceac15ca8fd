/*
 * Times how quickly the camera renderer accepts frames for one filter or capture at a time, using
 * an off-screen EGL setup on a shared handler thread. A Test first calls prepareFor, which builds
 * the EGL display and context and a window surface over the renderer's SurfaceTexture; run then
 * blocks until enough frames have arrived. Each frame reaches setBuffer, which times the gap since
 * the previous frame, passes the bytes to the renderer and posts a buffer swap; the swap lands in
 * the SurfaceTexture, whose listener draws through frame on the same thread. The field test links
 * setBuffer to the Test being measured.
 */
package com.elbevel.visionaute.test;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES30;
import android.util.Log;
import android.util.Size;

import com.elbevel.visionaute.Named;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.filters.NopeFilter;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.processing.CamRenderer;
import com.elbevel.visionaute.processing.Renderer;

import io.reactivex.subjects.BehaviorSubject;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class Probe implements Renderer {
    private CamRenderer camRenderer;

    /**
     * Static, so every Probe and every Test posts to one thread; all EGL calls run there, which
     * keeps the context current on a single thread.
     */
    private static MyHandlerThread myHandlerThread = new MyHandlerThread();

    private EGL10 mEGL;
    private EGLDisplay mDisplay;
    private EGLSurface mSurface;
    private EGLConfig mConfig;
    private EGLContext mContext;

    /**
     * Fixed render size, used for both the renderer's viewport and the SurfaceTexture buffer
     * whatever camSize is.
     */
    final private int width = 1920;
    final private int height = 1080;

    private SurfaceTexture surfaceTexture;
    private Size camSize;
    /**
     * Test being measured; setBuffer ignores frames while this is null, and registerLap clears it
     * once the result is emitted.
     */
    private Test test;


    /**
     * Time in ms of the last counted setBuffer call; it starts at 0, so the first lap is huge, but
     * that lap falls in the warm-up and is dropped.
     */
    private long previous;

    public Probe() {
        // The renderer has no view and its hints do nothing, so it draws only into the EGL surface
        // set up below.
        camRenderer = new CamRenderer();
        camRenderer.withView(null, new FsmHints() {
            @Override
            public void initCapture() {

            }

            @Override
            public void grantFromFragment() {

            }

            @Override
            public void switchFilter(Filter filter) {

            }

            @Override
            public void pause() {

            }
        });
    }

    public class Test<T extends Named> {
        final private int max = 11;
        /**
         * The calls at c = -3 to 0 are warm-up and discarded, those at c = 1 to 10 are summed, and
         * the call at c == max emits the result.
         */
        private int c = -3;
        private long duration;
        protected T tested;
        protected BehaviorSubject<Integer> subject;
        protected ProbeListener listener;

        protected Test(T cap) {

            tested = cap;
        }

        public void subscribe(ProbeListener listener) {
            this.listener = listener;
        }

        /**
         * Returns at once and does the setup on the handler thread, in order: context, viewport,
         * filter (NopeFilter when tested is not a Filter), then the surface, which needs the
         * config and context that initEGL made.
         */
        public void prepareFor(Size camSize) {
            Log.i("Visionaute", "run test " + tested + " " + this);

            Probe.this.camSize = camSize;
            myHandlerThread.post(() -> {
                initEGL();
                camRenderer.onSurfaceChanged(null, width, height);
                if (tested instanceof Filter) {
                    camRenderer.useFilter((Filter) tested, Probe.this.camSize);
                } else {
                    camRenderer.useFilter(new NopeFilter(), Probe.this.camSize);
                }
                camRenderer.prepareBmp();
                initEGLSurface(tested);
            });
        }

        /**
         * Blocks the caller until registerLap emits, so it must not run on the thread that
         * delivers setBuffer, or it never returns. subject is created before test is set, so
         * setBuffer cannot reach registerLap while subject is null or left over from a previous
         * run.
         */
        public int run() {
            subject = BehaviorSubject.create();
            c = -3;
            test = this;
            duration = 0;
            return subject.blockingFirst();
        }

        /**
         * Fifteen calls produce a result. With 33 ms laps, the fifth call (c = 1) reports 0.1 and
         * 33, the fourteenth (c = 10) reports 1.0 and 330 / 10 = 33, and the fifteenth emits 33;
         * the lap passed to that last call is not added.
         */
        public void registerLap(long lap) {
            if (c == max) {
                test = null;
                subject.onNext((int) duration / 10);
            } else if (c > 0 && c < max) {
                duration += lap;
                if (null != listener) {
                    listener.onresult(0.1f * c, (int) duration / c);

                }
            }
            c++;
        }

        public T getTested() {
            return tested;
        }

        public void declareChosen() {
            if (null != listener) {

                listener.onChosen();
            }
        }
    }

    /**
     * Rebuilds the display and an OpenGL ES 3 context, first tearing down any left from an earlier
     * test so repeated prepareFor calls don't pile up contexts. If eglInitialize fails it logs and
     * returns before choosing a config.
     */
    private void initEGL() {
        mEGL = (EGL10) EGLContext.getEGL();
        // destroy previous egl if exist
        if (mDisplay != null) {
            mEGL.eglDestroySurface(mDisplay, mSurface);
            mEGL.eglDestroyContext(mDisplay, mContext);
            EGL14.eglReleaseThread();
            mEGL.eglTerminate(mDisplay);
        }

        mDisplay = mEGL.eglGetDisplay(EGL11.EGL_DEFAULT_DISPLAY);
        if (mDisplay == EGL11.EGL_NO_DISPLAY) {
            Log.e("SimpleGLView", "Unable to get access to Native Display");
        }
        //Initialize EGL
        int[] version = new int[2];
        if (!mEGL.eglInitialize(mDisplay, version)) {
            int error = mEGL.eglGetError();
            if (error == EGL10.EGL_NOT_INITIALIZED) {
                Log.e("SimpleGLView", "Unable to initialize the EGL sub-system");
            } else if (error == EGL10.EGL_BAD_DISPLAY) {
                Log.e("SimpleGLView", "Display not valid");
            }
            return;
        }
        //Choose Config
        int[] configSpec = new int[]{
                EGL11.EGL_RED_SIZE, 8,
                EGL11.EGL_GREEN_SIZE, 8,
                EGL11.EGL_BLUE_SIZE, 8,
                EGL11.EGL_ALPHA_SIZE, 8,
                EGL11.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR, // for the ES 3 context below
                EGL11.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] num_config = new int[1];
        // Takes only the first config that matches 8-bit RGBA with ES 3 support.
        mEGL.eglChooseConfig(mDisplay, configSpec, configs, 1, num_config);
        mConfig = configs[0];

        //Create a context
        int[] contexAttrs = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                12479, EGL14.EGL_TRUE, // EGL_CONTEXT_OPENGL_ROBUST_ACCESS_EXT
                EGL11.EGL_NONE
        };
        mContext = mEGL.eglCreateContext(mDisplay, mConfig, EGL11.EGL_NO_CONTEXT, contexAttrs);
        if (mContext == null) {
            Log.i("SimpleGLView", "Create Context failed");
        }
    }

    /**
     * Makes the renderer's SurfaceTexture both the EGL window target and, through its
     * frame-available listener, the trigger for frame on the handler thread. Needs mDisplay,
     * mConfig and mContext from initEGL; if the surface can't be created it logs the EGL error and
     * leaves the context unbound.
     */
    public void initEGLSurface(Object tested) {

        Log.w("Visionaute", "eglMakeCurrent initEGLSurface " + mDisplay + " " + mSurface + " " + mContext);

        Filter filter;
        if (tested instanceof Filter) {
            filter = (Filter) tested;
        } else {
            filter = new NopeFilter();
        }
        surfaceTexture = camRenderer.getSurfaceTexture(filter);
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.setOnFrameAvailableListener(surfaceTexture -> frame(surfaceTexture), myHandlerThread.getHandler());


        //Create an egl surface
        int[] surfaceAttrs = new int[]{
                // put here whatever attributes you want, if any
                EGL14.EGL_NONE  //terminates the list of attributes
        };
        Log.w("Visionaute", "eglMakeCurrent initEGLSurface " + mDisplay + " " + mSurface + " " + mContext);

        mSurface = mEGL.eglCreateWindowSurface(mDisplay, mConfig, surfaceTexture, surfaceAttrs);
        if (mSurface == EGL11.EGL_NO_SURFACE) {
            Log.e("SimpleGLView", "Unable to create surface");
            int error = mEGL.eglGetError();
            switch (error) {
                case EGL10.EGL_BAD_NATIVE_WINDOW:
                    Log.e("SimpleGLView", "Bad native window used");
                    break;
                case EGL10.EGL_BAD_CONFIG:
                    Log.e("SimpleGLView", "Invalid configuration selected");
                    break;
                case EGL10.EGL_BAD_ALLOC:
                    Log.e("SimpleGLView", "Not enough resources to create a surface");
                    break;
            }
            return;
        }


        /** Bind egl context to the window surface */
        // The contexts are associated with current threads (still not clear in which cases newly).
        // Different EGL contexts that want to share data, have to be created as shared at the time of creation
        //In case the share_context is not specified the context gets its own namespace for textures etc.
        Log.w("Visionaute", "eglMakeCurrent initEGLSurface " + mDisplay + " " + mSurface + " " + mContext);
        if (mEGL.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
            Log.i("SimpleGLView", "Made current");
        }
    }


    /**
     * Runs on the handler thread for each frame-available event: it latches the newest image,
     * draws it through the renderer, and waits in glFinish until the GPU is done before releasing
     * the image.
     */
    private void frame(SurfaceTexture surfaceTexture) {
        // Binds the context first because updateTexImage and drawing need it current on this
        // thread.
        mEGL.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
        GL10 gl = (GL10) mEGL.eglGetCurrentContext().getGL();
        surfaceTexture.updateTexImage();
        camRenderer.onDrawFrame(gl);
        GLES30.glFlush(); //Ask OpenGL ES to run any previous commands we ve asked for (waiting for execution command queue)
        GLES30.glFinish();
        surfaceTexture.releaseTexImage();
    }

    /**
     * A lap is the wall-clock gap between consecutive frames while a test is active. The renderer
     * gets the bytes on the calling thread, while the swap is posted to the handler thread, where
     * the context lives.
     */
    @Override
    public void setBuffer(byte[] buffer) {
        Log.w("Visionaute", "setbuffer " + test + " " + buffer);
        if (test != null && buffer != null) {
            long now = System.currentTimeMillis();
            test.registerLap(now - previous);
            previous = now;
            camRenderer.update(ByteBuffer.wrap(buffer));
            myHandlerThread.post(() -> {
                Log.w("Visionaute", "eglMakeCurrent set Buffer ");

                //Make the context current to the requested display, surface and context
                mEGL.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
                mEGL.eglSwapBuffers(mDisplay, mSurface);
            });
        } else {
            myHandlerThread.post( () -> {
            });
        }
    }

}
