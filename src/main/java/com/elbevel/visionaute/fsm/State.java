/*
 * Holds one FSM state: the filter it targets, a downgrade level, whether the camera manager should
 * run, and the last camera size applied.
 */
package com.elbevel.visionaute.fsm;

import android.util.Size;

import com.elbevel.visionaute.filters.Filter;

// a state of the FSM
public class State {

    private boolean camManagerOn;     // ON or OFF value only
    private int downgrade;

    private Filter filter;   // the current filter generating this state
    /**
     * Stays null until StateHandler sets it, and a non-null size never equals null, so the first
     * running request always takes the capture-restart branch.
     */
    private Size camSize; // updated when manager is resumed


    /**
     * camSize is not set here; requests are compared against the current state's size instead.
     */
    public State(Filter filter, int downgrade, boolean runOnCreation, boolean camManagerOn) {
        this.filter = filter;
        this.downgrade = downgrade;
        this.camManagerOn = camManagerOn;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Size getCamSize() {
        return camSize;
    }

    public void setCamSize(Size camSize) {
        this.camSize = camSize;
    }

    public boolean isCamManagerOn() {
        return camManagerOn;
    }

    public void setCamManagerOn(boolean running) {
        this.camManagerOn = running;
    }

    public int getDowngrade() {
        return downgrade;
    }

    public void setDowngrade(int downgrade) {
        this.downgrade = downgrade;
    }
}
