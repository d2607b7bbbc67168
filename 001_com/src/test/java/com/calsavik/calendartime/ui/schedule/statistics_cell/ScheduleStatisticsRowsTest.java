/*
 * Opens MineStatisticsFragment in a ContainerActivity with pos 1 in its arguments and lets the
 * page settle. It then finds the list whose adapter is ScheduleStatisticsAdapter and checks that
 * it holds five rows and a non-empty period text.
 */
package com.calsavik.calendartime.ui.schedule.statistics_cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment;
import com.calsavik.calendartime.ui.mine.adapter.ScheduleStatisticsAdapter;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The statistics page's schedule tab lists its rows: period header, overview, trend, priority and label distribution. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleStatisticsRowsTest {

    /** The schedule tab's list (the overview tab reuses the same row list id with its own adapter). */
    static RecyclerView scheduleRows(View v) {
        // Depth-first through the view tree in child order; the adapter type, not the view id,
        // tells this list apart from the overview tab's list.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof ScheduleStatisticsAdapter) return (RecyclerView) v;
        // A view that is not a ViewGroup ends its branch with null.
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = scheduleRows(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void scheduleTabShowsItsRows() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("pos", 1);
        ContainerActivity.Companion.startFragment(host, MineStatisticsFragment.class, args);
        ContainerActivity page = EditorSteps.open(host);
        // 500 ms of main-looper time, then settle, so the tab's rows are in place before the
        // search.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        EditorSteps.settle();

        RecyclerView rows = scheduleRows(page.getWindow().getDecorView());
        assertNotNull(rows);
        // The count must be exactly 5; one row more or fewer fails.
        assertEquals(5, rows.getAdapter().getItemCount());
        // findViewById searches the list's attached children and returns the first view with this
        // id, the period header's time text.
        TextView period = rows.findViewById(R.id.tv_item_target_statistics_time);
        assertFalse(period.getText().toString().isEmpty());
    }
}
