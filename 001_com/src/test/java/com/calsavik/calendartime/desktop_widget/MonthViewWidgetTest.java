/*
 * Saves a schedule for today, binds the month service, places the widget, then searches all text
 * of the rendered widget for the schedule's title.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.MonthScheduleBindService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The month-view widget draws today's schedule under its day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class MonthViewWidgetTest {

    @Test
    public void monthWidgetShowsTodaysSchedule() {
        WeekScheduleWidgetTest.saveToday("Dentist", 4000);
        WidgetKit.serve(MonthScheduleBindService.class);
        int id = WidgetKit.place(MonthViewWidget.class, R.layout.month_view_widget);
        // Up to 50 polls of two settle rounds each, reading the whole text tree joined by '|',
        // until the title shows up.
        for (int i = 0; i < 50 && !WidgetKit.texts(WidgetKit.view(id)).contains("Dentist"); i++) WidgetKit.settle(2);
        String shown = WidgetKit.texts(WidgetKit.view(id));
        assertTrue(shown, shown.contains("Dentist"));
    }
}
