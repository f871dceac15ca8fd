/*
 * Contract for timing filters on the camera, signalling completion and exposing each filter's test
 * by position.
 */
package com.elbevel.visionaute.test;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.processing.CamBus;

public interface FilterTester {
    void runTests(CamManager manager, CamBus bus);

    void connectCompletion(Runnable run);

    int getFiltersCount();

    Probe.Test getFilter(int position);
}
