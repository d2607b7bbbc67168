package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Month view: a schedule added from the month view's add button is marked in today's cell of the grid. */
@RunWith(RobolectricTestRunner.class)
public class MonthViewScheduleTest {

    @Test
    public void scheduleAddedInMonthViewIsMarkedInTheGrid() {
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        assertNull(CalendarTabDriver.findText(month.requireView(), "Trip"));
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(month.getChildFragmentManager(), "addSchedule_month", "Trip");
        assertNotNull(CalendarTabDriver.findText(month.requireView(), "Trip"));
    }
}
