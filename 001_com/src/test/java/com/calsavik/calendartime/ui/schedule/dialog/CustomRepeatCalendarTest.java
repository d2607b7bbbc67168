/*
 * Opens the schedule editor through Router and EditorSteps, then the repeat sheet, then its custom
 * sheet. It lays the calendar out 1050 px wide and picks the last cell of the current month. It
 * checks that the cell is not circled unless it is today, taps it, and checks that it is circled.
 * The circled helper draws the month into a Canvas that only records circles drawn with the view's
 * circlePaint.
 */
package com.calsavik.calendartime.ui.schedule.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.widget.calendarview.CustomRepeatMultiMonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The custom repeat sheet's date calendar is drawn by CustomRepeatMultiMonthView: a day tapped there is circled. */
@RunWith(RobolectricTestRunner.class)
public class CustomRepeatCalendarTest {

    @Test
    public void aTappedDayIsCircled() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.ll_schedule_repeat).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_schedule_repeat_custom).performClick();
        EditorSteps.settle();
        Dialog custom = ShadowDialog.getLatestDialog();
        View calendar = custom.findViewById(R.id.mCalendarView);
        // An exact width of 1050 px gives seven 150 px columns. The height is unspecified so the
        // view picks its own.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1050, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 1050, calendar.getMeasuredHeight());
        CustomRepeatMultiMonthView month = calendar.findViewById(R.id.vp_month);
        int last = -1;
        // Finds the index of the last day in the days list that belongs to the current month.
        for (int i = 0; i < month.days.size(); i++) if (month.days.get(i).isCurrentMonth()) last = i;
        // Cell centre: for last = 33, column 5 gives x = 825, and row 4 gives y = height / 6 *
        // 4.5, or 675 for a height of 900.
        float x = 150 * (last % 7) + 75, y = month.getHeight() / 6f * (last / 7 + 0.5f);
        // A circle is allowed before the tap only when the cell is today.
        assertFalse(circled(month, x, y) && !month.days.get(last).isCurrentDay());

        // Down and up land on the same point 50 ms apart, forming a single tap.
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        EditorSteps.settle();
        assertTrue(circled(month, x, y));
    }

    /** Whether drawing the page puts a selection circle at (x, y). */
    private static boolean circled(CustomRepeatMultiMonthView month, float x, float y) {
        // A one-element array lets the anonymous Canvas set the result.
        boolean[] hit = {false};
        month.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // The paint is compared by identity, and the centre must fall within 2 px of (x,
                // y).
                if (paint == month.circlePaint && Math.abs(cx - x) < 2 && Math.abs(cy - y) < 2) hit[0] = true;
            }
        });
        return hit[0];
    }
}
