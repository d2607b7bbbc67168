/*
 * Exercises the anniversary enter page that the list's floatingTarget5 button opens. One test
 * saves a typed title through NoteSteps.createDay. Another turns the date picker's year, day and
 * month wheels with synthetic drags, saves, and reopens the list to read the countdown on the top
 * card. The third confirms the picker untouched and expects the shown date to stay. The turn
 * helper turns a row count into a vertical drag sized by the wheel's item height.
 */
package com.calsavik.calendartime.ui.lastday.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.diary.NoteSteps;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** "+" on the anniversary list, a title, save: the day is stored. */
@RunWith(RobolectricTestRunner.class)
public class LastDayCreateTest {
    @Test
    public void savesTheTypedAnniversary() throws Exception {
        NoteSteps.createDay("Wedding");
        // createDay returns once the page is finishing, and the stored row can land later, so the
        // count is polled.
        NoteSteps.waitFor(() -> NoteSteps.days().size() == 1);
        assertEquals("Wedding", NoteSteps.days().get(0).getLastDayTitle());
    }

    /** The date turned on the editor's wheels (17 days on: 2027-01-01 from 2026-12-15) is saved: the top card counts 17 days. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedDateCountsDown() throws Exception {
        ContainerActivity list = NoteSteps.open(NoteLastDayMainFragment.class, null);
        list.findViewById(R.id.floatingTarget5).performClick();
        ContainerActivity enter = NoteSteps.next(list);
        ((EditText) enter.findViewById(R.id.lastDayTitle)).setText("Trip");
        enter.findViewById(R.id.dateChoose).performClick();
        NoteSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each wheel is turned by the difference between a field of the target date and the same
        // field of today, so every turn is relative to the value the wheel starts on.
        Calendar now = Calendar.getInstance(), day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 17);
        // Differences can be negative. From 2026-12-15, the month wheel turns 0 - 11 = -11 rows,
        // which turn drags downward.
        turn(picker.findViewById(R.id.year), day.get(Calendar.YEAR) - now.get(Calendar.YEAR));
        turn(picker.findViewById(R.id.day), day.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH)); // before the month: a day past the next month's end (Jan 30 -> Feb) would be cut to its last day
        turn(picker.findViewById(R.id.month), day.get(Calendar.MONTH) - now.get(Calendar.MONTH));
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        enter.findViewById(R.id.mRightGuide).performClick();
        NoteSteps.waitFor(enter::isFinishing);

        // A fresh list page is opened so the top card reads the stored day rather than the earlier
        // page's state.
        list = NoteSteps.open(NoteLastDayMainFragment.class, null);
        TextView title = list.findViewById(R.id.lastDayTitle), days = list.findViewById(R.id.cutDownDay);
        NoteSteps.waitFor(() -> "Trip".contentEquals(title.getText()));
        // The countdown runs from today to the picked date, so 17 added days must read "17".
        assertEquals("17", days.getText().toString());
    }

    /** Confirmed without a turn, the picker keeps the date its wheels show (today), not a 1990 default. */
    @Test
    public void untouchedWheelsKeepTheirDate() throws Exception {
        ContainerActivity list = NoteSteps.open(NoteLastDayMainFragment.class, null);
        list.findViewById(R.id.floatingTarget5).performClick();
        ContainerActivity enter = NoteSteps.next(list);
        TextView date = enter.findViewById(R.id.chooseTime);
        // The date text is captured before the picker opens. After confirming, it must be
        // unchanged.
        String shown = date.getText().toString();
        enter.findViewById(R.id.dateChoose).performClick();
        NoteSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_confirm).performClick();
        assertEquals(shown, date.getText().toString());
    }

    /** Drags the wheel by [items] rows (up for later values) and lets it settle. */
    private static void turn(WheelView wheel, int items) {
        // No drag is sent for zero rows, so a field that needs no change leaves its wheel alone.
        if (items == 0) return;
        // Dragging up moves to later values. For 3 rows with an item height of 40, the finger goes
        // from y 200 to 80; a negative count moves it below 200.
        float y = 200f, to = y - items * wheel.getItemHeight();
        // Down, move and up are sent at x 20, each stamped with the current time. The single move
        // jumps straight to the target.
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            long t = android.os.SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 20f, step[1], 0));
        }
        // Advances the looper one second so the wheel settles on a row before the next wheel is
        // turned or the dialog is confirmed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
