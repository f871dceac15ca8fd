/*
 * Filter with no per-frame work or state: engage, desengage and reset do nothing, and getProgram
 * reports "Dmla".
 */
package com.elbevel.visionaute.filters;

import android.util.Size;

public class DMLA implements Filter {
    public void reset() {
        //do nothing
    }

    public void engage(Size camsize) { /* do nothing */
    }

    public void desengage() { /* do nothing */
    }

    public String getName() {
        return Filter.DMLA;
    }

    @Override
    public String getProgram() {
        return "Dmla";
    }

}
