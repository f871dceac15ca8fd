/*
 * Turns RGBA byte frames into screen output through OpenGL ES 3. Producers hand frames in through
 * setBuffer or update and pick a filter with useFilter. These calls only set volatile fields and
 * raise frameChanged. onDrawFrame reads a snapshot of those fields, uploads the frame to texture 0
 * when it has changed, and draws the quad with a program. Each program is compiled lazily from a
 * shared header plus a per-filter body. onSurfaceCreated must run before drawing, because it
 * resets the program cache and creates the textures for the new context.
 */
package com.elbevel.visionaute.processing;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Size;

import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.FsmHints;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ES 3 renderer that every frame ends in: the latest RGBA frame is uploaded as a texture and
 * drawn on a full-screen quad with the program the current filter names, then the filter's
 * overlay, if any. Frames may arrive on any thread; GL work runs only in the Renderer callbacks.
 */
public class CamRenderer implements GLSurfaceView.Renderer, Renderer {

    /**
     * Passes clip-space positions through unchanged and forwards the texture coordinate to the
     * fragment stage.
     */
    private static final String VERTEX_SHADER =
            "#version 300 es\n"
            + "in vec4 position;\n"
            + "in vec2 texCoord;\n"
            + "out vec2 uv;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    uv = texCoord;\n"
            + "}\n";

    /**
     * Leaves main open. A per-program body from PROGRAMS is appended, and program() closes the
     * function. d is the distance from the centre in texture space: 0 at the centre and about
     * 0.707 at a corner.
     */
    private static final String FRAGMENT_HEADER =
            "#version 300 es\n"
            + "precision mediump float;\n"
            + "uniform sampler2D frame;\n"
            + "uniform mat4 colorMatrix;\n"
            + "in vec2 uv;\n"
            + "out vec4 color;\n"
            + "void main() {\n"
            + "    vec4 c = texture(frame, uv);\n"
            + "    float d = distance(uv, vec2(0.5));\n";

    /**
     * Program name (Filter.getProgram) to the body of its fragment shader.
     */
    private static final Map<String, String> PROGRAMS = new HashMap<>();

    static {
        PROGRAMS.put("Std", "    color = c;\n");
        // Fly shares the plain pass-through body, so any difference between the two comes from the
        // filter's overlay.
        PROGRAMS.put("Fly", "    color = c;\n");
        // rgb is extended with 1.0, so the matrix's fourth column acts as an additive offset. The
        // identity default in colorMatrix leaves colours unchanged.
        PROGRAMS.put("Daltonism", "    color = vec4((colorMatrix * vec4(c.rgb, 1.0)).rgb, 1.0);\n");
        // a dark patch in the centre of the field of view
        PROGRAMS.put("Dmla", "    color = vec4(c.rgb * smoothstep(0.10, 0.25, d), 1.0);\n");
        // only a tunnel in the centre stays visible
        PROGRAMS.put("Glaucoma", "    color = vec4(c.rgb * (1.0 - smoothstep(0.20, 0.45, d)), 1.0);\n");
        // blurred, then veiled with a pale yellow
        PROGRAMS.put("Cataract", "    vec4 s = vec4(0.0);\n"
                + "    for (int i = -2; i <= 2; i++)\n"
                + "        for (int j = -2; j <= 2; j++)\n"
                + "            s += texture(frame, uv + vec2(i, j) * 0.006);\n"
                + "    color = vec4(mix(s.rgb / 25.0, vec3(0.9, 0.85, 0.7), 0.35), 1.0);\n");
    }

