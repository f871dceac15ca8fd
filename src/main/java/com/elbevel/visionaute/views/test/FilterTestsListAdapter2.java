/*
 * Fills a second RecyclerView with the filters of the injected FilterTester that come after the
 * first five. It reuses the same row layout and TestModelHolder as the first list.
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

public class FilterTestsListAdapter2 extends RecyclerView.Adapter<TestModelHolder> {

    @Inject
    FilterTester filterTester;

    @Inject
    FilterTestsListAdapter2() {

    }

    @NonNull
    @Override
    public TestModelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View rowView = inflater.inflate(R.layout.test_diplay, viewGroup, false);
        return new TestModelHolder(rowView);
    }

    // Skips the first 5 filters, which FilterTestsListAdapter1 shows
    @Override
    public void onBindViewHolder(@NonNull TestModelHolder holder, int i) {
        holder.setTest(filterTester.getFilter(i + 5));
    }

    @Override
    public int getItemCount() {
        // The count follows the tester. For example, with 8 filters this returns 3, and positions
        // 0 to 2 bind filters 5 to 7.
        return filterTester.getFiltersCount() - 5;
    }

    /**
     * Replaces the filter source. Every later count or bind call reads from the new tester.
     */
    public void setTester(FilterTester filterTester) {
        this.filterTester = filterTester;
    }
}
