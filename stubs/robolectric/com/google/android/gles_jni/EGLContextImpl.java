/*
 * Part of the GPU stand-in, for Robolectric (see EGLImpl beside it): an EGL context handle. The
 * framework's one builds a GLImpl, whose native library this host lacks; this one has no GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
