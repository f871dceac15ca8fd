package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Aside shown while the glaucoma filter is on. The filter needs no setting, so the page only names it.
 */
public class GlaucomaAside extends Aside {

    public GlaucomaAside() {
        super(R.layout.fragment_glaucoma_aside);
    }

    public static GlaucomaAside newInstance() {
        GlaucomaAside fragment = new GlaucomaAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "Le glaucome";
    }
}
