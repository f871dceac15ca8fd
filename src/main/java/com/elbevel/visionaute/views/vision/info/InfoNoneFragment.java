package com.elbevel.visionaute.views.vision.info;

import androidx.fragment.app.Fragment;

import com.elbevel.visionaute.R;

/**
 * Empty info panel, shown while no complementary information is open.
 */
public class InfoNoneFragment extends Fragment {
    public InfoNoneFragment() {
        super(R.layout.fragment_info_none);
    }
}
