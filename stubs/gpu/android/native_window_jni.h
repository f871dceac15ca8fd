/*
 * Stand-in for the NDK's <android/native_window_jni.h>: the two calls native-lib makes, served by
 * the GPU stand-in library (gpu.c) on this host.
 */
#pragma once
#include <jni.h>

#ifdef __cplusplus
extern "C" {
#endif

typedef struct ANativeWindow ANativeWindow;

ANativeWindow *ANativeWindow_fromSurface(JNIEnv *env, jobject surface);

void ANativeWindow_release(ANativeWindow *window);

#ifdef __cplusplus
}
#endif
