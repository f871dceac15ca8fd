package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Page 1 of the default screen: tells the user to pick a menu. Nothing runs in it.
 */
public class InfoAside extends Aside {

    public InfoAside() {
        super(R.layout.fragment_info_aside);
    }

    public static InfoAside newInstance() {
        InfoAside fragment = new InfoAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "informations";
    }
}
