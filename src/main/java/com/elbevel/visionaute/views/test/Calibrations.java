/*
 * Runs a calibration sequence and turns its results into an ApplicationConfiguration handed to
 * VisionActivity. Each time the view resumes, capture tests run on the injected handler thread;
 * when they finish, the camera capture is stored and the filter tests start, and when those
 * finish, a device and preferred size are recorded for every injected filter and a launch button
 * appears. A launch button sets a mode number, serializes the configuration to a file and starts
 * VisionActivity with it as a parcelable extra. configuration comes from saved state, else from
 * the arguments, else a new default.
 */
package com.elbevel.visionaute.views.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.camera.CamManager;
import com.elbevel.visionaute.camera.Device;
import com.elbevel.visionaute.filters.Filter;
import com.elbevel.visionaute.fsm.MyHandlerThread;
import com.elbevel.visionaute.ioc.ServicesModule;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.persistence.FilterConfiguration;
import com.elbevel.visionaute.processing.CamBus;
import com.elbevel.visionaute.processing.CamBusImpl;
import com.elbevel.visionaute.test.CalibrationActivity;
import com.elbevel.visionaute.test.CaptureTester;
import com.elbevel.visionaute.test.FilterTester;
import com.elbevel.visionaute.vision.VisionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class Calibrations extends Hilt_Calibrations {
    @Inject
    MyHandlerThread handlerThread;
    @Inject
    FilterTester filterTester;
    @Inject
    CaptureTester captureTester;
    @Inject
    CaptureTestsListAdapter capacityTestsListAdapter;
    @Inject
    FilterTestsListAdapter1 filterTestsListAdapter1;
    @Inject
    FilterTestsListAdapter2 filterTestsListAdapter2;


    @Inject
    CamManager camManager;
    /**
     * Filters by name; each one gets an entry in the configuration once the filter tests finish.
     */
    @Inject
    Map<String, Filter> filters;

    /**
     * Kept across recreation through onSaveInstanceState; this is the object that is saved to file
     * and passed to VisionActivity.
     */
    private ApplicationConfiguration configuration;

    private Button runButton;
    private Button runPersistenceButton;
    private Button runBoth;

    /**
     * The empty arguments bundle matters: onCreate dereferences getArguments() whenever saved
     * state holds no configuration.
     */
    public static Calibrations newInstance() {
        Calibrations fragment = new Calibrations();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Log.i("Visionaute", " received 0");
            // The class loader must be set so the bundle can unmarshal ApplicationConfiguration.
            savedInstanceState.setClassLoader(this.getClass().getClassLoader());
            configuration = savedInstanceState.getParcelable("configuration");
        }
        if (configuration == null) {
            Bundle bundle = getArguments();
            bundle.setClassLoader(this.getClass().getClassLoader());
            Log.i("Visionaute", " received 1");
            configuration = getArguments().getParcelable("configuration");
        }
        if (configuration == null) {
            Log.i("Visionaute", " received 2");
            configuration = new ApplicationConfiguration();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("configuration", configuration);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Saved state is read again here, but replaces configuration only when it holds one;
        // otherwise the value from onCreate stays.
        if (savedInstanceState != null) {
            Log.w("Visionaute", " received 0");
            savedInstanceState.setClassLoader(this.getClass().getClassLoader());
            ApplicationConfiguration ac = savedInstanceState.getParcelable("configuration");
            if (ac != null) {
                configuration = ac;
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calibrations, container, false);

        runButton = view.findViewById(R.id.runButton);
        runButton.setOnClickListener(this::startVisionActivity);
        // All launch buttons start hidden; only showButton, run after the tests finish, reveals
        // one.
        runButton.setVisibility(View.INVISIBLE);

        runPersistenceButton = view.findViewById(R.id.runButtonPersistence);
        runPersistenceButton.setOnClickListener(this::startPersistenceActivity);
        runPersistenceButton.setVisibility(View.INVISIBLE);

        runBoth = view.findViewById(R.id.runButtonBoth);
        runBoth.setOnClickListener(this::startAllActivity);
        runBoth.setVisibility(View.INVISIBLE);

        RecyclerView  recyclerView = view.findViewById(R.id.testListView);
        // The two filter lists are wired only when the capture list exists in the layout.
        if (null != recyclerView) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setAdapter(capacityTestsListAdapter);
            recyclerView.setLayoutManager(linearLayoutManager);

            RecyclerView  recyclerView1 = view.findViewById(R.id.filtersTestsView1);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
            recyclerView1.setAdapter(filterTestsListAdapter1);
            recyclerView1.setLayoutManager(linearLayoutManager1);

            RecyclerView  recyclerView2 = view.findViewById(R.id.filtersTestsView2);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
            recyclerView2.setAdapter(filterTestsListAdapter2);
            recyclerView2.setLayoutManager(linearLayoutManager2);
        }

        camManager.init(getActivity());
        // The bus is built on the probe held by ServicesModule and started before any tester
        // receives it.
        CamBus camBus = new CamBusImpl(ServicesModule.probe);
        camBus.handleStream();

        // Capture results are stored before the filter tests begin, so the filter tests always
        // follow a finished capture run.
        captureTester.connectCompletion(() -> {
            configuration.setCapture(camManager.getCameraCapture());
            filterTester.runTests(camManager, camBus);
        });

        // Builds one FilterConfiguration per entry of filters, under the same name: a map of two
        // filters gives two entries, each with the device id and the preferred width and height
        // that camManager resolves for that filter. The new map replaces any earlier one.
        filterTester.connectCompletion(() -> {
            Map<String, FilterConfiguration> filterConfigurations = new HashMap<>();
            for (Map.Entry<String, Filter> entry : filters.entrySet()) {
                String filterName = entry.getKey();
                Filter filter = entry.getValue();
                Device device = camManager.resolveWithFilter(filter);
                FilterConfiguration filterConfiguration = new FilterConfiguration();
                filterConfiguration.setDeviceId(device.getId());
                Size s = device.getPreferedSizeForFilter(entry.getValue());
                filterConfiguration.setWidth(s.getWidth());
                filterConfiguration.setHeight(s.getHeight());
                filterConfigurations.put(filterName, filterConfiguration);
            }
            configuration.setFilters(filterConfigurations);
            showButton();
        });


        // Throws if the calibrations destination is not on the back stack
        NavHostFragment.findNavController(Calibrations.this).getBackStackEntry(R.id.calibrations);
        // Tests start on every ON_RESUME and are posted to the handler thread so the main thread
        // isn't blocked; coming back to this screen reruns the whole sequence. The observer
        // removes itself on ON_DESTROY.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_RESUME)) {
                    handlerThread.post(() -> captureTester.runTests(camManager, camBus));
                }
                if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                    getViewLifecycleOwner().getLifecycle().removeObserver(this);
                }
            }
        });
        return view;
    }

    /**
     * Completion callbacks may arrive off the main thread, so visibility changes are posted to the
     * main looper. Only runBoth becomes visible.
     */
    public void showButton() {


        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            runButton.setVisibility(View.INVISIBLE);
            runPersistenceButton.setVisibility(View.INVISIBLE);
            runBoth.setVisibility(View.VISIBLE);
        });


    }

    /**
     * Writes configuration with Java serialization to a file named config in the app's files
     * directory, replacing any earlier file. IO failures are only printed, so callers go on to
     * launch the activity even when nothing was saved.
     */
    private void save() {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            File f = getActivity().getFilesDir();
            fileOutputStream = new FileOutputStream(f.getAbsolutePath() + File.separator + "config");
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(configuration);
            Log.i("Visionaute", "configuration saved");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    public void startVisionActivity(View v) {
        // Mode 0. The three launchers differ only in this number and in the class loader they
        // attach.
        configuration.setPersistenceActivity(0);
        Intent intent = new Intent(getActivity(), VisionActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("configuration", configuration);
        bundle.setClassLoader(CalibrationActivity.class.getClassLoader());

        intent.putExtras(bundle);
        intent.setExtrasClassLoader(CalibrationActivity.class.getClassLoader());
        // Saved before starting, so the file holds the same configuration the extras carry.
        save();
        startActivity(intent);
    }

    public void startPersistenceActivity(View v) {
        Log.i("visio CONFIG", " startIntent " + configuration);

        // Mode 1; apart from this and the class loader, the steps match startVisionActivity.
        configuration.setPersistenceActivity(1);
        Intent intent = new Intent(getActivity(), VisionActivity.class);

        Bundle bundle = new Bundle(ApplicationConfiguration.class.getClassLoader());
        bundle.putParcelable("configuration", configuration);
        bundle.setClassLoader(ApplicationConfiguration.class.getClassLoader());

        intent.putExtras(bundle);
        Log.i("visio CONFIG", " startIntent " + configuration);
        intent.setExtrasClassLoader(ApplicationConfiguration.class.getClassLoader());
        save();
        startActivity(intent);
    }

    public void startAllActivity(View v) {
        Log.i("visio CONFIG", " startIntent " + configuration);

        // Mode 2; runBoth, the only button showButton reveals, calls this launcher.
        configuration.setPersistenceActivity(2);
        Intent intent = new Intent(getActivity(), VisionActivity.class);

        Bundle bundle = new Bundle(ApplicationConfiguration.class.getClassLoader());
        bundle.putParcelable("configuration", configuration);
        bundle.setClassLoader(ApplicationConfiguration.class.getClassLoader());

        intent.putExtras(bundle);
        Log.i("visio CONFIG", " startIntent " + configuration);
        intent.setExtrasClassLoader(ApplicationConfiguration.class.getClassLoader());
        save();
        startActivity(intent);
    }
}
