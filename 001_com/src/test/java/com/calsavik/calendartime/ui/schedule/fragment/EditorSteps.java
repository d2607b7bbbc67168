package com.calsavik.calendartime.ui.schedule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Test steps: open the page the last tap started, let the main loop settle. */
public class EditorSteps {

    public static ContainerActivity open(Activity from) throws InterruptedException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        settle();
        return page;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    /** Taps, in the time sheet's month grid `month` (showing the month of `shown`), the cell of that month's `dayOfMonth`: 6 rows of 44dp under a 24dp week bar. */
    public static void tapDay(View month, Calendar shown, int dayOfMonth) {
        Calendar first = (Calendar) shown.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int weekStart = SpManager.INSTANCE.getCalendarStartDate() == 0 ? 0 : 1;
        int offset = (first.get(Calendar.DAY_OF_WEEK) - 1 - weekStart + 7) % 7;
        int index = offset + dayOfMonth - 1;
        float dp = month.getResources().getDisplayMetrics().density;
        float x = month.getWidth() / 7f * (index % 7 + 0.5f);
        float y = 24 * dp + 44 * dp * (index / 7 + 0.5f);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
