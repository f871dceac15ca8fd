/*
 * Feeds a RecyclerView with one row per capture held by the injected CaptureTester. Each row
 * inflates the shared test display layout and is given its capture through TestModelHolder.
 */
package com.elbevel.visionaute.views.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.test.CaptureTester;

import javax.inject.Inject;

public class CaptureTestsListAdapter extends RecyclerView.Adapter<TestModelHolder> {

    @Inject
    CaptureTester captureTester;

    @Inject
    CaptureTestsListAdapter() {

    }

    @NonNull
    @Override
    public TestModelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View rowView = inflater.inflate(R.layout.test_diplay, viewGroup, false);
        return new TestModelHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull TestModelHolder holder, int i) {
        // Position i goes straight to the tester, so the rows follow the order of the captures in
        // CaptureTester.
        holder.setTest(captureTester.getCapture(i));
    }

    @Override
    public int getItemCount() {
        return captureTester.getCapturesCount();
    }

    /**
     * Swaps the source tester. Rows that are already bound keep their old data until the
     * RecyclerView queries the count or binds them again.
     */
    public void setTester(CaptureTester captureTester) {
        this.captureTester = captureTester;
    }
}
