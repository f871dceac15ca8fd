/*
 * Side panel that runs a timed persistence sequence on the camera view. MainFragment must call
 * setFilter and setMaskAside first, and onViewCreated must have fetched the activity's
 * VisioViewModel before play can run. A play tap disables the menu icons through the view model,
 * moves the pager to the persistence status and schedules a white screen and then the camera
 * again. It then starts the filter, and the closing ENABLE trigger restores the icons. clearAlls
 * cancels a pending sequence.
 */
package com.elbevel.visionaute.views.vision;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProvider;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.filters.Persistence;
import com.elbevel.visionaute.vision.VisioViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PersistenceAside extends Aside {

    private ImageButton playButton;

    private Persistence filter;
    private VisioViewModel viewModel;
    private Runnable maskAside;

    /**
     * Pending timed sequence; null or disposed when none is running, which play checks before
     * starting another.
     */
    private Disposable sub;

    public PersistenceAside() {
        super(R.layout.fragment_persistence_aside);
    }

    public static PersistenceAside newInstance() {
        PersistenceAside persistenceAside = new PersistenceAside();
        persistenceAside.setArguments(new Bundle());
        return persistenceAside;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        playButton = view.findViewById(R.id.playButton);
        playButton.setOnClickListener(v->{play(v);});
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(VisioViewModel.class);
    }

    private void play(View view) {
        viewModel.trigger(MainFragment.DISABLE);

        maskAside.run();

        // A tap during a running sequence still disables the icons and moves the pager, but starts
        // no second timer and no second filter start.
        if (sub != null && !sub.isDisposed()) return;

        // 20 s of camera, then 4 s of white screen, then back to the camera
        sub = Observable.just(0).delay(20, TimeUnit.SECONDS).switchMap(value -> {
            filter.whiteScreen();
            return Observable.just(0).delay(4, TimeUnit.SECONDS);
        }).subscribe(value -> {
            filter.camScreen();
            // Clearing sub lets the next tap pass the guard above.
            sub = null;
            viewModel.trigger(MainFragment.ENABLE);
        });

        // The filter starts immediately; the timer governs only the later white and camera phases.
        filter.start();
    }

    /**
     * Sets the system brightness mode to manual, writes the current system brightness back
     * unchanged, then sets this window to full brightness (1f). putInt on Settings.System needs
     * the WRITE_SETTINGS permission or throws SecurityException, which is not caught here.
     */
    private void adjustBrightness() {
        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            // To handle the auto
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Get the current system brightness
            int brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            // Set the system brightness using the brightness variable value
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            // Get the current window attributes
            WindowManager.LayoutParams layoutpars = getActivity().getWindow().getAttributes();
            // Set the brightness of this window
            layoutpars.screenBrightness = 1f;
            // Apply attribute changes to this window
            getActivity().getWindow().setAttributes(layoutpars);
        } catch (Settings.SettingNotFoundException e) {
            // Only getInt throws this, when no SCREEN_BRIGHTNESS value exists; the window
            // brightness is then left as it was.
            e.printStackTrace();
        }
    }


    @Override
    public void clearAlls() {
        // Disposing cancels the remaining delays, so neither camScreen nor play's ENABLE trigger
        // runs for that sequence.
        if (sub != null && !sub.isDisposed()) {
            sub.dispose();
            sub = null;
        }
    }

    public void setFilter(Persistence filter) {
        this.filter = filter;
    }

    public void setMaskAside(Runnable runnable) {
        this.maskAside = runnable;
    }

    @Override
    public String getInfo() {
        return "Persistance r\u00e9tinienne";
    }
}
