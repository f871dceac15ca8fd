package com.elbevel.visionaute.views.vision.info;

import androidx.fragment.app.Fragment;

import com.elbevel.visionaute.R;

/**
 * Complementary information on a baby's sight, opened from the baby aside.
 */
public class InfoBebeFragment extends Fragment {
    public InfoBebeFragment() {
        super(R.layout.fragment_info_bebe);
    }
}
