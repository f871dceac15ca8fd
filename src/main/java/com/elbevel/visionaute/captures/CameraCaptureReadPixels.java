/*
 * Reads each camera frame synchronously with glReadPixels into a heap buffer of width by height by
 * 4 bytes, then passes the buffer's backing array to the native display method.
 */
package com.elbevel.visionaute.captures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import javax.inject.Inject;

public class CameraCaptureReadPixels extends CameraCaptureAbstractForTextures{

    private ByteBuffer ib;



    @Inject
    public CameraCaptureReadPixels() {}

    @Override
    protected void makeSurface(){
        super.makeSurface();

        // Allocated after the parent builds the surface, sized from the same width and height, for
        // example 640x480x4 = 1,228,800 bytes; a heap buffer so array() can be used.
        ib = ByteBuffer.allocate(width * height * 4);

    }

    @Override
    protected void handleTexture(SurfaceTexture st) {

        initFrame();
        drawFrame();
        st.updateTexImage();
        st.getTransformMatrix(mSTMatrix);

        // Rewinds so glReadPixels fills the buffer from byte 0 on every frame.
        ib.rewind();

         GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

        display(ib.array());
    }



    @Override
    public String getName() {
        return READ_PIXELS;
    }

}
