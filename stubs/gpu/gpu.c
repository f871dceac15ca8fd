/*
 * Stand-in for the phone's GPU driver (libEGL, libGLESv3, the NDK's native window): just the
 * functions native-lib calls. Displays, configs, contexts, surfaces and windows are plain handles;
 * nothing is drawn, so glReadPixels leaves the pack buffer as it is and glMapBufferRange gives a
 * zeroed buffer of the length asked, as Robolectric's Java GLES does for the Java side.
 */
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <EGL/egl.h>
#include <GLES3/gl3.h>
#include <android/native_window_jni.h>

static uintptr_t handles;
static void *mapped;
static size_t mappedLength;

static void *handle(void) {
    return (void *) ++handles;
}

EGLDisplay eglGetDisplay(EGLNativeDisplayType display_id) {
    return handle();
}

EGLBoolean eglInitialize(EGLDisplay dpy, EGLint *major, EGLint *minor) {
    if (major) *major = 1;
    if (minor) *minor = 4;
    return EGL_TRUE;
}

EGLBoolean eglChooseConfig(EGLDisplay dpy, const EGLint *attrib_list, EGLConfig *configs, EGLint config_size,
                           EGLint *num_config) {
    if (configs && config_size > 0) configs[0] = handle();
    *num_config = 1;
    return EGL_TRUE;
}

EGLContext eglCreateContext(EGLDisplay dpy, EGLConfig config, EGLContext share_context, const EGLint *attrib_list) {
    return handle();
}

EGLSurface eglCreatePbufferSurface(EGLDisplay dpy, EGLConfig config, const EGLint *attrib_list) {
    return handle();
}

EGLSurface eglCreateWindowSurface(EGLDisplay dpy, EGLConfig config, EGLNativeWindowType win,
                                  const EGLint *attrib_list) {
    return handle();
}

EGLBoolean eglMakeCurrent(EGLDisplay dpy, EGLSurface draw, EGLSurface read, EGLContext ctx) {
    return EGL_TRUE;
}

EGLBoolean eglDestroySurface(EGLDisplay dpy, EGLSurface surface) {
    return EGL_TRUE;
}

EGLBoolean eglDestroyContext(EGLDisplay dpy, EGLContext ctx) {
    return EGL_TRUE;
}

void glViewport(GLint x, GLint y, GLsizei width, GLsizei height) {
}

void glReadPixels(GLint x, GLint y, GLsizei width, GLsizei height, GLenum format, GLenum type, void *pixels) {
}

void *glMapBufferRange(GLenum target, GLintptr offset, GLsizeiptr length, GLbitfield access) {
    if ((size_t) length > mappedLength) {
        free(mapped);
        mapped = malloc(length);
        mappedLength = length;
    }
    memset(mapped, 0, length);
    return mapped;
}

ANativeWindow *ANativeWindow_fromSurface(JNIEnv *env, jobject surface) {
    return handle();
}

void ANativeWindow_release(ANativeWindow *window) {
}
