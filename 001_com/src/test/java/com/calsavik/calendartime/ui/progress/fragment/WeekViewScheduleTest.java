package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.FunctionalGuideManager;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Week view: a 10:00 schedule made from the day view's time grid stands in the week page's timeline (laid out by the Dart side); one added from the week view's add button shows in the week. */
@RunWith(RobolectricTestRunner.class)
public class WeekViewScheduleTest {

    @Test
    public void scheduleAddedInWeekViewShowsInTheWeek() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        CalendarTabDriver.tapSlot(day, CalendarTabDriver.dayPage(day), 10.1f, "Standup");
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.show(1);
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(week.requireView(), "Standup") != null));
        // The week view's first visit lays its feature guide over the page (the pages don't reload under it); a user skips it.
        assertTrue(MeNav.waitFor(() -> FunctionalGuideManager.getCurrentGuide() != null));
        FunctionalGuideManager.getCurrentGuide().getSkipButton().performClick();

        assertNull(CalendarTabDriver.findText(week.requireView(), "Week review"));
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(week.getChildFragmentManager(), "addSchedule_week", "Week review");
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(week.requireView(), "Week review") != null));
    }

    /** A schedule made at 23:40 from the quick-create sheet runs past midnight: the week shows it as two halves, one on each day. */
    @Test
    public void scheduleRunningPastMidnightShowsAsTwoHalves() {
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        if (MeNav.waitFor(() -> FunctionalGuideManager.getCurrentGuide() != null, 20)) // first visit only
            FunctionalGuideManager.getCurrentGuide().getSkipButton().performClick();
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(week.getChildFragmentManager(), "addSchedule_week", "Gas bill 23:40");
        assertTrue(MeNav.waitFor(() -> count(week.requireView(), "Gas bill") == 2));
    }

    private static int count(android.view.View v, String text) {
        int n = v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(text) ? 1 : 0;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += count(((android.view.ViewGroup) v).getChildAt(i), text);
        return n;
    }
}
