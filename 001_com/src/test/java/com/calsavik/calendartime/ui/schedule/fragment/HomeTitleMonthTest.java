/*
 * Drives the schedule list's month grid with synthetic touch gestures and checks the header title
 * against the month reached. The list page comes from the punch tab. Two right-to-left drags move
 * the grid on, and a day is tapped in that month. The expected title is formatted from the same
 * Calendar that is passed to the tap, as "yyyy.MM" with Locale.ROOT, so it does not depend on the
 * device's locale. A screenshot of the whole window is saved before the assertion, so it exists
 * even when the check fails.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.calsavik.calendartime.ui.target.TargetSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The schedule home's list: the month grid swiped two months on and a day tapped there, the title above names that month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTitleMonthTest {

    /** A finger drawn from right to left across the month grid (the next month). */
    private static void swipeToNextMonth(View month) {
        // The drag runs along the grid's vertical middle and keeps the same y in every event, so
        // the gesture is purely horizontal.
        float y = month.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, so they form one gesture. x goes from 80% to 50%
        // to 20% of the width; on a 720 px grid that is 576, 360 and 144 px, a leftward drag.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, month.getWidth() * 0.8f, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, month.getWidth() * 0.5f, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, month.getWidth() * 0.2f, y, 0));
        CalendarTabDriver.idle();
    }

    @Test
    public void theTitleNamesTheMonthTheGridShows() throws Exception {
        MainActivity main = TargetSteps.openPunchTab();
        CalendarScheduleFragment page = ScheduleHomeTargetTest.openList(main);
        CalendarTabDriver.idle();
        // The title sits in the parent fragment's view, not in the list page's own view.
        TextView title = page.getParentFragment().requireView().findViewById(R.id.tv_year_time);
        View month = page.requireView().findViewById(R.id.vp_month);

        swipeToNextMonth(month);
        swipeToNextMonth(month);
        // Day 1 is pinned before adding months so the Calendar names the month's start. On 31
        // December, the add alone would land on 28 February; from day 1 it lands on 1 February.
        Calendar shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.add(Calendar.MONTH, 2);
        EditorSteps.tapDay(month, shown, 10);
        CalendarTabDriver.idle();
        StartApp.save(main.getWindow().getDecorView(), "home-title-month");
        // Two drags from the current month give, for example, "2025.03" when started in January;
        // the title must match that text exactly.
        assertEquals(new SimpleDateFormat("yyyy.MM", Locale.ROOT).format(shown.getTime()), title.getText().toString());
    }
}
