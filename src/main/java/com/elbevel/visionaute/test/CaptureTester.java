/*
 * Contract for timing camera captures, signalling completion through a Runnable and exposing each
 * capture's test by index.
 */
package com.elbevel.visionaute.test;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.processing.CamBus;

public interface CaptureTester {
    void runTests(CamManager camManager,CamBus cambus);

    int getCapturesCount();

    void connectCompletion(Runnable trigger);

    Probe.Test getCapture(int i);
}
