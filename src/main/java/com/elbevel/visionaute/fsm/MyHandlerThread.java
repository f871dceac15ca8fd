package com.elbevel.visionaute.fsm;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Semaphore;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MyHandlerThread extends HandlerThread {

    protected Handler mHandler;
    private final Semaphore semaphore = new Semaphore(0);   // released once the looper is prepared and the handler created

    @Inject
    public MyHandlerThread() {
        super("MyHandlerThread");

        // start the thread and wait until its handler is ready
        try {
            // start must come before getLooper. getLooper blocks until the looper exists, and
            // acquire then waits for onLooperPrepared to create mHandler, so post works once the
            // constructor returns.
            start();
            getLooper();
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Runs on the new thread before its message loop starts.
        mHandler = new Handler(getLooper());
        semaphore.release();
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public Handler getHandler() {
        return mHandler;
    }
}
