/*
 * Captures camera frames with OpenGL ES. makeSurface runs on the base class's single-thread
 * executor. It sets up the native GL context and generates two textures: an external OES texture
 * that the camera fills through a SurfaceTexture, and an RGBA 2D texture attached to an offscreen
 * framebuffer. It then builds a pass-through shader program and wraps the SurfaceTexture in the
 * Surface given to the camera. Each new frame reaches onFrameAvailable, which, while acquiring is
 * true, queues the subclass's handleTexture on that same executor, so every GL call runs on the
 * one thread that holds the context. releaseSurface stops acquisition, runs dispose on that
 * thread, then releases the SurfaceTexture and the surface.
 */
package com.elbevel.visionaute.captures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Listens to its own SurfaceTexture so that each new camera frame calls onFrameAvailable.
 */
public abstract class CameraCaptureAbstractForTextures extends CameraCaptureAbstract implements SurfaceTexture.OnFrameAvailableListener{

    /**
     * Direct float buffers in native byte order holding the quad corners and their texture
     * coordinates; init fills them and drawFrame hands them to glVertexAttribPointer.
     */
    protected FloatBuffer verticesBuffer;
    protected FloatBuffer textureBuffer;

    private int mProgram;

    /**
     * Attribute locations read after linking; a value below zero means the name was not found in
     * the program.
     */
    protected int maPositionHandle;
    protected int maTextureHandle;

    protected SurfaceTexture st;

