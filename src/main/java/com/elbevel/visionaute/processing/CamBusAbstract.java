/*
 * Base for buses that holds the filter and frame size; handleStream goes straight to a native
 * method, so its native library must be loaded first.
 */
package com.elbevel.visionaute.processing;

import android.util.Size;

import com.elbevel.visionaute.filters.Filter;

public abstract class CamBusAbstract implements CamBus {

    protected Filter filter;
    protected Size size;

    protected native void nativeHandleStream();

    @Override
    public void handleStream() {
        nativeHandleStream();
    }
}
