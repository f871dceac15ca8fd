/*
 * Reads each camera frame through two pixel pack buffers used in turn. createFrameBuffers adds,
 * after the parent's offscreen framebuffer, two buffers each sized for one RGBA frame.
 * handleTexture runs on the GL executor thread: it draws into the offscreen framebuffer, latches
 * the newest camera image, and reads pixels into the current buffer through native glReadPixels.
 * It then maps and unmaps the other buffer through native glMapBufferRange and swaps the two
 * indices.
 */
package com.elbevel.visionaute.captures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES30;
import android.opengl.GLES31;

import java.nio.IntBuffer;

import javax.inject.Inject;

public class CameraCapturePBO extends CameraCaptureAbstractForTextures {

    /**
     * Holds the two buffer names filled by glGenBuffers in createFrameBuffers.
     */
    private IntBuffer mPboIds = IntBuffer.allocate(2);

    /**
     * The two indices are always 0 and 1 in some order; after each frame they trade places, so one
     * frame reads into buffer 0 and the next into buffer 1.
     */
    private int mCurrentPboIndex = 0;
    private int mNextPboIndex = 1;


    @Inject
    public CameraCapturePBO() {
    }

    @Override
    public void handleTexture(SurfaceTexture st) {

        GLES30.glBindBuffer(GLES31.GL_PIXEL_PACK_BUFFER, mPboIds.get(mCurrentPboIndex));
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, offscreenFramebuffer.get(0));
        drawFrame();
        st.updateTexImage();
        st.getTransformMatrix(mSTMatrix);

        GLES30.glReadBuffer(GLES30.GL_COLOR_ATTACHMENT0);
        glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE);
        // Makes pixel-pack writes visible to later commands before the other buffer is mapped.
        GLES31.glMemoryBarrier(GLES31.GL_PIXEL_BUFFER_BARRIER_BIT);

        GLES30.glBindBuffer(GLES31.GL_PIXEL_PACK_BUFFER, mPboIds.get(mNextPboIndex));
        // Maps width*height*4 bytes, for example 1280x720 at 4 bytes per pixel, or 3,686,400
        // bytes.
        glMapBufferRange(GLES31.GL_PIXEL_PACK_BUFFER, 0, width * height * 4, GLES30.GL_MAP_READ_BIT);

        GLES30.glUnmapBuffer(GLES31.GL_PIXEL_PACK_BUFFER);

        GLES30.glBindBuffer(GLES31.GL_PIXEL_PACK_BUFFER, 0);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);

        // swap the two pixel buffers
        int tmp = mCurrentPboIndex;
        mCurrentPboIndex = mNextPboIndex;
        mNextPboIndex = tmp;
    }

    private native void glReadPixels(int x, int y, int width, int height, int format, int type);
    private native void glMapBufferRange(int target, int offset, int length, int access);

    @Override
    protected void createFrameBuffers(){
        super.createFrameBuffers();

        GLES30.glGenBuffers(mPboIds.capacity(), mPboIds);
        for (int i = 0; i < mPboIds.capacity(); i++) {
            GLES30.glBindBuffer(GLES31.GL_PIXEL_PACK_BUFFER, mPboIds.get(i));
            // Each buffer gets width*height*4 bytes of uninitialised storage, enough for one RGBA
            // frame at the current size.
            GLES30.glBufferData(GLES31.GL_PIXEL_PACK_BUFFER, width * height  * 4, null, GLES30.GL_DYNAMIC_READ);
            GLES30.glBindBuffer(GLES31.GL_PIXEL_PACK_BUFFER, 0);
        }

        checkGlError("createFrameBuffers");
    }

    @Override
    public void releaseSurface() {
        // The buffers are deleted before the parent queues dispose and shuts down the executor.
        GLES30.glDeleteBuffers(2, mPboIds);
        super.releaseSurface();
    }

    @Override
    public String getName() {
        return PBO;
    }
}
