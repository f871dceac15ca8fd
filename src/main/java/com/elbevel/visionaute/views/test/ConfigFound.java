/*
 * Fragment that offers two choices once a configuration is at hand: go to the calibration screen,
 * or start VisionActivity directly. The ApplicationConfiguration is read in onCreate, from the
 * saved state when the fragment is recreated and otherwise from its arguments. It is written back
 * in onSaveInstanceState so it survives recreation, and launch forwards the same object under the
 * "configuration" key.
 */
package com.elbevel.visionaute.views.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.persistence.ApplicationConfiguration;
import com.elbevel.visionaute.vision.VisionActivity;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ConfigFound extends Hilt_ConfigFound {

    private Button reCalibrateButton;
    private Button directRunButton;
    private ApplicationConfiguration config;

    /**
     * Returns the fragment with an empty argument bundle. A "configuration" parcelable has to be
     * added to getArguments() before onCreate, because onCreate reads it from there.
     */
    public static ConfigFound newInstance() {
        ConfigFound fragment = new ConfigFound();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("visio CONFIG","ConfigFound has " + savedInstanceState);
        if (savedInstanceState != null) {
            // With this class loader the Bundle can unparcel ApplicationConfiguration, which is an
            // app class and not a framework one.
            savedInstanceState.setClassLoader(ConfigFound.class.getClassLoader());
            config = savedInstanceState.getParcelable("configuration");
        } else
            config = getArguments().getParcelable("configuration");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("configuration", config);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_config_found, container, false);
        reCalibrateButton = rootView.findViewById(R.id.reCalibrateButton);
        reCalibrateButton.setOnClickListener(this::startCalibration);
        directRunButton = rootView.findViewById(R.id.directRunButton);
        directRunButton.setOnClickListener(this::launch);
        return rootView;
    }

    private void launch(View v) {
        Log.i("visio CONFIG", "launch with " + config);
        Intent activityLaunchIntent = new Intent(getActivity(), VisionActivity.class);
        // The intent extras and the bundle both get the app's class loader, so that reading the
        // parcelable back from them can resolve ApplicationConfiguration.
        activityLaunchIntent.setExtrasClassLoader(ApplicationConfiguration.class.getClassLoader());
        Bundle bundle = new Bundle(ApplicationConfiguration.class.getClassLoader());
        bundle.setClassLoader(ApplicationConfiguration.class.getClassLoader());
        bundle.putParcelable("configuration", config);
        activityLaunchIntent.putExtras(bundle);
        startActivity(activityLaunchIntent);
    }

    private void startCalibration(View v) {
        // Follows the graph action from this screen to the calibrations destination, passing no
        // arguments.
        NavDirections action = ConfigFoundDirections.actionConfigFoundToCalibrations();
        Navigation.findNavController(v).navigate(action);
    }
}
