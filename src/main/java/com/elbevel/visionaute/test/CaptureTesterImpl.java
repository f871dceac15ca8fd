/*
 * The constructor keeps only the captures whose minimum API the running Android version meets and
 * wraps each in a Probe test. runTests starts a PendingTest that times every capture in rounds
 * with a NopeFilter, redoing the round at a downgraded camera size until the search ends. At the
 * end it installs the winning capture on the camera manager, runs the completion Runnable and
 * marks that test chosen. connectCompletion must therefore be called before runTests.
 */
package com.elbevel.visionaute.test;

import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.filters.NopeFilter;
import com.elbevel.visionaute.processing.CamBus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Times every camera capture this device supports and installs the fastest one, once its time is
 * at most THRESHOLD or the camera size can go no lower.
 */
@Singleton
public class CaptureTesterImpl implements CaptureTester {

    /**
     * Target time, in whatever unit Probe.Test.run() returns; a round whose best time is at or
     * under it ends the search.
     */
    private final static int THRESHOLD=55;

    /**
     * After the first runTests sets it, later calls return at once, so each instance searches only
     * once.
     */
    private Boolean running=false;

    List<CameraCapture> captures;

    private Runnable trigger;

    private List<Probe.Test<CameraCapture>> testsCapture;

    @Inject
    public CaptureTesterImpl(Map<String, CameraCapture> captures, Probe probe) {
        this.captures = captures.entrySet().stream()
                .filter(x -> Build.VERSION.SDK_INT >= x.getValue().getMinAPI())
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
        // Tests keep the captures' order, so getCapture(i) and getCapturesCount() line up by
        // index.
        testsCapture=this.captures.stream()
                .map(capture -> probe.new Test<>(capture))
                .collect(Collectors.toList());
    }


    class PendingTest {
        private Probe.Test<CameraCapture> test=null;
        private Probe.Test<CameraCapture> winner=null;
        /**
         * Best time over all rounds, not just the latest, so a capture timed at a larger size can
         * stay the winner after downgrading.
         */
        private int best=Integer.MAX_VALUE;
        private Filter filter =new NopeFilter();
        private Iterator<Probe.Test<CameraCapture>> iterator;
        private CamManager camManager;
        /**
         * Passed to CamManager.apply. It is 0 for the first round and 1 for every later round.
         */
        private int downgrade;
        private final CamBus bus;

        public PendingTest(CamManager camManager, int downgrade, Iterator<Probe.Test<CameraCapture>> tests, CamBus bus) {
            this.iterator = tests;
            this.camManager=camManager;
            this.downgrade=downgrade;
            this.bus=bus;
        }

        public void next() {
            bus.handleStream();
            // keep retesting every capture, downgraded, until one is fast enough or the camera size
            // stops getting smaller; the fastest then wins
            Size smallest = null;
            while (true) {
                while (iterator.hasNext()) {
                    test = iterator.next();
                    Log.i("Visionaute", "CaptureTesterImpl: submit resume with " + test.getTested());
                    // Installs the capture, recomputes the camera size for the filter and
                    // downgrade, and sizes the bus and probe test to match before the camera
                    // starts. The camera is paused again after timing.
                    camManager.setCameraCapture(test.getTested());
                    camManager.apply(filter, downgrade);
                    Log.e("Visionaute", "CaptureTesterImpl: submit resume with " + camManager.getCamSize());
                    bus.useFilter(filter, camManager.getCamSize());
                    test.prepareFor(camManager.getCamSize());
                    camManager.resume();
                    int t = test.run();
                    // Only a strictly smaller time replaces the winner, so on a tie the earlier
                    // test keeps it.
                    if (winner == null || t < best) {
                        best = t;
                        winner = test;
                    }
                    camManager.pause();
                }
                // The next round starts over on all tests with downgrade 1.
                iterator=CaptureTesterImpl.this.testsCapture.iterator();
                downgrade=1;

                // Example: round one's best is 80, above 55, so its size is saved. Round two,
                // downgraded, gets 40 and stops, or stops with the fastest so far if its size
                // equals round one's.
                if(best<=THRESHOLD || Objects.equals(smallest, camManager.getCamSize())) {
                    camManager.setCameraCapture(winner.getTested());
                    trigger.run();
                    winner.declareChosen();
                    return;
                }
                smallest = camManager.getCamSize();
            }
        }
    }


    @Override
    public void runTests(CamManager camManager, CamBus bus) {
        synchronized (running) {
            if (running) return;
            running = true;
        }
        // Runs the whole search on the calling thread, so runTests returns only after the choice
        // is made.
        PendingTest pendingTest=new PendingTest(camManager, 0, testsCapture.iterator(),bus);
        pendingTest.next();
    }

    @Override
    public int getCapturesCount() {
        return captures.size();
    }

    @Override
    public void connectCompletion(Runnable run) {
        trigger=run;
    }

    @Override
    public Probe.Test getCapture(int i) {
        Log.i("Visionaute","CaptureTesterImpl: newTest "+i);
        return testsCapture.get(i);
    }
}
