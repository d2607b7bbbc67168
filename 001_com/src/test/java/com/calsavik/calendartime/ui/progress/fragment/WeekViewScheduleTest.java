package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Week view: a schedule added from the week view's add button shows in the current week's page. */
@RunWith(RobolectricTestRunner.class)
public class WeekViewScheduleTest {

    @Test
    public void scheduleAddedInWeekViewShowsInTheWeek() {
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        assertNull(CalendarTabDriver.findText(week.requireView(), "Week review"));
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(week.getChildFragmentManager(), "addSchedule_week", "Week review");
        assertNotNull(CalendarTabDriver.findText(week.requireView(), "Week review"));
    }
}
