/*
 * Shows a panel of buttons for human vision conditions, each linked to a MainFragment.Status, and
 * forwards a tap to the bound PageHandler's movPager with that status. bind must be called before
 * any button is tapped, since selectStatus uses pageHandler without a null check. The buttons map
 * is rebuilt on every view creation, and the persistence entry joins it only when the
 * activity-scoped VisioViewModel reports mode 2.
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
import androidx.lifecycle.ViewModelProvider;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.vision.VisioViewModel;

import java.util.HashMap;
import java.util.Map;

public class HumanAside extends Aside {

    private Button buttonDaltonisme, buttonDMLA, buttonBebe, buttonGlaucoma, buttonCataract, buttonPersistence;
    private ViewGroup container;

    /**
     * Status-to-button lookup, cleared and refilled in onCreateView so a recreated view never
     * keeps buttons from the previous one.
     */
    private Map<MainFragment.Status,Button> buttons = new HashMap<>();
    private PageHandler pageHandler;


    public HumanAside() {
        super(R.layout.fragment_human_aside);
    }

    /**
     * Creates the fragment with an empty argument Bundle; the PageHandler is attached afterwards
     * through bind.
     */
    public static HumanAside newInstance() {
        HumanAside fragment = new HumanAside();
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

        // The base class inflates the layout given to its constructor; the buttons are then looked
        // up by id in it.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        this.container = container;

        buttonDaltonisme = view.findViewById(R.id.buttonDaltonisme);
        buttonDMLA = view.findViewById(R.id.buttonDMLA);
        buttonBebe = view.findViewById(R.id.buttonBebe);
        buttonGlaucoma = view.findViewById(R.id.buttonGlaucoma);
        buttonCataract = view.findViewById(R.id.buttonCataracr);
        buttonPersistence = view.findViewById(R.id.buttonPersHum);
        buttons.clear();
        buttons.put(MainFragment.Status.DALTONISME, buttonDaltonisme);
        buttonDaltonisme.setOnClickListener(v -> selectStatus(MainFragment.Status.DALTONISME));
        buttons.put(MainFragment.Status.DMLA, buttonDMLA);
        buttonDMLA.setOnClickListener(v -> selectStatus(MainFragment.Status.DMLA));
        buttons.put(MainFragment.Status.BEBE, buttonBebe);
        buttonBebe.setOnClickListener(v -> selectStatus(MainFragment.Status.BEBE));
        buttonGlaucoma.setOnClickListener(v -> selectStatus(MainFragment.Status.GLAUCOMA));
        buttons.put(MainFragment.Status.GLAUCOMA, buttonGlaucoma);
        buttonCataract.setOnClickListener(v -> selectStatus(MainFragment.Status.CATARACT));
        buttons.put(MainFragment.Status.CATARACT, buttonCataract);


        // The ViewModel is scoped to the activity, so the mode read here is the one shared with
        // other fragments of the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        VisioViewModel visioViewModel = viewModelProvider.get(VisioViewModel.class);

        // The persistence button is only offered in mode 2
        if(visioViewModel.getMode() == 2) {
            buttonPersistence.setOnClickListener(v -> selectStatus(MainFragment.Status.PERSISTENCE));
            buttons.put(MainFragment.Status.PERSISTENCE, buttonPersistence);
            buttonPersistence.setVisibility(View.VISIBLE);
        }

        // In any other mode the persistence button keeps its layout visibility, gets no click
        // listener and has no map entry.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every button ends here; only the status differs, and it decides which page the handler moves
     * to.
     */
    private void selectStatus(MainFragment.Status status) {
        pageHandler.movPager(status);
    }

    public void bind(PageHandler pageHandler){
        this.pageHandler = pageHandler;
    }



    /**
     * Nothing to clear, as this panel keeps no filter state.
     */
    @Override
    public void clearAlls() {
    }

    @Override
    public String getInfo() {
        return "humains";
    }


}
