/*
 * Side panel that drives a Baby filter with a month slider and a play button. Dragging the slider
 * stops any running playback and sets the filter's month value from the raw progress. Playback
 * subscribes to the filter's progress stream and moves the slider, whose listener relabels it.
 * setFilter must run before the view is used, since the listeners and onResume dereference the
 * filter.
 */
package com.elbevel.visionaute.views.vision;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.filters.Baby;
import com.elbevel.visionaute.views.vision.info.InfoBebeFragment;

public class BabyAside extends Aside {

    private SeekBar seekbar;
    private ImageButton playButton;
    private TextView text;
    private Baby filter;
    private View navHost;

    public BabyAside() {
        super(R.layout.fragment_baby_aside);
    }

    public static BabyAside newInstance() {
        BabyAside fragment = new BabyAside();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        text = ret.findViewById(R.id.month);
        seekbar = ret.findViewById(R.id.seekBar);
        // Setting max to 0 and then 120 leaves a range of 0 to 120, that is ten steps for each
        // month shown in the label.
        seekbar.setMax(0);
        seekbar.setMax(120);
        seekbar.setProgress(0);
        // Matches the label the listener computes for progress 0.
        text.setText(""+0 + " mois");
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the filter; progress set from play() changes just the
                // label, so playback does not feed back into the filter.
                if (fromUser) {
                    filter.stopProgress();
                    filter.setMonthAlloc(progress);
                }
                // Integer division: progress 57 shows "5 mois", and 120 shows "12 mois".
                text.setText("" + progress / 10 + " mois");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // reset() has an empty body, so starting a drag changes nothing by itself.
                reset();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        playButton = ret.findViewById(R.id.playButton);
        playButton.setOnClickListener((view) -> play(view));

        return ret;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void play(View view) {
        // Each emitted value is halved before it reaches the slider, so an emission of 100 sets
        // progress 50 and the label reads "5 mois"; every click adds another subscription.
        filter.play().subscribe(progress -> seekbar.setProgress(progress.intValue() / 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same division by ten as the slider label, so a stored month value of 35 shows
        // "3 mois".
        text.setText("" + filter.getMonthAlloc() / 10 + " mois");
    }

    public void setFilter(Baby filter) {
        this.filter = filter;
    }

    @Override
    public Class getInfoFragment() {
        return InfoBebeFragment.class;
    }

    @Override
    public void clearAlls() {

    }

    private void reset() {}

    @Override
    public boolean hasInfo() {
        return true;
    }

    public String getInfo() {
        return "Le bébé";
    }
}
