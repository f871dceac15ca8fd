// native-lib: the frame relay from the captures to the bus registered by
// CamBusAbstract.nativeHandleStream, and the EGL/GLES helpers of the texture captures.
#include <jni.h>
#include <EGL/egl.h>
#include <GLES3/gl3.h>
#include <android/native_window_jni.h>

static jobject bus;
static jmethodID draw;
static int frameWidth, frameHeight;

static EGLDisplay display = EGL_NO_DISPLAY;
static EGLConfig config;
static EGLContext context = EGL_NO_CONTEXT;
static EGLSurface surface = EGL_NO_SURFACE;
static int surfaceWidth, surfaceHeight;
static GLuint cameraTexture, frameTexture;
static ANativeWindow *window;

// Hands one RGBA frame to the bus; the bus drops frames of the wrong length.
static void relay(JNIEnv *env, jbyteArray frame) {
    if (bus != nullptr) {
        env->CallVoidMethod(bus, draw, frame);
    }
}

extern "C" {

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_processing_CamBusAbstract_nativeHandleStream(JNIEnv *env, jobject thiz) {
    if (bus != nullptr) env->DeleteGlobalRef(bus);
    bus = env->NewGlobalRef(thiz);
    draw = env->GetMethodID(env->GetObjectClass(thiz), "draw", "([B)V");
}

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstract_display(JNIEnv *env, jobject, jbyteArray frame) {
    relay(env, frame);
}

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_camera_CamManagerImpl_initNativeFeatures(JNIEnv *, jobject, jint w, jint h) {
    frameWidth = w;
    frameHeight = h;
}

// A GLES 3 context for the capture thread, on the default display.
JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstractForTextures_initGL(JNIEnv *, jobject, jint w, jint h) {
    surfaceWidth = w;
    surfaceHeight = h;
    display = eglGetDisplay(EGL_DEFAULT_DISPLAY);
    eglInitialize(display, nullptr, nullptr);
    const EGLint configAttributes[] = {
            EGL_RED_SIZE, 8, EGL_GREEN_SIZE, 8, EGL_BLUE_SIZE, 8, EGL_ALPHA_SIZE, 8,
            EGL_RENDERABLE_TYPE, EGL_OPENGL_ES3_BIT,
            EGL_SURFACE_TYPE, EGL_PBUFFER_BIT | EGL_WINDOW_BIT,
            EGL_NONE};
    EGLint count = 0;
    eglChooseConfig(display, configAttributes, &config, 1, &count);
    const EGLint contextAttributes[] = {EGL_CONTEXT_CLIENT_VERSION, 3, EGL_NONE};
    context = eglCreateContext(display, config, EGL_NO_CONTEXT, contextAttributes);
}

// The offscreen surface the context draws into, of the capture size.
JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstractForTextures_nativeBufferSurface(JNIEnv *, jobject) {
    const EGLint attributes[] = {EGL_WIDTH, surfaceWidth, EGL_HEIGHT, surfaceHeight, EGL_NONE};
    surface = eglCreatePbufferSurface(display, config, attributes);
}

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstractForTextures_makeContextCurrent(JNIEnv *, jobject) {
    eglMakeCurrent(display, surface, surface, context);
}

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstractForTextures_nativeSetTextures(JNIEnv *, jobject, jint t1, jint t2) {
    cameraTexture = t1;
    frameTexture = t2;
}

// Each frame is drawn on the capture thread: the context must be current there.
JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstractForTextures_initFrame(JNIEnv *, jobject) {
    eglMakeCurrent(display, surface, surface, context);
    glViewport(0, 0, surfaceWidth, surfaceHeight);
}

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureAbstractForTextures_deleteNativeSurface(JNIEnv *, jobject) {
    eglMakeCurrent(display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
    eglDestroySurface(display, surface);
    eglDestroyContext(display, context);
    surface = EGL_NO_SURFACE;
    context = EGL_NO_CONTEXT;
}

// Reads the bound framebuffer into the bound pixel pack buffer, without waiting for it.
JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCapturePBO_glReadPixels(JNIEnv *, jobject, jint x, jint y, jint w, jint h,
                                                                  jint format, jint type) {
    glReadPixels(x, y, w, h, format, type, nullptr);
}

// Maps the pack buffer filled on the previous frame and relays its pixels as a frame.
JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCapturePBO_glMapBufferRange(JNIEnv *env, jobject, jint target, jint offset,
                                                                      jint length, jint access) {
    void *pixels = glMapBufferRange(target, offset, length, access);
    if (pixels == nullptr) return;
    jbyteArray frame = env->NewByteArray(length);
    env->SetByteArrayRegion(frame, 0, length, static_cast<const jbyte *>(pixels));
    relay(env, frame);
    env->DeleteLocalRef(frame);
}

// A Surface for the camera whose frames the context renders through a window surface.
JNIEXPORT jobject JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureHardwareGPU_createNativeWindowSurface(JNIEnv *env, jobject) {
    jclass textureClass = env->FindClass("android/graphics/SurfaceTexture");
    jobject texture = env->NewObject(textureClass, env->GetMethodID(textureClass, "<init>", "(I)V"), 0);
    jclass surfaceClass = env->FindClass("android/view/Surface");
    jobject javaSurface = env->NewObject(surfaceClass,
                                         env->GetMethodID(surfaceClass, "<init>", "(Landroid/graphics/SurfaceTexture;)V"),
                                         texture);
    window = ANativeWindow_fromSurface(env, javaSurface);
    surface = eglCreateWindowSurface(display, config, reinterpret_cast<EGLNativeWindowType>(window), nullptr);
    eglMakeCurrent(display, surface, surface, context);
    return javaSurface;
}

JNIEXPORT void JNICALL
Java_com_elbevel_visionaute_captures_CameraCaptureHardwareGPU_releaseNativeWindowSurface(JNIEnv *, jobject) {
    eglMakeCurrent(display, EGL_NO_SURFACE, EGL_NO_SURFACE, EGL_NO_CONTEXT);
    eglDestroySurface(display, surface);
    surface = EGL_NO_SURFACE;
    ANativeWindow_release(window);
    window = nullptr;
}

}
