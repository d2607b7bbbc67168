/*
 * Answers the Dart side's getCacheEvent with one Google event, "Team sync", today from 10:00 to
 * 11:00. It opens the month view, taps today's cell and finds the event in the day detail. Tapping
 * the row's ll_content must open OtherCalendarEditFragment with title, location and a 10:00 start
 * shown and the save bar hidden.
 */
package com.calsavik.calendartime.ui.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;


import com.calsavik.calendartime.R;
import com.calsavik.calendartime.flutter.DartSide;
import com.calsavik.calendartime.flutter.api.CalendarType;
import com.calsavik.calendartime.flutter.api.PgCalendarEvent;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewDayDetailFragment;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A linked calendar's event is listed in the month view's day detail; tapped there, it opens its read-only detail page. */
@RunWith(RobolectricTestRunner.class)
public class LinkedEventDetailTest {

    @Test
    public void eventInTheDayDetailOpensItsDetailPage() {
        // Start is today at 10:00 local time in milliseconds. The end is 3,600,000 ms later, one
        // hour, so the event runs to 11:00.
        long start = LocalDate.now().toDateTime(new LocalTime(10, 0)).getMillis();
        DartSide.answer(DartSide.engine("coreModule"), "OtherCalendarFlutterApi", "getCacheEvent", Collections.singletonList(
                new PgCalendarEvent("e1", CalendarType.GOOGLE, "Team sync", "Room 4", start, start + 3600000L, false, "#3366FF",
                        Collections.singletonList(10L), start - 86400000L)), new ArrayList<>());
        // Tab 0 is the month view. The cast fails if a different page comes first.
        MonthViewFragmentNew month = (MonthViewFragmentNew) CalendarTabDriver.open(0);
        month.getTodayCell().performClick();
        CalendarTabDriver.idle();
        MonthViewDayDetailFragment day = CalendarTabDriver.detailPage();
        View row = CalendarTabDriver.findText(day.requireView(), "Team sync");
        while (row.findViewById(R.id.ll_content) == null) row = (View) row.getParent();
        row.findViewById(R.id.ll_content).performClick();

        OtherCalendarEditFragment page = (OtherCalendarEditFragment) CalendarPages.next(CalendarTabDriver.main);
        assertEquals("Team sync", page.getBinding().etTitle.getText().toString());
        assertEquals("Room 4", page.getBinding().etMemo.getText().toString());
        // 10:00 comes from the LocalTime(10, 0) used for the start.
        assertEquals("10:00", page.getBinding().tvStartTime.getText().toString());
        // A GONE save bar shows the page is read-only.
        assertEquals(View.GONE, page.getBinding().llSaveView.getVisibility());
    }
}
