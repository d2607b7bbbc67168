/*
 * Holds two tests on the view tab. One fake-drags the month pager left and checks that the tab
 * title, in yyyy/MM form, moves from the current month to the next. The other makes schedules by
 * slot taps on the day page. It checks that each block's top meets the centre of its hour label,
 * before and after scrolling, on both the day page and the three-day page.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.main.adapter.MainPagerAdapter;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.google.android.material.tabs.TabLayout;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** View tab: a swipe to the next month moves the title to that month; the day and three-day pages' blocks stand beside their hour labels, also scrolled down. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagesFollowTest {

    @Test
    public void swipeToNextMonthMovesTheTitle() {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        TextView title = CalendarTabDriver.tab.findViewById(R.id.tv_year_time);
        assertEquals(new DateTime().toString("yyyy/MM"), title.getText().toString());
        // The month pager is taken as the second child of the fragment root. A negative offset
        // drags toward the next page, and the drag covers 60% of the page width before it ends.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) month.requireView()).getChildAt(1);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        CalendarTabDriver.idle();
        assertEquals(new DateTime().plusMonths(1).toString("yyyy/MM"), title.getText().toString());
    }

    @Test
    public void dayAndThreeDayBlocksStandBesideTheirHoursScrolled() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        // A tap at 9.1 hours lands just inside the 9:00 slot, so the block starts at 9:00 and its
        // top must meet the centre of the 9 label.
        CalendarTabDriver.tapSlot(day, CalendarTabDriver.dayPage(day), 9.1f, "Team standup");
        View hours = day.requireView().findViewById(R.id.day_view_hours_holder);
        assertBeside(CalendarTabDriver.findText(CalendarTabDriver.dayPage(day).requireView(), "Team standup"), hours, "9");
        // Scrolled down, the hours column moves with the page.
        CalendarTabDriver.tapSlot(day, CalendarTabDriver.dayPage(day), 15.1f, "Gym");
        ((ViewGroup) CalendarTabDriver.dayPage(day).requireView()).getChildAt(1).scrollTo(0, 100000);
        CalendarTabDriver.idle();
        assertBeside(CalendarTabDriver.findText(CalendarTabDriver.dayPage(day).requireView(), "Gym"), hours, "15");

        // The three-day page: its hours column and every column follow the scrolled one.
        ((TabLayout) CalendarTabDriver.tab.findViewById(R.id.cutViewTab)).getTabAt(3).select();
        CalendarTabDriver.idle();
        // After its tab is selected, the three-day fragment is fetched from the main pager's
        // adapter at index 3, not searched for in the view tree.
        ViewGroup three = (ViewGroup) ((MainPagerAdapter) ((ViewPager) CalendarTabDriver.tab.findViewById(R.id.mViewpage)).getAdapter()).getFragment(3).requireView();
        TextView gym = CalendarTabDriver.findText(three, "Gym");
        View scroll = gym;
        while (!(scroll instanceof ScrollView)) scroll = (View) scroll.getParent();
        scroll.scrollTo(0, 100000);
        CalendarTabDriver.idle();
        // The three-day page's hours column is the first child of the day pager's parent.
        assertBeside(gym, ((ViewGroup) three.findViewById(R.id.day_view_view_pager).getParent()).getChildAt(0), "15");
    }

    /** The hour label stands centred on its hour line; the block starts on it. */
    private static void assertBeside(TextView block, View hours, String hour) {
        // The label is found by its shown text, which is the hour passed through the app's 12-hour
        // formatter, so "15" is looked up as that formatter renders it.
        TextView label = CalendarTabDriver.findText(hours, TimeUtils.format12HourString(hour));
        int[] b = new int[2], l = new int[2];
        block.getLocationInWindow(b);
        label.getLocationInWindow(l);
        // Passes when the block's top is within 2 px of the label's centre. For example, a label
        // at y=400 that is 30 px tall accepts block tops from 413 to 417. The failure message
        // shows both raw values.
        assertTrue(b[1] + " vs " + l[1], Math.abs(b[1] - (l[1] + label.getHeight() / 2)) <= 2);
    }
}
