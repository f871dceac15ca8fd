/*
 * Start screen fragment that inflates fragment_welcome and wires the calibrate button. On a click,
 * it asks the navigation controller found from the clicked view to follow the
 * welcome-to-calibrations action.
 */
package com.elbevel.visionaute.views.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.elbevel.visionaute.R;

public class Welcome extends Fragment {

    private Button calibrateButton;

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it.
     */
    public static Welcome newInstance() {
        Welcome fragment = new Welcome();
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
        View ret = inflater.inflate(R.layout.fragment_welcome, container, false);

        calibrateButton = ret.findViewById(R.id.calibrateButton);
        // The lambda passes the clicked button itself, which is enough for Navigation to find the
        // enclosing NavController.
        calibrateButton.setOnClickListener((view) -> startCalibration(view));

        return ret;
    }

    private void startCalibration(View view) {
        NavDirections action = WelcomeDirections.actionWelcomeToCalibrations();
        // Navigation.findNavController throws IllegalStateException if the view is not inside a
        // NavHost.
        Navigation.findNavController(view).navigate(action);
    }
}
