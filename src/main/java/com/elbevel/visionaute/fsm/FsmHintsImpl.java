package com.elbevel.visionaute.fsm;

import android.util.Log;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

// This is the class managing the workflow
// requested FSM states are queued and consumed one by one on a single worker thread
// the StateHandler transits from the current FSM State to the requested one

@Singleton
public class FsmHintsImpl implements FsmHints {

    private StateHandler stateHandler = new StateHandler();   // transition handler

    // high level dependencies
    private final CamManager camManager;
    private final CamRenderer renderer;
    private final CamBus bus;

    // utils for multithread management and state synchronization

    private static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();

    /**
     * A single thread handles requested states strictly in queue order, one transition at a time.
     * The field is static, so every instance shares this one worker.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);   // pool to process events sequentially

    /**
     * Unbounded, so add never blocks callers; the worker blocks in take until a request arrives.
     */
    private BlockingQueue<State> events = new LinkedBlockingQueue<>();     // thread safe blocking fifo

    /**
     * The worker mutates and reassigns this after each handled request.
     */
    private State current;   // current FSM state, updated by the event loop

    Map<String /* filterId */, Filter> filters;

    @Inject
    public FsmHintsImpl(
            CamManager camManager,
            CamRenderer renderer,
            CamBus bus,
            Map<String, Filter> filters) {


        this.camManager = camManager;
        this.renderer = renderer;
        this.bus = bus;
        this.filters = filters;

        Log.w("Visionaute", "*****************************************");
        Log.w("Visionaute", "* NUMBER_OF_CORES     " + NUMBER_OF_CORES);
        Log.w("Visionaute", "*****************************************");

        // The worker is running before construction returns, so requests made right after
        // injection are picked up.
        startLoop();
    }

    private void startLoop() {

        // "nope" must be a key in the filter map. The cam size starts unset, so the first request
        // with the camera on goes through the capture restart path.
        current = new State(filters.get("nope"),0,false, false);

        // The loop never exits; an interrupt is only logged and the next take follows.
        executor.execute(() -> {
            while (true) {
                try {
                    State requested = events.take();
                    Log.w("Visionaute","********************" + requested);
                    current = stateHandler.handle(current, requested, camManager, bus, renderer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void initCapture() {
        synchronized (events) {
            // Turns the camera on with the "nope" filter and a downgrade of 0.
            events.add(new State(filters.get("nope"), 0, true, true));
        }
    }


    @Override
    public void switchFilter(Filter filter) {
        synchronized (events) {
            events.add(new State(filter, 0, true, true));  // not interested about the cam size - this is handled by the transition
        }
    }


    // straightforward specific condition of the switch filter
    @Override
    public void pause() {
        synchronized (events) {
            // Requests the camera off; the handler pauses capture and leaves the current filter as
            // it was.
            events.add(new State(filters.get("nope"), 0, false, false));
        }
    }

    @Override
    public void grantFromFragment() {
    }
}
