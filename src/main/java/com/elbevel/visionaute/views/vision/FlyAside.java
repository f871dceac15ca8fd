package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Aside shown while the fly filter is on. The filter needs no setting, so the page only names it.
 */
public class FlyAside extends Aside {

    public FlyAside() {
        super(R.layout.fragment_fly_aside);
    }

    public static FlyAside newInstance() {
        FlyAside fragment = new FlyAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "La mouche";
    }
}
