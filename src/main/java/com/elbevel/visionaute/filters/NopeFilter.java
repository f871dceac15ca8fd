/*
 * Passes frames straight to the CamBus through the default filterRender. engage only writes a log
 * line, and the other lifecycle methods do nothing.
 */
package com.elbevel.visionaute.filters;

import android.util.Log;
import android.util.Size;

public class NopeFilter implements Filter {


    @Override
    public void engage(Size size) {
        Log.i("ppppppp ", "NOPE engage");
    }

    @Override
    public void desengage() {

    }

    @Override
    public void reset() {
    }

    @Override
    public String getName() {
        return Filter.NOPE;
    }
}
