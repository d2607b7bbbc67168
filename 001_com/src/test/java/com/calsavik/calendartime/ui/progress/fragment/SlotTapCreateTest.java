/*
 * Opens the day page (view tab index 2) and taps its slot grid at 10.1 hours with a title for the
 * quick-create sheet. It then scans every stored schedule for that title and checks the row's
 * times against the shown page's own day start.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Create from the grid: a tap on the 10:00 slot of today's day page opens quick create for 10:00-11:00. */
@RunWith(RobolectricTestRunner.class)
public class SlotTapCreateTest {

    @Test
    public void tapOnATimeSlotCreatesAScheduleAtThatHour() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ItemDayFragment page = CalendarTabDriver.dayPage(day);
        CalendarTabDriver.tapSlot(day, page, 10.1f, "Standup");

        // If several rows carry the title, the last one in queryAll's order is kept.
        ScheduleModel saved = null;
        for (ScheduleModel m : DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).queryAll())
            if ("Standup".equals(m.getListingContent())) saved = m;
        assertNotNull(saved);
        // The expected start comes from the page's day-start argument, not the clock, so it
        // follows the page actually shown. For example, a day starting at midnight D gives D +
        // 36,000,000 ms, and the end is one hour later.
        long ten = new DateTime(page.getArguments().getLong(DayViewFragment.Companion.getDayStartTimestampKey())).withTimeAtStartOfDay().plusHours(10).getMillis();
        assertEquals(ten, (long) saved.getBeginTime());
        assertEquals(ten + 3600_000L, (long) saved.getEndTime());
        assertEquals(0, (int) saved.getAllDay());
        assertNotNull(CalendarTabDriver.findText(page.requireView(), "Standup"));
    }
}
