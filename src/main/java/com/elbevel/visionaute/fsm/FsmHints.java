/*
 * Entry points that ask the camera workflow to start capture, pause, or switch filters.
 */
package com.elbevel.visionaute.fsm;

import com.elbevel.visionaute.filters.Filter;

public interface FsmHints {

    // APP LIFECYCLE

    void initCapture();

    void pause();

    void switchFilter(Filter filter);

    void grantFromFragment();
}
