/*
 * Does no per-frame work: the lifecycle methods do nothing, frames pass through the default
 * filterRender unchanged, and the program name is Glaucoma.
 */
package com.elbevel.visionaute.filters;

import android.util.Size;

public class Glaucoma implements Filter {

    @Override
    public void engage(Size size) {
    }

    @Override
    public void desengage() {

    }

    @Override
    public void reset() {

    }

    @Override
    public String getName() {
        return Filter.GLAUCOMA;
    }

    @Override
    public String getProgram() {
        return "Glaucoma";
    }

}
