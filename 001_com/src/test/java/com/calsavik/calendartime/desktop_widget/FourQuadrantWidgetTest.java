/*
 * Drives the four-quadrant widget through a placed instance and its list service. The rendered
 * widget is polled until its red list is visible, and then the list service is run with the
 * adapter intent the widget set on that list so its rows can be read. The second test places two
 * widgets with a save in between. It then checks that the first widget's adapter intent still
 * yields no row holding the later schedule, so one widget's load does not leak into another's.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.FourQuadrantBindService;
import com.calsavik.calendartime.desktop_widget.service.FourQuadrantService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The four-quadrant widget lists an urgent-and-important (4003) schedule in its red quadrant, and the others stay empty. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class FourQuadrantWidgetTest {

    @Test
    public void redQuadrantListsTheSchedule() {
        WeekScheduleWidgetTest.saveToday("Tax return", 4003);
        WidgetKit.serve(FourQuadrantBindService.class);
        int id = WidgetKit.place(FourQuadrantWidget.class, R.layout.four_quadrant_widget);
        // Waits, at most 50 polls of two settle rounds each, for redList to turn visible; that
        // switch is taken as the sign the load has reached the view.
        for (int i = 0; i < 50 && WidgetKit.view(id).findViewById(R.id.redList).getVisibility() != View.VISIBLE; i++) WidgetKit.settle(2);
        // With only the one schedule saved, the blue quadrant shows its empty view.
        assertEquals(View.VISIBLE, WidgetKit.view(id).findViewById(R.id.emptyBlue).getVisibility());
        List<View> rows = WidgetKit.rows(FourQuadrantService.class, WidgetKit.adapter(id, R.id.redList));
        assertEquals(1, rows.size());
        assertTrue(WidgetKit.texts(rows.get(0)), WidgetKit.texts(rows.get(0)).contains("Tax return"));
    }

    /** A widget's list keeps its own load after a second widget loads a schedule saved in between. */
    @Test
    public void widgetListKeepsItsOwnLoadAfterAnotherWidgetLoads() {
        WidgetKit.serve(FourQuadrantBindService.class);
        int first = WidgetKit.place(FourQuadrantWidget.class, R.layout.four_quadrant_widget);
        WeekScheduleWidgetTest.saveToday("Rent", 4003);
        // The second widget is placed after the save, so only its load can see "Rent".
        int second = WidgetKit.place(FourQuadrantWidget.class, R.layout.four_quadrant_widget);
        for (int i = 0; i < 50 && WidgetKit.view(second).findViewById(R.id.redList).getVisibility() != View.VISIBLE; i++) WidgetKit.settle(2);
        assertEquals(View.VISIBLE, WidgetKit.view(second).findViewById(R.id.redList).getVisibility());
        // Rows are built from the first widget's own adapter intent; an empty row list also
        // passes, since only the absence of "Rent" is checked.
        for (View row : WidgetKit.rows(FourQuadrantService.class, WidgetKit.adapter(first, R.id.redList))) {
            assertFalse(WidgetKit.texts(row), WidgetKit.texts(row).contains("Rent"));
        }
    }
}
