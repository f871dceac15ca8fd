/*
 * Binds one Probe.Test to a list row. The constructor looks up the title, the capacity bar and the
 * check icon once. setTest fills the title from the tested item's name, subscribes the bar to the
 * test and gives the bar the icon.
 */
package com.elbevel.visionaute.views.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.test.Probe;

public class TestModelHolder extends RecyclerView.ViewHolder {


    private final TextView tv;
    private final CapacityBarView capacityBarView;
    private final View icon;

    public TestModelHolder(View view) {
        super(view);
        tv = view.findViewById(R.id.testTitle);
        capacityBarView = view.findViewById(R.id.testCapacityBar);
        icon = view.findViewById(R.id.checkIconBest);
        // The icon starts hidden on every newly created row; setTest passes it to the capacity bar
        // rather than showing it here.
        icon.setVisibility(View.INVISIBLE);
    }

    public void setTest(Probe.Test test) {
        tv.setText(test.getTested().getName());
        // Each call subscribes the bar to the given test, so a recycled row gets one more
        // subscription every time it is bound.
        test.subscribe(capacityBarView);
        capacityBarView.setCheckIcon(icon);
    }

}
