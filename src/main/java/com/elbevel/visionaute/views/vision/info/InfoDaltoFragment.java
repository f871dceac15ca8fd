package com.elbevel.visionaute.views.vision.info;

import androidx.fragment.app.Fragment;

import com.elbevel.visionaute.R;

/**
 * Complementary information on colour blindness, opened from the daltonisme aside.
 */
public class InfoDaltoFragment extends Fragment {
    public InfoDaltoFragment() {
        super(R.layout.fragment_info_dalto);
    }
}
