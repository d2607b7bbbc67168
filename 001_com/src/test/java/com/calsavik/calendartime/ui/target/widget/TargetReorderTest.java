/*
 * Creates two targets on the punch tab, finds their rows in the list, and drives the adapter's
 * TargetItemTouchHelper callbacks directly to drag the upper row onto the lower one. It checks the
 * sort values stored through TargetSortDao. Then it feeds a synthetic leftward touch gesture to
 * one row's SlidingItemMenuLayout and checks that its menu opens.
 */
package com.calsavik.calendartime.ui.target.widget;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.target.TargetSteps;
import com.calsavik.calendartime.ui.target.adapter.AimTargetAdapter;
import com.calsavik.calendartime.ui.target.dao.TargetSortDao;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.ui.target.model.TargetSortModel;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** On the punch-card list a row dragged over the next one swaps with it and the new order is stored; a left swipe opens a row's menu. */
@RunWith(RobolectricTestRunner.class)
public class TargetReorderTest {

    /**
     * Reads the stored sort value for one target, keyed by its add time. It returns null while no
     * sort row exists, so callers can poll until the reorder has been written.
     */
    private Integer sortOf(TargetModel t) {
        List<TargetSortModel> s = DatabaseManager.getInstance().getDao(TargetSortDao.class, TargetSortModel.class).queryByTargetIds(Arrays.asList(t.getAddTime()));
        return s == null || s.isEmpty() ? null : s.get(0).getSort();
    }

    @Test
    public void dragSwapsAndSwipeOpensTheMenu() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Alpha");
        TargetSteps.createTarget(main, "Beta");
        // The page is resumed again so that the list can pick up the two targets just created.
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Alpha") != null && TargetSteps.row(main, "Beta") != null);
        RecyclerView list = main.findViewById(R.id.rv_bottom_aim_layout);
        RecyclerView.ViewHolder a = list.getChildViewHolder(TargetSteps.row(main, "Alpha"));
        RecyclerView.ViewHolder b = list.getChildViewHolder(TargetSteps.row(main, "Beta"));
        // Adapter positions decide which row is upper, rather than creation order: first is the
        // row with the lower position.
        RecyclerView.ViewHolder first = a.getBindingAdapterPosition() < b.getBindingAdapterPosition() ? a : b;
        RecyclerView.ViewHolder second = first == a ? b : a;
        TargetModel firstTarget = TargetSteps.find(first == a ? "Alpha" : "Beta");
        TargetModel secondTarget = TargetSteps.find(first == a ? "Beta" : "Alpha");

        TargetItemTouchHelper drag = ((AimTargetAdapter) list.getAdapter()).getTouchHelper();
        // Selecting with ACTION_STATE_DRAG, moving, then selecting null with ACTION_STATE_IDLE
        // follows a drag from start to release. The stored sort is awaited only after the release.
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(drag.onMove(list, first, second));
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        TargetSteps.await(() -> sortOf(firstTarget) != null && sortOf(secondTarget) != null);
        // After the swap, the former upper row must hold the larger sort value. For example, if
        // Alpha was above Beta, Alpha's sort must now exceed Beta's.
        assertTrue(sortOf(firstTarget) > sortOf(secondTarget));

        SlidingItemMenuLayout row = TargetSteps.row(main, "Alpha").findViewById(R.id.ll_item_aim_content);
        long t = SystemClock.uptimeMillis();
        // A down at x 900, then moves every 50 px from 850 to 100 (16 moves), then an up at 100
        // make an 800 px leftward swipe at a constant y of 20. That swipe must leave the menu
        // open.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 20, 0));
        for (int x = 850; x >= 100; x -= 50) row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 20, 0));
        assertTrue(row.isOpen());
    }
}
