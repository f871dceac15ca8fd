/*
 * Contract for a camera controller: it is initialized with an activity, paused and resumed, picks
 * a Device and size for a Filter, sets focus bracketing, takes snapshots through an ImageReader
 * listener and keeps the current capture.
 */
package com.elbevel.visionaute.camera;

import android.app.Activity;
import android.media.ImageReader;
import android.util.Size;

import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.filters.Filter;

public interface CamManager {
    void init(Activity activity);
    void pause();
    void resume();
    boolean isOn();
    Device resolveWithFilter(Filter filter);
    String getCameraCapture();
    boolean apply(Filter filter, int sizeClassDeviation);
    void withBrackettingFocus(Double from, Double to);
    void takeSnapshot(ImageReader.OnImageAvailableListener onImageAvailableListener);
    Size getCamSize();
    void setCameraCapture(CameraCapture cameraCapture);
}
