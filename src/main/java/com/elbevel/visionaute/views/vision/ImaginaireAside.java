/*
 * Shows a panel with two buttons linked to the PAINTINGML and BD statuses and forwards a tap to
 * the bound PageHandler's movPager with that status. bind must be called before a button is
 * tapped, since selectStatus uses pageHandler directly, and the buttons map is rebuilt on each
 * view creation.
 */
package com.elbevel.visionaute.views.vision;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elbevel.visionaute.R;

import java.util.HashMap;
import java.util.Map;

public class ImaginaireAside extends Aside {

    private Button buttonDraw, buttonBD;
    private ViewGroup container;

    /**
     * Cleared and refilled in each onCreateView, so it only ever holds the two buttons of the
     * current view.
     */
    private final Map<MainFragment.Status,Button> buttons = new HashMap<>();
    private PageHandler pageHandler;

    public ImaginaireAside() {
        super(R.layout.fragment_imaginaire_aside);
    }

    /**
     * Empty argument Bundle; the PageHandler arrives later through bind.
     */
    public static ImaginaireAside newInstance() {
        ImaginaireAside fragment = new ImaginaireAside();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Log.w("Visionaute","onCreateView "+this);

        View view = super.onCreateView(inflater,container,savedInstanceState);
        this.container = container;

        buttonDraw = view.findViewById(R.id.buttonDraw);
        buttonBD = view.findViewById(R.id.buttonBD);
        buttons.clear();
        buttons.put(MainFragment.Status.PAINTINGML, buttonDraw);
        buttonDraw.setOnClickListener(v -> selectStatus(MainFragment.Status.PAINTINGML));
        buttons.put(MainFragment.Status.BD, buttonBD);
        buttonBD.setOnClickListener(v -> selectStatus(MainFragment.Status.BD));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void selectStatus(MainFragment.Status status) {
        pageHandler.movPager(status);
    }

    public void bind(PageHandler pageHandler){
        this.pageHandler = pageHandler;
    }



    /**
     * Nothing to clear, as this panel only moves the pager and keeps no filter state.
     */
    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "imaginaires";
    }


}
