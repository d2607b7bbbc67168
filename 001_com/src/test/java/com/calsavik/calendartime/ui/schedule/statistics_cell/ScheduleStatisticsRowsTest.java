package com.calsavik.calendartime.ui.schedule.statistics_cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MineStatisticsFragment;
import com.calsavik.calendartime.ui.schedule.fragment.BirthdayCreateTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 42: the statistics page's schedule tab lists its rows: period header, overview, trend, priority and label distribution. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleStatisticsRowsTest {

    @Test
    public void scheduleTabShowsItsRows() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("pos", 1);
        ContainerActivity.Companion.startFragment(host, MineStatisticsFragment.class, args);
        ContainerActivity page = BirthdayCreateTest.open(host);
        BirthdayCreateTest.settle();
        BirthdayCreateTest.settle();

        RecyclerView rows = page.findViewById(R.id.rv_schedule_statistics);
        assertNotNull(rows);
        assertEquals(5, rows.getAdapter().getItemCount());
        TextView period = rows.findViewById(R.id.tv_item_target_statistics_time);
        assertFalse(period.getText().toString().isEmpty());
    }
}
