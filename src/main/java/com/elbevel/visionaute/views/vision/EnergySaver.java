package com.elbevel.visionaute.views.vision;

import androidx.fragment.app.Fragment;

import com.elbevel.visionaute.R;

/**
 * Dark screen shown while the energy saver has stopped the camera; VisionActivity brings the
 * camera back on the next touch.
 */
public class EnergySaver extends Fragment {
    public EnergySaver() {
        super(R.layout.fragment_energy_saver);
    }
}
