/*
 * Opens the day view tab, checks that the title is absent, adds a schedule through the add button
 * and the dialog tagged addSchedule_day, then checks that the title appears on the day view.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Day view: a schedule added from the day view's add button shows on today's page. */
@RunWith(RobolectricTestRunner.class)
public class DayViewScheduleTest {

    @Test
    public void scheduleAddedInDayViewShowsOnTheDay() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        // Checking for absence first means the later find proves the add put the title there.
        assertNull(CalendarTabDriver.findText(day.requireView(), "Dentist"));
        CalendarTabDriver.tapAdd();
        CalendarTabDriver.typeAndSave(day.getChildFragmentManager(), "addSchedule_day", "Dentist");
        assertNotNull(CalendarTabDriver.findText(day.requireView(), "Dentist"));
    }
}
