/*
 * Saves a one-minute schedule starting now and places the calendar-and-list widget with its bind
 * service. It builds the list service's rows with scheduleStatus 1 and checks that there is
 * exactly one row and that it shows Haircut.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.ScheduleAndCalendarBindService;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListAndCalendarService;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The calendar + list widget lists the chosen day's (today's) schedule under its month. */
@RunWith(RobolectricTestRunner.class)
public class CalendarListWidgetTest {

    @Test
    public void calendarListWidgetListsTodaysSchedule() {
        // Starting the schedule now puts it on today, the day the widget lists by default.
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Haircut");
        s.setBeginTime(now);
        s.setEndTime(now + 60000);
        s.setAllDay(0);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);

        WidgetKit.serve(ScheduleAndCalendarBindService.class);
        WidgetKit.place(ScheduleAndCalendarWidget.class, R.layout.schedule_and_calendar_widget);
        // No settle loop is used here, and the rows are built straight from the list service.
        List<View> rows = WidgetKit.rows(ScheduleListAndCalendarService.class, new Intent().putExtra("scheduleStatus", 1));
        assertEquals(1, rows.size());
        assertTrue(WidgetKit.texts(rows.get(0)), WidgetKit.texts(rows.get(0)).contains("Haircut"));
    }
}
