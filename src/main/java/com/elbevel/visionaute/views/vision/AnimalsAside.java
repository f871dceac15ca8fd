/*
 * Side panel with three buttons, one per animal, that asks the bound PageHandler to move the pager
 * to the matching MainFragment.Status. The base Aside builds the shared frame and nests
 * fragment_animals_aside inside it. This class then finds the buttons in the result and records
 * each in a status-to-button map. bind() must supply the PageHandler before any button is tapped.
 */
package com.elbevel.visionaute.views.vision;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elbevel.visionaute.R;

import java.util.HashMap;
import java.util.Map;

public class AnimalsAside extends Aside {

    private Button buttonCat;
    private Button buttonDog;
    private Button buttonMouche;
    private PageHandler pageHandler;
    private ViewGroup container;
    /**
     * Refilled on each onCreateView so it refers to the buttons of the current view.
     */
    private Map<MainFragment.Status, Button> buttons = new HashMap<>();

    public AnimalsAside() {
        super(R.layout.fragment_animals_aside);
    }

    public static AnimalsAside newInstance() {
        AnimalsAside fragment = new AnimalsAside();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w("Visionaute", "onCreateView "+this);
        // The base class inflates the shared aside frame with this class's layout inside its
        // content area, so the three buttons can be found in ret.
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        this.container = container;

        buttonMouche = ret.findViewById(R.id.buttonMouche);
        buttonCat = ret.findViewById(R.id.buttonCat);
        buttonDog = ret.findViewById(R.id.buttonDog);


        // Cleared before refilling so the map holds only the buttons of the view returned below.
        buttons.clear();
        buttons.put(MainFragment.Status.MOUCHE, buttonMouche);
        buttonMouche.setOnClickListener((view) -> selectStatus(MainFragment.Status.MOUCHE));

        buttons.put(MainFragment.Status.CAT, buttonCat);
        buttonCat.setOnClickListener((view) -> selectStatus(MainFragment.Status.CAT));

        buttons.put(MainFragment.Status.DOG, buttonDog);
        buttonDog.setOnClickListener((view) -> selectStatus(MainFragment.Status.DOG));


        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void clearAlls() {
    }

    public String getInfo() {
        return "animaux";
    }

    private void selectStatus(MainFragment.Status s) {
        // pageHandler stays null until bind() runs, so a click before that throws
        // NullPointerException.
        pageHandler.movPager(s);
    }

    /**
     * Stores the handler that every button click goes through.
     */
    public void bind(PageHandler pager) {
        pageHandler = pager;
    }
}
