package com.elbevel.visionaute.views.vision;

import android.os.Bundle;

import com.elbevel.visionaute.R;

/**
 * Aside shown while the dog filter is on. The filter needs no setting, so the page only names it.
 */
public class DogAside extends Aside {

    public DogAside() {
        super(R.layout.fragment_dog_aside);
    }

    public static DogAside newInstance() {
        DogAside fragment = new DogAside();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "Le chien";
    }
}
