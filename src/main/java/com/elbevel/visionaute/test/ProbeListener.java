/*
 * Callbacks through which a Probe test reports each counted lap and a selection.
 */
package com.elbevel.visionaute.test;

public interface ProbeListener {
    void onresult(float multiplicator, int duration);

    void onChosen();
}
