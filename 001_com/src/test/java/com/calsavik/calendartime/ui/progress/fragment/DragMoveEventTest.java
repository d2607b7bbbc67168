/*
 * Adds an event just past 10:00 on the day page, long-presses it and drags it down two row
 * heights, then checks that the stored schedule starts at noon of the page's day and still lasts
 * one hour.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Move by drag: long-press a 10:00 event and drag it two hour rows down; it then runs 12:00-13:00. */
@RunWith(RobolectricTestRunner.class)
public class DragMoveEventTest {

    @Test
    public void draggingAnEventTwoRowsDownMovesItTwoHoursLater() {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ItemDayFragment page = CalendarTabDriver.dayPage(day);
        CalendarTabDriver.tapSlot(day, page, 10.1f, "Review");
        TextView event = CalendarTabDriver.findText(page.requireView(), "Review");
        // The row height in pixels comes from the day view itself, so the drag distance follows
        // the layout's hour rows.
        float row = DayViewFragment.Companion.getRowHeightPx(event.getContext());

        CalendarTabDriver.touch(event, MotionEvent.ACTION_DOWN, 5f);
        event.performLongClick();
        CalendarTabDriver.idle();
        CalendarTabDriver.touch(event, MotionEvent.ACTION_MOVE, 5f + row);
        // The press was at y 5 and the release is at 5 + 2 × row, two rows lower; from 10:00, two
        // rows lead to the 12:00 start checked below.
        CalendarTabDriver.touch(event, MotionEvent.ACTION_UP, 5f + 2 * row);
        CalendarTabDriver.idle();

        ScheduleModel moved = null;
        for (ScheduleModel m : DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).queryAll())
            if ("Review".equals(m.getListingContent())) moved = m;
        // Noon is built from the page's day-start argument rather than from now, so the check
        // holds for whichever day the page shows.
        long noon = new DateTime(page.getArguments().getLong(DayViewFragment.Companion.getDayStartTimestampKey())).withTimeAtStartOfDay().plusHours(12).getMillis();
        assertEquals(noon, (long) moved.getBeginTime());
        assertEquals(noon + 3600_000L, (long) moved.getEndTime());
    }
}
