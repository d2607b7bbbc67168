/*
 * Checks that the target's check-in calendar marks the right day. The test creates a target,
 * checks it in with an empty note, opens its detail page from the row and waits for the
 * completed-day count to read "1". It then gives the page a fixed size and finds the month view.
 * It draws the view onto a Canvas that records each circle drawn with the view's own circle and
 * icon paints. Finally it compares where those circles land with the cell of the current day.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.widget.calendarview.TargetMonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The detail page's check-in calendar is drawn by TargetMonthView: the target's day (today) is circled and, checked in, gets the tick badge; no other day does. */
@RunWith(RobolectricTestRunner.class)
public class TargetCalendarTest {

    @Test
    public void theTargetsDayIsCircled() {
        MainActivity main = TargetSteps.openPunchTab();
        TargetSteps.createTarget(main, "Stretch");
        TargetSteps.punch(main, "Stretch", "");
        main.getCurrentFragment().onPageResume();
        TargetSteps.await(() -> TargetSteps.row(main, "Stretch") != null);
        TargetSteps.tap(TargetSteps.row(main, "Stretch").findViewById(R.id.ll_item_aim_content));
        ContainerActivity page = TargetSteps.openStarted(main);
        // The check-in is loaded only once the count reads "1", so the calendar is drawn with it
        // in place.
        TargetSteps.await(() -> "1".contentEquals(((TextView) page.findViewById(R.id.target_complete_days)).getText()));
        View root = page.findViewById(android.R.id.content);
        // Measures and lays out the page at exactly 1080 by 1920, so the month view has a size
        // before it is drawn.
        TargetSteps.layout(root);
        TargetMonthView month = find(root);
        assertNotNull(month);

        List<float[]> circles = new ArrayList<>();
        List<float[]> ticks = new ArrayList<>();
        // Only drawCircle is recorded, and paints are matched by identity, so circles drawn with
        // any other Paint object are ignored.
        month.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (paint == month.circlePaint) circles.add(new float[]{cx, cy});
                if (paint == month.iconPaint) ticks.add(new float[]{cx, cy});
            }
        });
        // With today at index 10, the column is 10 % 7 = 3 and the row is 10 / 7 = 1. The circle
        // is expected at itemWidth*3 + itemWidth/2 across and itemHeight + itemHeight/3 down. The
        // tick sits at two thirds of the same cell's height, and the tolerance of 1 absorbs
        // rounding.
        int today = -1;
        for (int i = 0; i < month.days.size(); i++) if (month.days.get(i).isCurrentDay()) today = i;
        assertEquals(1, circles.size());
        assertEquals(month.itemWidth * (today % 7) + month.itemWidth / 2, circles.get(0)[0], 1);
        assertEquals(month.itemHeight * (today / 7) + month.itemHeight / 3, circles.get(0)[1], 1);
        assertEquals(1, ticks.size());
        assertEquals(month.itemWidth * (today % 7) + month.itemWidth / 2, ticks.get(0)[0], 1);
        assertEquals(month.itemHeight * (today / 7) + month.itemHeight * 2 / 3, ticks.get(0)[1], 1);
    }

    /**
     * Depth-first search in child order; returns the first month view found, or null if there is
     * none.
     */
    private static TargetMonthView find(View v) {
        if (v instanceof TargetMonthView) return (TargetMonthView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TargetMonthView m = find(((android.view.ViewGroup) v).getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }
}
