package com.elbevel.visionaute.vision;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared by VisionActivity and its fragments: the persistence mode of the configuration, and named
 * actions that one fragment registers and another triggers.
 */
public class VisioViewModel extends ViewModel {
    private final Map<String, Runnable> actions = new HashMap<>();
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A later registration under the same name replaces the earlier one.
     */
    public void registerAction(String name, Runnable action) {
        actions.put(name, action);
    }

    /**
     * Runs the action on the main thread, since actions touch views and triggers may come from
     * timer threads.
     */
    public void trigger(String name) {
        Runnable action = actions.get(name);
        if (action != null) {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
