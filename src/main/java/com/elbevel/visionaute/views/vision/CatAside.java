package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Aside shown while the cat filter is on. The filter needs no setting, so the page only names it.
 */
public class CatAside extends Aside {

    public CatAside() {
        super(R.layout.fragment_cat_aside);
    }

    public static CatAside newInstance() {
        CatAside fragment = new CatAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "Le chat";
    }
}
