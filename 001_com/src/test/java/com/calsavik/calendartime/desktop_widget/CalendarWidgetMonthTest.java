/*
 * Places the calendar widget with WidgetHostShadow installed and waits for the current month's
 * name to appear. It then checks that the name leads the text or stands as its own item. It also
 * checks that the day cells form whole weeks of at least five rows, and that the now label is
 * drawn in a light colour.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.CalendarBindService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The calendar widget draws this month: its name on top and a grid of whole weeks with today marked, its word readable on the mark. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class CalendarWidgetMonthTest {

    @Test
    public void calendarWidgetDrawsThisMonth() {
        WidgetKit.serve(CalendarBindService.class);
        int id = WidgetKit.place(CalendarWidget.class, R.layout.calendar_widget);
        // Calendar.MONTH is zero-based, which matches the array index. For example, March is 2.
        String month = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.month_string_array)[Calendar.getInstance().get(Calendar.MONTH)];
        for (int i = 0; i < 50 && !WidgetKit.texts(WidgetKit.view(id)).contains(month); i++) WidgetKit.settle(2);
        View widget = WidgetKit.view(id);
        String shown = WidgetKit.texts(widget);
        // Accepts the name either at the start of the text or as a whole item between | marks.
        assertTrue(shown, shown.startsWith(month) || shown.contains("|" + month + "|"));
        int cells = com.calsavik.calendartime.ui.target.TargetSteps.all(widget, R.id.dayText).size();
        // At least 35 cells and a multiple of 7, such as 35 or 42, means five or six full weeks.
        assertTrue("cells " + cells, cells >= 35 && cells % 7 == 0);
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(R.string.now)));
        android.widget.TextView today = com.calsavik.calendartime.ui.progress.CalendarTabDriver.findText(widget, RuntimeEnvironment.getApplication().getString(R.string.now));
        // A luminance above 0.5 means a light colour, readable on today's mark.
        assertTrue("today's word light on its mark", android.graphics.Color.luminance(today.getCurrentTextColor()) > 0.5f);
    }
}
