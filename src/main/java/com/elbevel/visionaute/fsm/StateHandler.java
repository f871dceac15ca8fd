/*
 * Moves the FSM toward a requested state by driving the bus, renderer and camera manager, then
 * records the result in the current state object and returns that same object. Turning the camera
 * off pauses capture; a changed preferred size restarts capture; otherwise only the filter is
 * swapped.
 */
package com.elbevel.visionaute.fsm;

import android.util.Size;

import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamRenderer;

public class StateHandler {

    public State handle(State current, State requested, CamManager camManager, CamBus bus, CamRenderer renderer) {

        // Computed first, even for pause requests.
        Size requestedCamSize = preferredCamSize(requested, camManager);
        Filter requestedFilter = requested.getFilter();

        // Pause keeps the stored filter and size, so a later same-size request takes the last
        // branch and simply resumes the camera.
        if (!requested.isCamManagerOn()) {
            bus.desengage();
            camManager.pause();
            current.setCamManagerOn(false);
        }
        else if (!requestedCamSize.equals(current.getCamSize())) {
            // the camera size changes: restart the capture with the new settings
            bus.desengage();
            renderer.useFilter(requestedFilter, requestedCamSize);
            camManager.pause();
            camManager.apply(requestedFilter, requested.getDowngrade());
            camManager.resume();
            current.setCamSize(requestedCamSize);
            current.setCamManagerOn(true);
            // The stored downgrade is reset to 0; the request's value reaches only apply().
            current.setDowngrade(0);
            bus.useFilter(requestedFilter, requestedCamSize);
            current.setFilter(requestedFilter);
        } else {
            bus.desengage();
            if (! camManager.isOn()) {
                camManager.resume();
            }
            current.setCamManagerOn(true);
            renderer.useFilter(requestedFilter, requestedCamSize);
            bus.useFilter(requestedFilter, requestedCamSize);
            current.setFilter(requestedFilter);
       }
        return current;
    }


    /**
     * The caller compares this size with the current one.
     */
    private Size preferredCamSize(State requested, CamManager camManager) {

        Filter filter = requested.getFilter();
        return camManager.resolveWithFilter(filter)
                                        .getPreferedSizeForFilter(filter);
    }

}