    //actual geometry and texture coordinates
    private final float squareVertices[] = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f,    1.0f, 1.0f,};
    /**
     * Paired with squareVertices corner by corner: (-1,-1) gets (0,0), (1,-1) gets (1,0), (-1,1)
     * gets (0,1) and (1,1) gets (1,1), so the drawn quad spans the whole texture.
     */
    private final float textureVertices[]= { 0.0f,  0.0f, 1.0f,  0.0f,  0.0f, 1.0f,    1.0f, 1.0f,};

    /**
     * textures[0] is the external OES texture tied to the SurfaceTexture; textures[1] is the RGBA
     * 2D texture used as the offscreen framebuffer's colour attachment.
     */
    protected int[] textures;
    /**
     * A 4x4 matrix: identity after init, then overwritten by getTransformMatrix on each frame.
     */
    protected float[] mSTMatrix;

    protected IntBuffer offscreenFramebuffer;

    /**
     * Shader names are kept so dispose can delete them.
     */
    private int  vertexShader, pixelShader;

    /**
     * Passes positions through unchanged and forwards the xy of the texture coordinate to the
     * fragment shader.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;" +
            "attribute vec4 inputTextureCoordinate;" +
            "varying vec2 textureCoordinate;" +
            "void main()" +
            "{" +
                    "        gl_Position = position;" +
                    "        textureCoordinate = inputTextureCoordinate.xy;"+
            "   }";

    // Pixel shader : convert samplerExternalOES to sampler2D for readPixels
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES videoFrame;\n"
            + "void main()\n"
            + "{\n"
            +   "    gl_FragColor = texture2D(videoFrame, textureCoordinate);\n"
            + "}";

    /**
     * Runs inside requestSurface's worker. If any step throws, surface is never assigned, so
     * getSurfaceReady returns null after the semaphore is released.
     */
    @Override
    protected void makeSurface() {

        // offscreenFramebuffer holds the single framebuffer name.
        textures = new int[2];
        offscreenFramebuffer = IntBuffer.allocate(1);
        // 16 floats hold a 4x4 matrix.
        mSTMatrix = new float[16];

        getSurfaceTexture();
        surface = new Surface(st);
    }

    /**
     * The order matters: initGL creates the native context, and init makes it current and
     * generates the texture names. Those names must exist before surfaceCreated,
     * createFrameBuffers, nativeSetTextures and the SurfaceTexture constructor use them.
     */
    protected void getSurfaceTexture(){
        Log.i("Visionaute", "CameraCapture: createTextures");
        // Uses the width and height stored by getSurfaceReady or setCamSize before the surface was
        // requested.
        initGL(width, height);
        nativeBufferSurface();

        init();
        createProgram();
        createFrameBuffers();

        surfaceCreated();

        // Tells the native side both texture names once they have been generated.
        nativeSetTextures(textures[0], textures[1]);

        st = new SurfaceTexture(textures[0]);
        // Camera frames are delivered at width by height, for example 1280x720, matching the
        // framebuffer texture size.
        st.setDefaultBufferSize(width, height);
        st.setOnFrameAvailableListener(this);

        // Throws on any pending GL error, which makes makeSurface fail before the Surface is
        // created.
        checkGlError("CameraCapture: getSurfaceTexture");
    }

    // Draw the texture with the program into the bound framebuffer
    protected void drawFrame()
    {
        // Draws into whatever framebuffer the caller has bound; the PBO subclass binds the
        // offscreen one first.
        GLES20.glUseProgram( mProgram );

        GLES20.glViewport(0, 0, width, height );
        // Clears to opaque green before the quad is drawn.
        GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
        GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT );

        GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, 0 );
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textures[1] );

        // Two floats per vertex, tightly packed (stride 0), read from the direct buffers built in
        // init.
        GLES20.glVertexAttribPointer(maPositionHandle, 2, GLES20.GL_FLOAT, false, 0, verticesBuffer);
        GLES20.glEnableVertexAttribArray(maPositionHandle);
        GLES20.glVertexAttribPointer(maTextureHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(maTextureHandle);

        // Four vertices as a triangle strip make two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, 0 );
    }

    /**
     * Makes the native context current before any GL call, so it must run on the thread that will
     * keep issuing GL calls.
     */
    protected void init(){
        makeContextCurrent();
        Log.i("Visionaute", "CameraCapture: init");

        textures = new int[2];

        // Replaces the array allocated in makeSurface with two freshly generated texture names.
        GLES20.glGenTextures( 2, textures, 0 );

        // 8 floats times 4 bytes gives 32 bytes. The buffer is direct and in native order because
        // GL reads it from native memory.
        ByteBuffer bb = ByteBuffer.allocateDirect(squareVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        verticesBuffer = bb.asFloatBuffer();
        verticesBuffer.put(squareVertices);
        // Rewinds to the start so GL reads from the first vertex.
        verticesBuffer.position(0);

        bb = ByteBuffer.allocateDirect(textureVertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        textureBuffer = bb.asFloatBuffer();
        textureBuffer.put(textureVertices);
        textureBuffer.position(0);

        Matrix.setIdentityM( mSTMatrix, 0 );
        checkGlError( "init textures" );
    }

    /**
     * Configures textures[0] for the camera: nearest minification, linear magnification and edge
     * clamping on both axes, then leaves no OES texture bound.
     */
    public void surfaceCreated()
    {
        Log.i("Visionaute", "CameraCapture: create texture");
        //  textures[0] OES texture generated and bound to the camera

        GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
        GLES20.glBindTexture( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0 );
        GLES20.glBindTexture( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0] );
        checkGlError( "glBindTexture" );

        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE );
        GLES20.glTexParameteri( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE );

        checkGlError( "glTexParameter" );

        GLES20.glBindTexture( GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0 );
    }


    /**
     * Compiles both shaders, links them into mProgram and looks up the two attribute locations
     * that drawFrame feeds.
     */
    protected void createProgram()
    {
        Log.i("Visionaute", "CameraCapture: createProgram");

        vertexShader = loadShader( GLES20.GL_VERTEX_SHADER, VERTEX_SHADER );

        pixelShader = loadShader( GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER );

        mProgram = GLES20.glCreateProgram();
        checkGlError( "glCreateProgram" );

        // A zero name means program creation failed; the failure is logged.
        if (mProgram == 0)
        {
            Log.e("Visionaute", "Could not create program" );
        }

        GLES20.glAttachShader( mProgram, vertexShader );
        GLES20.glAttachShader( mProgram, pixelShader );
        checkGlError( "glAttachShader" );

        GLES20.glLinkProgram( mProgram );

        int[] linkStatus = new int[1];

        GLES20.glGetProgramiv( mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0 );

        // These names must match the attribute names in VERTEX_SHADER.
        maPositionHandle = GLES20.glGetAttribLocation( mProgram, "position" );
        maTextureHandle = GLES20.glGetAttribLocation( mProgram, "inputTextureCoordinate" );
        // Throws if the texture coordinate attribute is missing; the label only appears in the
        // message.
        checkLocation( maTextureHandle, "aTextureCoord" );
    }

    /**
     * Creates a shader of the given type, sets its source, compiles it and returns its name.
     */
    private int loadShader(int shaderType, String source)
    {
        int shader = GLES20.glCreateShader( shaderType );
        checkGlError( "glCreateShader type=" + shaderType );

        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] params = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, params, 0);
        return shader;
    }

    /**
     * Gives textures[1] uninitialised RGBA storage of width by height, for example 640x480 at 4
     * bytes per pixel, or 1,228,800 bytes. It then attaches the texture as colour attachment 0 of
     * a new framebuffer and rebinds the default framebuffer, so frame handlers must bind the
     * offscreen one themselves.
     */
    protected void createFrameBuffers()
    {
        GLES20.glDisable( GLES20.GL_DEPTH_TEST );

        GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, textures[1] );

        GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR );
        GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR );
        GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE );
        GLES20.glTexParameteri( GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE );

        GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);
        // Null data allocates the storage without uploading pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null );

        GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, 0 );

        checkGlError( "texture" );

        GLES20.glGenFramebuffers( 1, offscreenFramebuffer );

        GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, offscreenFramebuffer.get(0) );


        GLES20.glFramebufferTexture2D( GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[1], 0 );

        checkGlError( "frame buffer" );

        // An incomplete framebuffer is logged together with its status code.
        int status = GLES20.glCheckFramebufferStatus( GLES20.GL_FRAMEBUFFER );
        if ( status != GLES20.GL_FRAMEBUFFER_COMPLETE)
        {
            Log.e("Visionaute", "error framebuffer status " + status );
        }

        GLES20.glBindFramebuffer( GLES20.GL_FRAMEBUFFER, 0 );
    }

    /**
     * Must run on the GL executor thread with the context current; releaseSurface submits it
     * there. The native surface is deleted before the GL objects are.
     */
    public void dispose()
    {
        deleteNativeSurface();

        GLES20.glUseProgram( 0 );
        GLES20.glDeleteTextures( 2, textures, 0 );
        GLES20.glDeleteProgram( mProgram );
        GLES20.glDeleteShader( vertexShader );
        GLES20.glDeleteShader( pixelShader );
        GLES20.glDeleteFramebuffers( 1, offscreenFramebuffer );
    }


    //*** Utility methods for GL
    public void checkGlError(String op)
    {
        int error;
        // Throws on the first pending GL error, so the loop body runs at most once. The operation
        // label goes into both the log and the exception.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR)
        {
            Log.e("Visionaute", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }


    /**
     * GL reports a missing attribute as a negative location.
     */
    public static void checkLocation(int location, String label)
    {
        if (location < 0)
            throw new RuntimeException("Unable to locate '" + label + "' in program");
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        notifyFrame(surfaceTexture);
    }

    /**
     * Frames are dropped unless acquiring is true. It turns true only after makeSurface succeeds
     * and false on stop or release. Queuing handleTexture on the single-thread executor keeps
     * every GL call on the context thread, in arrival order.
     */
    public void notifyFrame(SurfaceTexture surfaceTexture) {
        if (acquiring) {
            executorService.execute(() -> handleTexture(surfaceTexture));
        }
    }

    protected native void deleteNativeSurface();
    protected native void nativeBufferSurface();
    protected native void nativeSetTextures(int t1, int t2);

    protected native void initGL(int width, int height);
    protected native void makeContextCurrent();
    protected native void initFrame();

    @Override
    public void releaseSurface() {
        try {
            if (surface != null) {
                stop();
                executorService.submit(this::dispose);
                executorService.shutdown();
                // If the 1000 ms wait times out, the releases below still run.
                executorService.awaitTermination(1000, TimeUnit.MILLISECONDS);
                executorService = null;
                st.release();
                surface.release();
                surface = null;
                st = null;
            }
        }catch (Exception e) {
            Log.e("Visionaute", "CameraCapture: error while releasing surface / executor: ", e);
        }
    }
}
