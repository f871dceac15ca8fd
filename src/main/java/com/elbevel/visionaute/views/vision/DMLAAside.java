package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Aside shown while the DMLA filter is on. The filter needs no setting, so the page only names it.
 */
public class DMLAAside extends Aside {

    public DMLAAside() {
        super(R.layout.fragment_dmla_aside);
    }

    public static DMLAAside newInstance() {
        DMLAAside fragment = new DMLAAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "La DMLA";
    }
}
