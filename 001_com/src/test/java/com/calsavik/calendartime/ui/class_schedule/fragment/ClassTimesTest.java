/*
 * Drives the class-times page through the UI and checks the seconds-of-day range stored in the
 * pinned timetable's times. The test builds a timetable with ClassTimetableTest.openWithTerm. The
 * shared helper then opens the settings and the class times, taps one lesson row, sets the four
 * wheels of the time dialog, confirms and saves. ClassTimesUnsetLessonTest reuses the helper for
 * lesson 1.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timetable settings -> class times: the first lesson set to 09:00-09:45 and saved is stored in the timetable's times. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimesTest {
    @Test
    public void firstLessonTimeIsStored() {
        setLessonToNineAndSave(ClassTimetableTest.openWithTerm(), 0);
        // String.valueOf turns a null times value into "null", so a poll before the save lands
        // fails the match instead of throwing. 32400-35100 is 9*3600 to 9*3600+45*60, that is
        // 09:00-09:45.
        assertTrue(MeNav.waitFor(() -> String.valueOf(ClassTimetableTest.topTerm().getTimes()).startsWith("32400-35100")));
    }

    /** Opens the class times from the timetable page, sets lesson {@code lesson} to 09:00-09:45 and saves. */
    static void setLessonToNineAndSave(ContainerActivity main, int lesson) {
        ContainerActivity settings = MeNav.tap(main, R.id.ivEdit);
        ContainerActivity times = MeNav.tap(settings, R.id.setClassTime);
        assertTrue(times.getCurrentFragment() instanceof TermClassTimeFragment);
        MeNav.laidOut(times.getWindow().getDecorView());
        RecyclerView list = times.findViewById(R.id.mContentMain);
        MeNav.laidOut(list);
        // The lesson number is used as a child index of the laid-out list, so it only reaches rows
        // that are on screen.
        View row = list.getChildAt(lesson);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the row's centre go through the list's own touch
        // handling as a tap, which opens the dialog fetched below.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        MeNav.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.oneHour)).setCurrentItem(9);
        ((WheelView) picker.findViewById(R.id.oneMinute)).setCurrentItem(0);
        ((WheelView) picker.findViewById(R.id.twoHours)).setCurrentItem(9);
        ((WheelView) picker.findViewById(R.id.twoMinus)).setCurrentItem(9);
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        times.findViewById(R.id.mSave).performClick();
    }
}
