/*
 * Places the 4x4 schedule widget and waits until ListAccessor's 4x4 event list is filled. It then
 * builds a row from the 4x4 list service and lays it out 600 px wide so view bounds can be
 * compared. The asserts check the row's geometry: the state circle ends before the title starts,
 * and the time sits right of the title on a line overlapping it.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.ScheduleList44Service;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A row of the 4x4 schedule widget shows the schedule's time beside its title, the circle at the title's start. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWidgetRowTimeTest {

    @Test
    public void rowShowsTimeBesideTitle() {
        WeekScheduleWidgetTest.saveToday("Dentist", 4000);
        WidgetKit.serve(ScheduleListBindService.class);
        WidgetKit.place(Schedule_44_Widget.class, R.layout.schedule_44__widget);
        // Waits, up to 50 polls of two settle rounds, for the 4x4 event list to be non-empty
        // before any row is built.
        for (int i = 0; i < 50 && ScheduleListBindService.ListAccessor.getWidget44Events().isEmpty(); i++) WidgetKit.settle(2);

        Intent adapter = new Intent().putExtra("showType", 0).putExtra("scheduleStatus", 1).putExtra("widget44TextColor", 0xFF282828);
        List<View> rows = WidgetKit.rows(ScheduleList44Service.class, adapter);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        int w = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        // A row from RemoteViews.apply is never attached to a window, so it is measured and laid
        // out by hand: exactly 600 px wide, height left to its content.
        row.measure(w, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 600, row.getMeasuredHeight());

        View circle = row.findViewById(R.id.scheduleState);
        TextView title = row.findViewById(R.id.scheduleTitle);
        TextView time = row.findViewById(R.id.scheduleDate);
        assertEquals("Dentist", title.getText().toString());
        assertEquals(View.VISIBLE, time.getVisibility());
        // Accepts an H:MM or HH:MM time anywhere in the text, e.g. "9:30" or "14:05".
        assertTrue(time.getText().toString(), time.getText().toString().matches(".*\\d{1,2}:\\d{2}.*"));
        assertTrue("time drawn", time.getWidth() > 0 && time.getHeight() > 0);
        // The circle's right edge may touch the title's left edge but not pass it, and the circle
        // must have a width.
        assertTrue("circle before the title", circle.getRight() <= title.getLeft() && circle.getWidth() > 0);
        // time.getTop() < title.getBottom() means the time starts above the title's bottom edge,
        // so it sits on the title's line, not below it.
        assertTrue("time on the title's line", time.getLeft() >= title.getRight() && time.getTop() < title.getBottom());
    }
}
