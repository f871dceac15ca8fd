/*
 * Fills a RecyclerView with rows for filters from the injected FilterTester. Each row inflates the
 * test display layout and is bound to the filter with the same index as its position. Together
 * with FilterTestsListAdapter2, it splits one filter list across two lists at index 5.
 */
package com.elbevel.visionaute.views.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevel.visionaute.R;
import com.elbevel.visionaute.test.FilterTester;

import javax.inject.Inject;

public class FilterTestsListAdapter1 extends RecyclerView.Adapter<TestModelHolder> {

    @Inject
    FilterTester filterTester;

    @Inject
    FilterTestsListAdapter1() {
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
        // Position i maps directly to filter index i, so rows 0 to 4 show filters 0 to 4.
        holder.setTest(filterTester.getFilter(i));
    }

    // Shows the first 5 filters; the rest go to FilterTestsListAdapter2
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Replaces the filter source. Every later bind call reads from the new tester.
     */
    public void setTester(FilterTester filterTester) {
        this.filterTester = filterTester;
    }
}
