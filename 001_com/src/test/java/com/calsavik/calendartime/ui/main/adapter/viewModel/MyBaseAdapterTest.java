/*
 * Tests MyBaseAdapter through an anonymous subclass with layout id 0 and empty binding; no view is
 * ever created. The first test mirrors the row count from observer callbacks across insertItem,
 * reinsertItem and updateAllItems and checks it after each step. The second test checks the list
 * order after addManyItems.
 */
package com.calsavik.calendartime.ui.main.adapter.viewModel;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The row count a RecyclerView follows from the adapter's notices matches the rows held after inserts and a full update. */
@RunWith(RobolectricTestRunner.class)
public class MyBaseAdapterTest {

    @Test
    public void shownRowsFollowInsertsAndUpdates() {
        // The two rows are wrapped in an ArrayList because List.of returns a list that cannot be
        // changed.
        MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of("a", "b"))) {
            @Override protected int getLayoutId() { return 0; }
            @Override public void initViews(MyBaseHolder holder) {}
            @Override public void onBindItem(MyBaseHolder holder, int position) {}
        };
        // Starts at 2, so each later value reflects only the notices that follow.
        int[] shown = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { shown[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { shown[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { shown[0] -= count; }
        });
        adapter.insertItem(1, adapter.getDataList(), "c");
        // Inserting c at index 1 takes the count from 2 to 3.
        assertEquals(3, shown[0]);
        adapter.reinsertItem(0, "d");
        // Reinserting d at 0 must be notified as one more row, taking the count from 3 to 4.
        assertEquals(4, shown[0]);
        adapter.updateAllItems(List.of("e"));
        // Replacing everything with one item must notify either a full change or matching
        // removals, so the count drops from 4 to 1.
        assertEquals(1, shown[0]);
    }

    @Test
    public void manyItemsGoInAtTheirStartIndex() {
        MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of("a", "b"))) {
            @Override protected int getLayoutId() { return 0; }
            @Override public void initViews(MyBaseHolder holder) {}
            @Override public void onBindItem(MyBaseHolder holder, int position) {}
        };
        adapter.addManyItems(1, List.of("x", "y"));
        // Both new items go in order at index 1, so b moves from index 1 to the end.
        assertEquals(List.of("a", "x", "y", "b"), adapter.getDataList());
    }
}
