/*
 * Checks the day list of the calendar-and-list widget. It sets the list sort setting to 3, saves
 * two schedules today at noon and one minute later with priorities 4000 and 4003, and answers the
 * linked-calendar calls on the coreModule engine with one GOOGLE event two minutes after noon.
 * After placing the widget it waits for three snapshot records and builds the rows of the list
 * service. The higher-priority schedule must lead even though it starts later, followed by the
 * other schedule and then the linked event.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.desktop_widget.service.ScheduleAndCalendarBindService;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListAndCalendarService;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.CalendarType;
import com.calsavik.calendartime.flutter.api.PgCalendarEvent;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

/** The calendar + list widget orders the day by the list sort setting and adds the linked calendars' events. */
@RunWith(RobolectricTestRunner.class)
public class CalendarListSortAndLinkedTest {

    /** With the list sorted by priority, the higher-priority schedule leads; the linked calendar's event its server gives follows. */
    @Test
    public void calendarListWidgetSortsByPriorityAndAddsLinkedEvents() {
        // Noon of today keeps all three items on the same day, a few minutes apart, whatever time
        // the test runs.
        long now = TimeUtils.getStartOfDay(System.currentTimeMillis()) + 12 * 3600000L;
        SpManager.INSTANCE.setCommonInt("listing_sort_sync", 3);
        save("Haircut", now, 4000);
        // Dentist starts one minute after Haircut, so having it first shows the order comes from
        // priority 4003 over 4000 and not from start time.
        save("Dentist", now + 60000, 4003);
        FlutterEngine core = DartSide.engine("coreModule");
        // The cached-events answer is empty, so the event can only come from getEvents.
        DartSide.answer(core, "OtherCalendarFlutterApi", "getCacheEvent", Collections.emptyList(), new ArrayList<>());
        // The event runs from two to three minutes after noon, after both schedules.
        DartSide.answer(core, "OtherCalendarFlutterApi", "getEvents", Collections.singletonList(new PgCalendarEvent("e1",
                CalendarType.GOOGLE, "Standup", null, now + 120000, now + 180000, false, null, Collections.emptyList(), 1L)), new ArrayList<>());

        WidgetKit.serve(ScheduleAndCalendarBindService.class);
        WidgetKit.place(ScheduleAndCalendarWidget.class, R.layout.schedule_and_calendar_widget);
        // Waits until the snapshot holds both schedules and the event, for at most 50 settle
        // rounds.
        for (int i = 0; i < 50 && ScheduleAndCalendarBindService.Companion.getSnapshotRecords().size() < 3; i++) WidgetKit.settle(2);
        List<View> rows = WidgetKit.rows(ScheduleListAndCalendarService.class, new Intent().putExtra("scheduleStatus", 1));
        assertEquals(3, rows.size());
        assertTrue(WidgetKit.texts(rows.get(0)).contains("Dentist"));
        assertTrue(WidgetKit.texts(rows.get(1)).contains("Haircut"));
        assertTrue(WidgetKit.texts(rows.get(2)).contains("Standup"));
    }

    /**
     * Saves a timed, not all-day, schedule one minute long with the given priority.
     */
    private static void save(String title, long begin, int priority) {
        ScheduleModel s = new ScheduleModel();
        s.setListingContent(title);
        s.setBeginTime(begin);
        s.setEndTime(begin + 60000);
        s.setAllDay(0);
        s.setPriorityType(priority);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
    }
}
