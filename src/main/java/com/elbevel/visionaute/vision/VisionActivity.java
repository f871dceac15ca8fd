/*
 * Shows the camera through the selected filters, set up from the configuration passed in the
 * intent, and ties capture to the activity's lifecycle and to touches. onCreate injects first,
 * through super, and then reads the configuration. It gives the shared VisioViewModel the
 * persistence mode, sets the camera manager's capture and the size for each filter, and starts the
 * bus stream before inflating the layout. A single main-thread handler holds the energy-saver
 * callback. onResume, onPause and every touch reschedule or cancel it, and capture pauses or
 * restarts with each move between the main fragment and the energy saver.
 */
package com.elbevel.visionaute.vision;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.captures.CameraCapture;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.FsmHints;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.persistence.FilterConfiguration;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.test.CalibrationActivity;
import com.elbevel.visionaute.views.vision.EnergySaverDirections;
import com.elbevel.visionaute.views.vision.MainFragmentDirections;

import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Camera screen. It applies the configuration from the calibration (capture, camera size per
 * filter, persistence mode), then shows the camera through the filters the menus select.
 * Capture runs while the activity is resumed; after a while without a touch the energy saver
 * stops it until the next touch.
 */
@AndroidEntryPoint
public class VisionActivity extends Hilt_VisionActivity {
    /**
     * 3 * 60 * 1000 = 180000 ms, so three minutes without a touch.
     */
    static final long ENERGY_SAVER_DELAY = 3 * 60 * 1000;

    @Inject
    CamManager camManager;
    @Inject
    Map<String, CameraCapture> captures;
    @Inject
    Map<String, Filter> filters;
    @Inject
    FsmHints fsmHints;
    @Inject
    CamBus bus;

    /**
     * Bound to the main looper, so the energy saver navigates and pauses capture on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable energySaver = () -> {
        // Acts only on the main fragment. Elsewhere in the graph nothing is paused, and the saver
        // is not posted again until the next touch or resume.
        if (navController().getCurrentDestination().getId() == R.id.mainFragment) {
            fsmHints.pause();
            navController().navigate(MainFragmentDirections.actionMainFragmentToEnergySaver());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras class loader has to be set before getParcelableExtra unparcels the
        // ApplicationConfiguration.
        getIntent().setExtrasClassLoader(CalibrationActivity.class.getClassLoader());
        ApplicationConfiguration configuration = getIntent().getParcelableExtra("configuration");
        Log.i("Visionaute", "vision with " + configuration);
        // The view model is scoped to this activity, so fragments that get it through the activity
        // read this same mode.
        new ViewModelProvider(this).get(VisioViewModel.class).setMode(configuration.getPersistenceActivity());

        camManager.init(this);
        camManager.setCameraCapture(captures.get(configuration.getCapture()));
        // Each configured filter is looked up by its key in the injected filter map, and its
        // preferred size is stored under the same key. For example, a sobel entry of width w and
        // height h records Size(w, h) for sobel.
        for (Map.Entry<String, FilterConfiguration> entry : configuration.getFilters().entrySet()) {
            FilterConfiguration conf = entry.getValue();
            camManager.resolveWithFilter(filters.get(entry.getKey()))
                    .setPreferedSizeForFilter(entry.getKey(), new Size(conf.getWidth(), conf.getHeight()));
        }
        // Runs before setContentView, so the bus stream is handled before the layout's fragments
        // are inflated.
        bus.handleStream();
        setContentView(R.layout.vision_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Capture restarts on every resume, and the idle countdown starts again from zero.
        fsmHints.initCapture();
        watchIdle();
    }

    @Override
    protected void onPause() {
        // The pending saver is removed before pausing, so it cannot navigate while the activity is
        // not resumed.
        handler.removeCallbacks(energySaver);
        fsmHints.pause();
        super.onPause();
    }

    /**
     * Any touch restarts the idle delay; a touch on the energy saver brings the camera back.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch pushes the saver back to 180000 ms from now, including the touch that leaves
        // the energy saver.
        watchIdle();
        // On the energy saver the touch is consumed: it returns to the main fragment and restarts
        // capture, and no view receives it.
        if (navController().getCurrentDestination().getId() == R.id.energySaver) {
            navController().navigate(EnergySaverDirections.actionEnergySaverToMainFragment());
            fsmHints.initCapture();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void watchIdle() {
        // Removing before posting keeps at most one saver pending, so a run of touches never
        // stacks callbacks.
        handler.removeCallbacks(energySaver);
        handler.postDelayed(energySaver, ENERGY_SAVER_DELAY);
    }

    private NavController navController() {
        // Looked up on every call from the vision_nav_host view, so it works only after
        // setContentView has inflated that view.
        return Navigation.findNavController(this, R.id.vision_nav_host);
    }
}
