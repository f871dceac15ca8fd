/*
 * Renders a color triangle through OpenGL ES and hands the result to an ImageView as a bitmap.
 * Rendering is on demand: updateColors stores a 4x4 color matrix, makes the view visible and
 * requests a frame. On the GL thread, onDrawFrame colors each fragment by its distance to the
 * three corners, multiplies that by the matrix, reads the pixels back through makeSnaphot and
 * posts a hide. width and height, set by onSurfaceChanged, size the snapshot, and useCopy must be
 * called for it to be shown.
 */
package com.elbevel.visionaute.views.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ColorTriangleView extends Hilt_ColorTriangleView implements GLSurfaceView.Renderer {

    /**
     * Equilateral in clip space: the base spans 2 units from x -1 to 1 and the height spans 1.732
     * from y -0.866 to 0.866; the fragment shader repeats these corners.
     */
    static float triangleCoords[] =
            {   // in counterclockwise order:
                    0.0f, 0.866f, 0.0f, // top
                    -1.0f, -0.866f, 0.0f, // bottom left
                    1.0f, -0.866f, 0.0f  // bottom right
            };
    int width;
    int height;
    /**
     * Store our model data in a float buffer.
     */
    private FloatBuffer vertexBuffer;
    static final int COORDS_PER_VERTEX = 3;
    private int mPositionHandle;
    private int mProgram;
    private int vertexShader;
    private int fragmentShader;
    /**
     * Each channel is 2 minus the distance to one corner: red to bottom-left, green to top, blue
     * to bottom-right. At a corner, its own channel is 2 and the other two are 0, since the sides
     * are 2 long. At the centre (0, -0.289), every corner is about 1.155 away, so each channel is
     * about 0.845. Values above 1 are clamped when written to the color buffer, and alpha is fixed
     * at 1.
     */
    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "const vec2 _haut = vec2( 0.0, 0.866);" +
                    "const vec2 _bgau = vec2(-1.0, -0.866);" +
                    "const vec2 _bdr = vec2(1.0, -0.866);" +
                    "varying vec2 vTexPosition;" +
                    "uniform mat4 colorMatrix;" +
                    "void main() { " +
                    "float ir = 2.0 - distance(vTexPosition.xy, _bgau);" +
                    "  float ig = 2.0 - distance(vTexPosition.xy, _haut);" +
                    "  float ib = 2.0 - distance(vTexPosition.xy, _bdr);" +
                    "  vec4 r = colorMatrix * vec4(ir,ig,ib, 1.0);" +
                    "  gl_FragColor = vec4(r.r, r.g, r.b, 1.0);}";
    /**
     * Passes the clip-space xy to the fragment shader as vTexPosition, which the corner distances
     * are measured from.
     */
    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "varying vec2 vTexPosition;" +
                    "void main() {" +
                    "  vTexPosition = vPosition.xy;" +
                    "  gl_Position = vPosition;" +
                    "}";
    /**
     * 9 values / 3 per vertex = 3 vertices.
     */
    private final int vertexCount = triangleCoords.length / COORDS_PER_VERTEX;
    /**
     * 3 floats of 4 bytes each make a stride of 12 bytes per vertex.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per vertex
    /**
     * Identity by default, which leaves the distance colors unchanged. glUniformMatrix4fv with
     * transpose false reads it column-major, so element 4*c + r is row r, column c. The fourth
     * column multiplies the constant 1 and so acts as a per-channel offset.
     */
    private float[] colorMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};
    /**
     * Target for the snapshot bitmap; null until useCopy sets it.
     */
    private ImageView copy;

    public ColorTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setEGLContextClientVersion must precede setRenderer, and setRenderMode must follow it.
        setEGLContextClientVersion(3);
        setRenderer(this);
        // Frames are drawn only on requestRender() or surface changes, so each updateColors yields
        // one draw and one snapshot.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // A translucent surface lets the transparent clear color show what lies beneath the view.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // initialize vertex Buffer for triangle
        ByteBuffer vbb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                triangleCoords.length * 4);
        // use the device hardware's native byte order
        vbb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = vbb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(triangleCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);
        Log.w("Visionaute", "shader:");
        // This callback runs again whenever the EGL context is recreated, rebuilding the buffer,
        // both shaders and the program.
        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        Log.w("Visionaute", "fragmentShader:");
        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        // create empty OpenGL ES Program
        mProgram = GLES20.glCreateProgram();
        // add the vertex shader to program
        GLES20.glAttachShader(mProgram, vertexShader);

        // add the fragment shader to program
        GLES20.glAttachShader(mProgram, fragmentShader);

        // creates OpenGL ES program executables
        GLES20.glLinkProgram(mProgram);
        GLES30.glEnable(GLES30.GL_BLEND);
        // Additive blending over a buffer cleared to transparent black leaves the fragment colors
        // as written, since each is added to zero.
        GLES30.glBlendFunc(GLES30.GL_ONE, GLES30.GL_ONE);

        // Black with alpha 0, so pixels outside the triangle read back as 0 and stay transparent
        // in the snapshot.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared on every frame, because with additive blending a new matrix would otherwise add
        // onto the previous triangle.
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glUseProgram(mProgram);

        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Reads directly from the client-side vertexBuffer, whose position onSurfaceCreated reset
        // to 0.
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBuffer);
        int cm = GLES20.glGetUniformLocation(mProgram, "colorMatrix");
        // The stored array must hold at least 16 floats, read from offset 0.
        GLES20.glUniformMatrix4fv(cm, 1, false, colorMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Called before onDrawFrame returns, because GLSurfaceView swaps buffers afterwards and
        // the drawn contents could then no longer be read.
        makeSnaphot();
        // Visibility may only change on the UI thread, so the hide is posted there.
        post(() -> setVisibility(INVISIBLE));

        GLES20.glDisableVertexAttribArray(mPositionHandle);

    }

    public void checkGlError(String glOperation) {
        int error;
        // The throw ends the loop at the first pending error.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("Visionaute", glOperation + ": glError " + error);
            throw new RuntimeException(glOperation + ": glError " + error);
        }
    }

    /**
     * Needs a current GL context on the calling thread, as inside onSurfaceCreated; glCreateShader
     * returns 0 if it cannot create the shader.
     */
    public static int loadShader(int type, String shaderCode) {

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    public void release() {
        Log.i("Visionaute", "release GL");
        // An mProgram of 0 means there is nothing to delete, so repeated calls do nothing; the GL
        // calls need the context current on the calling thread.
        if (mProgram != 0) {
            GLES30.glUseProgram(0);
            GLES30.glDeleteProgram(mProgram);
            GLES30.glDeleteShader(vertexShader);
            GLES30.glDeleteShader(fragmentShader);
            mProgram = 0;
        }
    }

    /**
     * The array is stored by reference and read on the GL thread at draw time. The view is hidden
     * again once that frame is drawn and copied.
     */
    public void updateColors(float[] colorMatrix) {
        setVisibility(VISIBLE);
        this.colorMatrix = colorMatrix;
        requestRender();
    }

    // Reads the rendered frame, flips it vertically and swaps red/blue into the copy view
    private void makeSnaphot() {
        // Two arrays of width*height ints hold the raw GL rows and the flipped, reordered result;
        // a 1080 by 1080 surface needs about 1.17 million ints for each.
        final int[] pixelArray = new int[width * height];
        final int pixelData[] = new int[width * height];
        final IntBuffer pixelBuffer = IntBuffer.wrap(pixelArray);
        pixelBuffer.position(0);

        try {
            // GL_RGBA with GL_UNSIGNED_BYTE writes four bytes per pixel, which on a little-endian
            // device read back as the int 0xAABBGGRR.
            GLES20.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, pixelBuffer);
            int pix;
            for (int y = 0; y < height; y++) {
                int from = y * width;
                // GL rows start at the bottom and bitmap rows at the top, so source row 0 lands in
                // row height - 1.
                int to = (height - y - 1) * width;
                for (int i = 0; i < width; i++) {
                    pix = pixelArray[from + i];

                    // Moves red to bits 16-23 and blue to bits 0-7, keeps green and drops alpha;
                    // for example, 0xFF3366CC becomes 0x00CC6633.
                    pix = pix << 16 & 0x00FF0000
                            | pix >> 16 & 0x000000FF
                            | pix & 0x0000FF00;

                    // With alpha cleared the value is never negative, so any nonzero color gets
                    // full alpha, for example 0xFFCC6633, while pure black stays 0 and is fully
                    // transparent.
                    if (pix > 0) {
                        pix |= 0xFF000000;
                    }

                    pixelData[to + i] = pix;
                }
            }
        } catch (GLException g) {
            // After a failed read, the partly filled pixelData is still posted below.
            Log.e("Visionaute", "Triangle SNAPSHOT Error", g);
        }
        if (copy != null) {
            // The bitmap is built and set on the UI thread, since the ImageView must not be
            // touched from the GL thread.
            getHandler().post(() -> {
                copy.setImageBitmap(Bitmap.createBitmap(pixelData, width, height, Bitmap.Config.ARGB_8888));
                copy.invalidate();
            });
        }
    }

    /**
     * Without this call, the snapshot is still computed on every frame but never shown.
     */
    public void useCopy(ImageView face) {
        copy = face;
    }
}