    // full-screen strip; row 0 of a frame is the top of the picture
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f};

    /**
     * A direct buffer in native order, as glVertexAttribPointer needs for client-side arrays. put
     * leaves the position at the end, so attribute() resets it before each use.
     */
    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
    private final Map<String, Integer> programIds = new HashMap<>();
    /**
     * Slot 0 holds the camera frame, slot 1 the filter overlay, and slot 2 backs the probe's
     * SurfaceTexture.
     */
    private final int[] textures = new int[3];
    private GLSurfaceView view;

    /**
     * These fields are written from any thread and read on the GL thread, hence volatile.
     */
    volatile ByteBuffer frame;
    volatile Size size;
    volatile Filter filter;
    volatile String program = "Std";
    volatile float[] colorMatrix = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};
    private volatile boolean frameChanged;
    private int viewWidth, viewHeight;

    /**
     * The view is asked to render each new frame; Probe passes none and draws by itself.
     */
    public GLSurfaceView.Renderer withView(GLSurfaceView view, FsmHints hints) {
        this.view = view;
        return this;
    }

    public void useFilter(Filter filter, Size size) {
        this.filter = filter;
        // filter must be non-null. The program name is cached here so onDrawFrame does not call
        // into the filter for it.
        this.program = filter.getProgram();
        this.size = size;
    }

    public void setColorMatrix(float[] matrix) {
        // The array is kept by reference and read on every draw, so edits made to it in place show
        // on the next frame.
        colorMatrix = matrix;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        // wrap shares the caller's array, so the caller must not reuse it while it may still be
        // uploaded.
        update(ByteBuffer.wrap(buffer));
        if (view != null) {
            view.requestRender();
        }
    }

    public void update(ByteBuffer buffer) {
        frame = buffer;
        frameChanged = true;
    }

    /**
     * Gives the frame texture the storage of the current frame size.
     */
    public void prepareBmp() {
        // Must run on the GL thread with a current context, after useFilter has set size;
        // otherwise size is null.
        createTextures();
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0]);
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, size.getWidth(), size.getHeight(), 0,
                GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
    }

    /**
     * The texture the probe's window surface renders into while it measures the filter.
     */
    public SurfaceTexture getSurfaceTexture(Filter filter) {
        createTextures();
        return new SurfaceTexture(textures[2]);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        programIds.clear();
        // A new context invalidates every old GL name, so textures[0] is zeroed to make
        // createTextures generate fresh ones.
        textures[0] = 0;
        createTextures();
        // Forces the current frame into the new texture even if no new frame arrives.
        frameChanged = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        ByteBuffer frame = this.frame;
        Size size = this.size;
        GLES30.glViewport(0, 0, viewWidth, viewHeight);
        GLES30.glClearColor(0f, 0f, 0f, 1f);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
        // The frame must match the size exactly. For 640x480 that is 640*480*4 = 1228800 bytes, so
        // a frame left over from a previous size is skipped and the screen stays black.
        if (frame == null || size == null || frame.capacity() != size.getWidth() * size.getHeight() * 4) return;
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[0]);
        // A frame is uploaded only once; later draws reuse the texture until update raises the
        // flag again.
        if (frameChanged) {
            frameChanged = false;
            // rewind makes the upload read from byte 0 whatever the buffer's position is.
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, size.getWidth(), size.getHeight(), 0,
                    GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, frame.rewind());
        }
        draw(program);
        Filter filter = this.filter;
        Bitmap overlay = filter == null ? null : filter.getOverLay();
        if (overlay != null) {
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textures[1]);
            // The overlay is re-uploaded on every draw, so a filter may change its bitmap between
            // frames.
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, overlay, 0);
            GLES30.glEnable(GLES30.GL_BLEND);
            GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA);
            // Std samples texture unit 0, which now holds the overlay. The overlay is therefore
            // alpha-blended over the filtered frame.
            draw("Std");
            GLES30.glDisable(GLES30.GL_BLEND);
        }
    }

    private void draw(String name) {
        int id = program(name);
        GLES30.glUseProgram(id);
        GLES30.glUniform1i(GLES30.glGetUniformLocation(id, "frame"), 0);
        // Sent to every program. Std and similar bodies do not use colorMatrix, so their location
        // is -1, and GL ignores the call.
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(id, "colorMatrix"), 1, false, colorMatrix, 0);
        // Each vertex is 4 floats (x, y, u, v): position starts at float 0 and texCoord at float
        // 2, with a 16-byte stride.
        attribute(id, "position", 0);
        attribute(id, "texCoord", 2);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void attribute(int program, String name, int offset) {
        int location = GLES30.glGetAttribLocation(program, name);
        quad.position(offset);
        GLES30.glVertexAttribPointer(location, 2, GLES30.GL_FLOAT, false, 16, quad);
        GLES30.glEnableVertexAttribArray(location);
    }

    private int program(String name) {
        Integer id = programIds.get(name);
        if (id == null) {
            id = GLES30.glCreateProgram();
            GLES30.glAttachShader(id, shader(GLES30.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES30.glAttachShader(id, shader(GLES30.GL_FRAGMENT_SHADER,
                    FRAGMENT_HEADER + PROGRAMS.getOrDefault(name, PROGRAMS.get("Std")) + "}\n"));
            GLES30.glLinkProgram(id);
            programIds.put(name, id);
        }
        return id;
    }

    private static int shader(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        return shader;
    }

    private void createTextures() {
        // textures[0] is nonzero once names exist, so the three textures are generated once per
        // context.
        if (textures[0] != 0) return;
        GLES30.glGenTextures(textures.length, textures, 0);
        for (int texture : textures) {
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texture);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
            // Clamping keeps border samples at the edge pixel. The Cataract body's offset taps
            // near the frame border rely on this.
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        }
    }
}
