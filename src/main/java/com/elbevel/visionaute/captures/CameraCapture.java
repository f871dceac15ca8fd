/*
 * Contract for an object that gives the camera preview a Surface of a requested size, then can
 * release it, change the raw image size and take a background Handler. It names three capture
 * strategies, and by default it requires Lollipop.
 */
package com.elbevel.visionaute.captures;

import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;

import com.elbevel.visionaute.ApiVersionCriteria;
import com.elbevel.visionaute.Named;

public interface CameraCapture extends ApiVersionCriteria, Named {

    String PBO = "PBO";
    String ALLOCATION = "Allocation";
    String READ_PIXELS = "ReadPixels";

    //surface used by camera preview
    Surface getSurfaceReady(Size imageDimension);

    void releaseSurface();

    //modify camera raw images dimension
    void setCamSize(Size camSize);

    void setHandler(Handler backgroundThread);

    @Override
    default int getMinAPI() {
        return Build.VERSION_CODES.LOLLIPOP;
    }

}
