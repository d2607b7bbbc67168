package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Week view, move by drag: a 10:00 event long-pressed and dragged two hour rows down runs 12:00-13:00. */
@RunWith(RobolectricTestRunner.class)
public class WeekDragMoveTest {

    @Test
    public void draggingAnEventTwoRowsDownMovesItTwoHoursLater() {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        long ten = dao.getDayStartTime(System.currentTimeMillis()) + 10 * 3600_000L;
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Standup");
        m.setBeginTime(ten);
        m.setEndTime(ten + 3600_000L);
        dao.saveSchedule(m, null, null);
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        TextView event = CalendarTabDriver.findText(week.requireView(), "Standup");
        float row = WeekViewFragment.Companion.getRowHeight(event.getContext());

        CalendarTabDriver.touch(event, MotionEvent.ACTION_DOWN, 5f);
        event.performLongClick();
        CalendarTabDriver.idle();
        CalendarTabDriver.touch(event, MotionEvent.ACTION_MOVE, 5f + row);
        CalendarTabDriver.touch(event, MotionEvent.ACTION_UP, 5f + 2 * row);
        CalendarTabDriver.idle();

        ScheduleModel moved = dao.searchByContent("Standup").get(0);
        assertEquals(ten + 2 * 3600_000L, (long) moved.getBeginTime());
        assertEquals(ten + 3 * 3600_000L, (long) moved.getEndTime());
    }
}
