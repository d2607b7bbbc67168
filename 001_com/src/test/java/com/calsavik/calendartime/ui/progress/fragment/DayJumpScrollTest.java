package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Day view: after the hours are scrolled down, a day picked in another week on the week strip stands at the hours its column shows. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DayJumpScrollTest {

    @Test
    public void dayPickedInAnotherWeekStandsAtTheScrolledHours() throws Exception {
        DayViewFragment day = (DayViewFragment) CalendarTabDriver.open(2);
        ViewPager2 strip = day.requireView().findViewById(R.id.topWeekLayout);
        // A 09:30 block on the third day of next week.
        swipe(strip, -1);
        tapDay(strip, R.id.day3);
        CalendarTabDriver.tapSlot(day, CalendarTabDriver.dayPage(day), 9.5f, "Reading");
        // Back on this week, the hours scrolled down to the evening.
        swipe(strip, 1);
        ((ViewGroup) CalendarTabDriver.dayPage(day).requireView()).getChildAt(1).scrollTo(0, 100000);
        CalendarTabDriver.idle();
        View column = day.requireView().findViewById(R.id.day_view_hours_scrollview);
        assertTrue(column.getScrollY() > 0);
        // Next week's third day again, picked on the strip.
        swipe(strip, -1);
        tapDay(strip, R.id.day3);
        StartApp.save(CalendarTabDriver.main.getWindow().getDecorView(), "day-jump-scrolled");
        View hours = day.requireView().findViewById(R.id.day_view_hours_holder);
        int block = top(CalendarTabDriver.findText(CalendarTabDriver.dayPage(day).requireView(), "Reading"));
        // 09:30 stands halfway between the 9 and 10 labels' centres.
        TextView nine = CalendarTabDriver.findText(hours, TimeUtils.format12HourString("9"));
        TextView ten = CalendarTabDriver.findText(hours, TimeUtils.format12HourString("10"));
        int half = (top(nine) + nine.getHeight() / 2 + top(ten) + ten.getHeight() / 2) / 2;
        assertTrue(block + " vs " + half, Math.abs(block - half) <= 2);
    }

    /** Swipes the week strip one week on (-1) or back (1). */
    private static void swipe(ViewPager2 strip, int direction) {
        strip.beginFakeDrag();
        strip.fakeDragBy(direction * strip.getWidth() * 0.6f);
        strip.endFakeDrag();
        CalendarTabDriver.idle();
    }

    private static void tapDay(ViewPager2 strip, int dayId) {
        RecyclerView weeks = (RecyclerView) strip.getChildAt(0);
        weeks.findViewHolderForAdapterPosition(strip.getCurrentItem()).itemView.findViewById(dayId).performClick();
        CalendarTabDriver.idle();
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
