/*
 * Contract for a frame bus that filters and renders camera frame buffers, swaps filters and
 * publishes frame counts.
 */
package com.elbevel.visionaute.processing;

import android.util.Size;

import com.elbevel.visionaute.filters.Filter;

public interface CamBus extends FpsSource {
    void draw(byte[] frameBuffer);

    void surfaceRender(byte[] frameBuffer);

    void useFilter(Filter filter, Size androidSize);

    void desengage();

    void handleStream();
}
