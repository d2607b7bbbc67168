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
}
