/*
 * Drives a new focus item's editor through its reminder switch, the time-picker sheet and the edit
 * dialog, reading the reminder row's visible time labels after each step. openNew reaches the
 * editor from the main activity's focus tab. times, all and tap walk the view tree, so labels and
 * dialog buttons are found by class or text rather than by id. waitFor repeats FocusKit.settle
 * until a condition holds. The test turns the reminder on, adds 08:00 beside the default 12:00,
 * passes the page to StartApp.save, then deletes 12:00.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
import java.util.List;
import java.util.function.BooleanSupplier;

/** A new focus item's reminder shows its default time and one added with "Add"; a time tapped can be removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusReminderTimesTest {
    /**
     * Polls up to 200 rounds of FocusKit.settle and stops as soon as done holds; the closing
     * assertion fails the test if the condition never became true, so a slow screen ends in a
     * failure instead of a hang.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) FocusKit.settle();
        assertTrue(done.getAsBoolean());
    }

    /** The texts of the reminder row's times, left to right (the row's shown children but its add button). */
    static List<String> times(ContainerActivity page) {
        ViewGroup row = page.findViewById(R.id.ll_alarm_times);
        List<String> out = new ArrayList<>();
        // A hidden row yields an empty list, which is how the reminder's off state reads.
        if (row.getVisibility() != View.VISIBLE) return out;
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            // Hidden children are skipped as well as the add button, so only shown times count;
            // every other child is cast to TextView, so a non-text child would throw here.
            if (c.getId() != R.id.tv_add_alarm_time && c.getVisibility() == View.VISIBLE) out.add(((TextView) c).getText().toString());
        }
        return out;
    }

    /**
     * Collects root and then every descendant of kind in depth-first pre-order, so results come in
     * the order the views stand in the tree; the wheel indexes used below rely on this order.
     */
    static <T extends View> List<T> all(View root, Class<T> kind) {
        List<T> out = new ArrayList<>();
        if (kind.isInstance(root)) out.add(kind.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), kind));
        return out;
    }

    /** Taps the text shown under [root] (a time sheet's button, a row's time). */
    static void tap(View root, String text) {
        // Only the first match in that traversal order is clicked; when nothing matches, the
        // AssertionError names the missing text.
        for (TextView t : all(root, TextView.class)) if (text.contentEquals(t.getText())) { t.performClick(); return; }
        throw new AssertionError("no " + text);
    }

    /** The focus tab's item list, then its create button: the editor of a new focus item. */
    static ContainerActivity openNew(MainActivity main) throws Exception {
        main.findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();
        // The create button lives in the dialog fragment tagged PomodoroListDialog, which is
        // looked up only after the settle above so the dialog has had its chance to attach.
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        picker.requireView().findViewById(R.id.btn_pomodoro_create).performClick();
        return FocusKit.nextPage(main);
    }

    @Test
    public void reminderTimesShowAndCanBeRemoved() throws Exception {
        ContainerActivity page = openNew(FocusKit.openFocusTab());
        SwitchButton reminder = page.findViewById(R.id.sw_alarm_state);
        // Clicks only when the switch is off, so a switch that already starts on is not turned
        // off.
        if (!reminder.isChecked()) reminder.performClick();
        // Waits until the row shows exactly one time, the default.
        waitFor(() -> times(page).size() == 1);
        assertEquals("12:00", times(page).get(0));

        page.findViewById(R.id.tv_add_alarm_time).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Wheels are counted from the end so the same indexes work with or without an AM/PM wheel:
        // with two wheels the hour is 0 and the minute 1; with three, AM/PM is 0, the hour 1 and
        // the minute 2.
        List<WheelView> wheels = all(sheet.getWindow().getDecorView(), WheelView.class);
        wheels.get(wheels.size() - 2).setCurrentItemByHour(8);   // hour, then minute; a 12-hour sheet has AM/PM first
        wheels.get(wheels.size() - 1).setCurrentItem(0);
        // Only a three-wheel sheet has an AM/PM wheel to set; the assertions below expect the
        // result to read 08:00.
        if (wheels.size() == 3) wheels.get(0).setCurrentItem(0);
        // The confirm button is found by the platform's OK string, not by id.
        tap(sheet.getWindow().getDecorView(), page.getString(android.R.string.ok));
        waitFor(() -> times(page).size() == 2);
        // The added 08:00 comes before the earlier 12:00, so the row lists times in clock order,
        // not in the order they were added.
        assertEquals("08:00", times(page).get(0));
        assertEquals("12:00", times(page).get(1));
        FocusKit.settle();   // the row is laid out again before the picture
        StartApp.save(page.getWindow().getDecorView(), "focus-reminder-two-times");

        // The 12:00 label is searched only among the row's direct children and clicked at the
        // first match, so a matching text elsewhere on the page cannot be hit.
        ViewGroup row = page.findViewById(R.id.ll_alarm_times);
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            if (c instanceof TextView && "12:00".contentEquals(((TextView) c).getText())) { c.performClick(); break; }
        }
        Dialog edit = ShadowDialog.getLatestDialog();
        // A new, showing dialog proves the tap on a time opened its own edit dialog and did not
        // leave the earlier sheet on top.
        assertTrue(edit != sheet && edit.isShowing());
        // Delete is found by the app's own string resource.
        tap(edit.getWindow().getDecorView(), page.getString(R.string.delete));
        waitFor(() -> times(page).size() == 1);
        assertEquals("08:00", times(page).get(0));
    }
}
