package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View tab: a swipe to the next month moves the title to that month; the day page's 9:00 block stands beside the 9 label. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagesFollowTest {

    @Test
    public void swipeToNextMonthMovesTheTitle() {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        TextView title = CalendarTabDriver.tab.findViewById(R.id.tv_year_time);
        assertEquals(new DateTime().toString("yyyy/MM"), title.getText().toString());
        ViewPager2 pager = (ViewPager2) ((ViewGroup) month.requireView()).getChildAt(1);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        CalendarTabDriver.idle();
        assertEquals(new DateTime().plusMonths(1).toString("yyyy/MM"), title.getText().toString());
    }

    @Test
    public void dayPageBlockStandsBesideItsHour() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        CalendarTabDriver.tapSlot(day, CalendarTabDriver.dayPage(day), 9.1f, "Team standup");
        TextView block = CalendarTabDriver.findText(CalendarTabDriver.dayPage(day).requireView(), "Team standup");
        TextView label = CalendarTabDriver.findText(day.requireView().findViewById(R.id.day_view_hours_holder), TimeUtils.format12HourString("9"));
        int[] b = new int[2], l = new int[2];
        block.getLocationInWindow(b);
        label.getLocationInWindow(l);
        // The hour label stands centred on its hour line; the block starts on it.
        assertTrue(b[1] + " vs " + l[1], Math.abs(b[1] - (l[1] + label.getHeight() / 2)) <= 2);
    }
}
