/*
 * Times every injected filter except the one keyed "nope", lowering the camera size for each until
 * its run fits. runTests starts a PendingTest on the calling thread that walks the filters in
 * order. For each pass, the camera manager applies the filter at a downgrade level, the probe test
 * is sized to the camera, and the camera resumes. The bus is then set to the filter while the test
 * runs, and afterwards the bus is released and the camera paused. After the last filter the
 * completion Runnable runs, so connectCompletion must precede runTests.
 */
package com.elbevel.visionaute.test;

import android.util.Log;
import android.util.Size;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.processing.CamBus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilterTesterImpl implements FilterTester {

    /**
     * After the first runTests sets it, later calls return at once, so each instance tests only
     * once.
     */
    private Boolean running=false;

    List<Filter> filters;

    private Runnable trigger;

    Probe probe;
    private List<Probe.Test<Filter>> testsFilters;

    @Inject
    public FilterTesterImpl(Map<String, Filter> filters, Probe probe) {
        this.filters=filters.entrySet().stream()
                .filter(x->!x.getKey().equals("nope"))
                .map(Map.Entry::getValue)
                .collect(Collectors.toList());
        // Tests keep the filters' order, so getFilter(i) indexes the same list that
        // getFiltersCount() counts.
        this.testsFilters =this.filters.stream()
                .map(filter -> probe.new Test<>(filter))
                .collect(Collectors.toList());
        this.probe=probe;
    }

    class PendingTest {
        private final Iterator<Probe.Test<Filter>> tests;
        Probe.Test<Filter> test;
        private int downgrade=0;
        private CamManager camManager;
        private final CamBus bus;

        public PendingTest(CamManager camManager, int downgrade, Iterator<Probe.Test<Filter>> tests, CamBus bus) {
            this.tests=tests;
            // Takes the first test at once, so the iterator must hold at least one test. If every
            // filter was excluded, this throws NoSuchElementException.
            this.test=tests.next();
            this.camManager=camManager;
            this.downgrade=downgrade;
            this.bus=bus;
        }

        public void next() {
            bus.handleStream();
            while (test != null) {
                // Every filter starts again at downgrade 0.
                downgrade = 0;
                boolean fixed = test.getTested().hasFixedSize();
                Size size = null;
                // downgrade the camera size until the filter runs fast enough or the size stops
                // changing; a filter with a fixed size is timed once, at its size
                while (true) {
                    Log.i("Visionaute", "CaptureTesterImpl: submit resume with " + test.getTested());
                    // A false result from apply ends this filter's search without another timing.
                    if (!camManager.apply(test.getTested(), downgrade)) break;
                    Size s = camManager.getCamSize();
                    // Stops when downgrading no longer changes the camera size. size is null on
                    // the first pass, so the first size is always timed.
                    if (s.equals(size)) {
                        break;
                    }
                    test.prepareFor(s);
                    camManager.resume();
                    bus.useFilter(test.getTested(), camManager.getCamSize());
                    int t = test.run();
                    // The bus is released and the camera paused after each timing, so every pass
                    // starts from a paused camera.
                    bus.desengage();
                    Log.i("Visionaute", "CaptureTesterImpl: finally  " + camManager.isOn());
                    camManager.pause();
                    // Example: with acceptedTestDuration 30, the first pass takes 50, so its size
                    // is saved and downgrade becomes 1. If the next pass takes 25, the search
                    // stops. A fixed-size filter stops after one pass whatever its time.
                    if (fixed || t <= test.getTested().acceptedTestDuration()) {
                        break;
                    }
                    size = s;
                    downgrade=1;
                }
                test = null;
                if (tests.hasNext())
                    test = tests.next();
            }
            // Runs once, after every filter has been tried.
            trigger.run();
        }
    }


    @Override
    public void runTests(CamManager camManager, CamBus bus) {
        synchronized (running) {
            if (running) return;
            running = true;
        }
        PendingTest pendingTest=new PendingTest(camManager, 0, testsFilters.iterator(),bus);
        pendingTest.next();
    }

    @Override
    public void connectCompletion(Runnable run) {
        trigger=run;
    }

    @Override
    public int getFiltersCount() {
        return testsFilters.size();
    }

    @Override
    public Probe.Test getFilter(int i) {
        return testsFilters.get(i);
    }
}
