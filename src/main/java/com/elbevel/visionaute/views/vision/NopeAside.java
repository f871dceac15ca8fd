package com.elbevel.visionaute.views.vision;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbevel.visionaute.R;

/**
 * Empty aside used as page 0 of every menu Status. Nothing runs in it, so clearAlls has nothing to
 * stop and getInfo returns null.
 */
public class NopeAside extends Aside {

    /**
     * Create through newInstance, which attaches an empty arguments Bundle. Public, so that the
     * FragmentManager can create it again when the activity is recreated.
     */
    public NopeAside() {
        super(R.layout.fragment_nope_aside);
    }

    public static NopeAside newInstance() {
        NopeAside fragment = new NopeAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return null;
    }

}
