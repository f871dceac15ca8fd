package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Aside shown while the cataract filter is on. The filter needs no setting, so the page only names it.
 */
public class CataractAside extends Aside {

    public CataractAside() {
        super(R.layout.fragment_cataract_aside);
    }

    public static CataractAside newInstance() {
        CataractAside fragment = new CataractAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "La cataracte";
    }
}
