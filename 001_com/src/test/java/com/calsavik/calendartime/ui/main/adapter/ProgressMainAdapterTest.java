/*
 * Tests ProgressMainAdapter's change notices against its item count. An int counter updated only
 * by observer callbacks stands in for a RecyclerView: onChanged re-reads the count, inserts add to
 * it and removals subtract from it. Each step compares that counter with the expected row count.
 * The second test asserts that every range-changed notice stays inside the rows held when it
 * arrives.
 */
package com.calsavik.calendartime.ui.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.ProgressItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The progress list's row count, as a RecyclerView follows it from the adapter's notices, matches the rows held. */
@RunWith(RobolectricTestRunner.class)
public class ProgressMainAdapterTest {

    /**
     * Builds n items that differ only in the fourth constructor argument, which runs from 0 to
     * n-1.
     */
    private static List<ProgressItem> items(int n) {
        return IntStream.range(0, n).mapToObj(i -> new ProgressItem(0, null, null, i, null, null)).collect(Collectors.toList());
    }

    @Test
    public void shownRowsFollowScheduleRefreshAndMoves() {
        ProgressMainAdapter adapter = new ProgressMainAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(items(4));
        // The counter starts from the count after setData, so only later notices move it.
        int[] shown = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { shown[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { shown[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { shown[0] -= count; }
        });
        adapter.refreshSchedules(items(6));
        // From four rows, refreshSchedules with six items brings the count to 7.
        // moveCacheToDisplay then adds one for 8, and addPlaceholder one more for 9.
        assertEquals(7, shown[0]);
        ProgressMainAdapter.Companion.moveCacheToDisplay(adapter);
        assertEquals(8, shown[0]);
        ProgressMainAdapter.Companion.addPlaceholder(adapter);
        assertEquals(9, shown[0]);
    }

    @Test
    public void cachedScheduleMovedInRedrawsOnlyRowsHeld() {
        ProgressMainAdapter adapter = new ProgressMainAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(items(3));
        adapter.refreshSchedules(items(6));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) {
                // Observer callbacks run inside the notify call, so a failed assertion here fails
                // the test at the offending notice.
                assertTrue(start + count <= adapter.getItemCount());
            }
        });
        ProgressMainAdapter.Companion.moveCacheToDisplay(adapter);
        // Starting from three rows, the refresh with six items, and the cache move, the adapter
        // ends with eight rows.
        assertEquals(8, adapter.getItemCount());
    }
}
