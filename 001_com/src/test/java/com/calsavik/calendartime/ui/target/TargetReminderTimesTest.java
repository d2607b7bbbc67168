/*
 * Checks that the target form shows the reminder times it is given. The two helpers are also used
 * by the reminder alarm test. addTime taps "Add", waits for a new sheet, drags the hour wheel if
 * asked and confirms. times reads the texts of the visible time views. The test adds the sheet's
 * first time, then one an hour later, or earlier at 23h, and checks that both show in ascending
 * order. It then taps the second time and expects its sheet to offer delete.
 */
package com.calsavik.calendartime.ui.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Target form: with the reminder on, two times added with "Add" both show in the times row, and a time tapped opens its sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TargetReminderTimesTest {
    /** The texts of the times row's shown times, left to right (its children but the add button). */
    static List<String> times(ContainerActivity page) {
        // Every other child is cast to TextView, so a child of another type in the row would
        // throw.
        ViewGroup row = page.findViewById(R.id.ll_custom_create_time);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            if (c.getId() != R.id.tv_custom_create_add_time && c.isShown()) out.add(((TextView) c).getText().toString());
        }
        return out;
    }

    /** "Add", the sheet's hour wheel dragged by hours rows, confirm. */
    static void addTime(ContainerActivity page, int hours) {
        // The latest dialog is kept beforehand, so the wait below accepts only a newly shown
        // sheet.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.tv_custom_create_add_time).performClick();
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (hours != 0) {
            WheelView wheel = sheet.findViewById(R.id.hour);
            int from = wheel.getCurrentItem();
            // A drag from y = 200 to 200 - hours * itemHeight moves the wheel by that many rows;
            // with itemHeight 50 and hours 1 it ends at 150. A negative count drags downward.
            float y = 200f, to = y - hours * wheel.getItemHeight();
            for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
                long t = SystemClock.uptimeMillis();
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 20f, step[1], 0));
            }
            // Waits only for the wheel's item to change, not for the amount it moved.
            TargetSteps.await(() -> wheel.getCurrentItem() != from);
        }
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
    }

    @Test
    public void twoAddedTimesShow() throws Exception {
        MainActivity main = TargetSteps.openPunchTab();
        main.findViewById(R.id.floatingTarget2).performClick();
        ContainerActivity page = TargetSteps.openStarted(main);
        SwitchButton reminder = page.findViewById(R.id.sh_custom_create);
        if (!reminder.isChecked()) reminder.performClick();

        addTime(page, 0);
        TargetSteps.await(() -> times(page).size() == 1);
        String first = times(page).get(0);
        int hour = Integer.parseInt(first.substring(0, 2));
        int step = hour < 23 ? 1 : -1;   // a later hour, unless the sheet opened on the day's last
        // The second time is the first with its hour stepped and zero-padded: "08:30" gives
        // "09:30", and "23:00" with step -1 gives "22:00".
        String second = String.format("%02d%s", hour + step, first.substring(2));
        addTime(page, step);
        TargetSteps.await(() -> times(page).size() == 2);
        // The row is expected in time order, so an earlier second time comes first.
        List<String> both = step > 0 ? Arrays.asList(first, second) : Arrays.asList(second, first);
        assertEquals(both, times(page));
        TargetSteps.await(() -> true);   // laid out again before the picture
        StartApp.save(page.getWindow().getDecorView(), "target-reminder-two-times");

        Dialog before = ShadowDialog.getLatestDialog();
        ViewGroup row = page.findViewById(R.id.ll_custom_create_time);
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            // Clicks the first child whose text equals the second time.
            if (c instanceof TextView && second.contentEquals(((TextView) c).getText())) { c.performClick(); break; }
        }
        TargetSteps.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The delete label on the new sheet tells it apart from the sheet opened by "Add".
        assertTrue(TargetSteps.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.pickerview_delete)));
    }
}
