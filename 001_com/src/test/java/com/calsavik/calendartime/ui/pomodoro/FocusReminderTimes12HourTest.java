/*
 * Drives the focus item edit page with the app in 12-hour mode, set both through SpManager and
 * through the ZjzyApplication.isHour12 flag. Times are added through MeNav.pick12 and read back
 * with the helpers in FocusReminderTimesTest. A time is deleted by tapping its text and then the
 * dialog entry with the delete string. After a save, the stored remind string must hold
 * comma-joined 24-hour times in order, and reopening the item from the picker must list the same
 * times. Native graphics mode gives real text layout, which the line-count checks depend on.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calsavik.calendartime.ui.pomodoro.FocusReminderTimesTest.all;
import static com.calsavik.calendartime.ui.pomodoro.FocusReminderTimesTest.openNew;
import static com.calsavik.calendartime.ui.pomodoro.FocusReminderTimesTest.tap;
import static com.calsavik.calendartime.ui.pomodoro.FocusReminderTimesTest.times;
import static com.calsavik.calendartime.ui.pomodoro.FocusReminderTimesTest.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.enumbean.TimeFormatType;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** In 12-hour mode a focus item's picked reminder times are stored as picked, and a deleted one stays deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusReminderTimes12HourTest {
    /** Adds a time on the add sheet: AM/PM wheel, hour, minute. */
    private static void addTime(ContainerActivity page, boolean pm, int hour, int minute) throws Exception {
        // Taps the add button, and MeNav.pick12 then sets the AM/PM wheel, the hour and the
        // minute. Settling lets the new time reach the row.
        page.findViewById(R.id.tv_add_alarm_time).performClick();
        MeNav.pick12(pm, hour, minute);
        FocusKit.settle();
    }

    /**
     * Opens the picker, lays its list out, and taps edit on each row that holds a TextView reading
     * the title. It then builds the page that the click started.
     */
    private static ContainerActivity reopen(MainActivity main, String title) throws Exception {
        main.findViewById(R.id.pomodoro_list_more).performClick();
        FocusKit.settle();
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroListDialog");
        RecyclerView list = picker.requireView().findViewById(R.id.mRvContent);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (all(item, TextView.class).stream().anyMatch(t -> title.contentEquals(t.getText()))) item.findViewById(R.id.item_edit).performClick();
        }
        return FocusKit.nextPage(main);
    }

    @Test
    public void pickedTimesAreStoredAndDeletedOneStaysDeleted() throws Exception {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);   // as the time format dialog sets it
        ZjzyApplication.isHour12 = true;
        MainActivity main = FocusKit.openFocusTab();
        ContainerActivity page = openNew(main);
        ((EditText) page.findViewById(R.id.et_title)).setText("Walk");
        SwitchButton reminder = page.findViewById(R.id.sw_alarm_state);
        if (!reminder.isChecked()) reminder.performClick();
        // Switching the reminder on shows one time by itself, 12:00 PM in the lists below. The
        // test waits for it before adding more.
        waitFor(() -> times(page).size() == 1);

        addTime(page, true, 7, 30);
        addTime(page, false, 7, 45);
        // The shown times are sorted by time of day, not by the order they were added. 7:30 PM was
        // added first yet comes last, and 12:00 PM from switching the reminder on sits in the
        // middle.
        assertEquals(Arrays.asList("7:45 AM", "12:00 PM", "7:30 PM"), times(page));

        ViewGroup row = page.findViewById(R.id.ll_alarm_times);
        tap(row, "7:45 AM");
        // Tapping a time opens a dialog, and tapping the entry with the delete string in that
        // dialog removes the time.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.delete));
        FocusKit.settle();
        assertEquals(Arrays.asList("12:00 PM", "7:30 PM"), times(page));

        page.findViewById(R.id.mRightGuide).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) FocusKit.settle();
        // The stored string uses 24-hour times in order: 7:30 PM becomes 19:30, and the deleted
        // 7:45 AM is absent.
        assertTrue(DbHelper.getPomodoroDao().queryFiltered(false, true, true).stream()
                .anyMatch(p -> "Walk".equals(p.getTitle()) && "12:00,19:30".equals(p.getRemindString())));

        ContainerActivity again = reopen(main, "Walk");
        // The reopened page loads the item in the background, so the test waits until both stored
        // times are shown.
        waitFor(() -> times(again).size() == 2);
        assertEquals(Arrays.asList("12:00 PM", "7:30 PM"), times(again));
        FocusKit.settle();
        StartApp.save(again.getWindow().getDecorView(), "focus-reminder-12-hour");
    }

    /** Four 12-hour times each read whole on one line within the row, the fourth as picked; it can be deleted. */
    @Test
    public void fourTimesReadWholeOnOneLine() throws Exception {
        SpManager.INSTANCE.setTimeFormat(TimeFormatType.HOUR_12);
        ZjzyApplication.isHour12 = true;
        MainActivity main = FocusKit.openFocusTab();
        ContainerActivity page = openNew(main);
        ((EditText) page.findViewById(R.id.et_title)).setText("Run");
        SwitchButton reminder = page.findViewById(R.id.sw_alarm_state);
        if (!reminder.isChecked()) reminder.performClick();
        waitFor(() -> times(page).size() == 1);
        ViewGroup row = page.findViewById(R.id.ll_alarm_times);

        // Adding the times in the opposite order to the first test must give the same sorted list.
        addTime(page, false, 7, 45);
        addTime(page, true, 7, 30);
        assertEquals(Arrays.asList("7:45 AM", "12:00 PM", "7:30 PM"), times(page));
        FocusKit.settle();
        StartApp.save(page.getWindow().getDecorView(), "focus-reminder-12-hour-three");
        oneLineEach(row);   // the add button too
        addTime(page, true, 9, 15);
        // The fourth time, 9:15 PM, is the latest, so it goes last.
        assertEquals(Arrays.asList("7:45 AM", "12:00 PM", "7:30 PM", "9:15 PM"), times(page));
        FocusKit.settle();
        StartApp.save(page.getWindow().getDecorView(), "focus-reminder-12-hour-four");
        oneLineEach(row);

        // Deleting the fourth time must bring the list back to the three shown before it was
        // added.
        tap(row, "9:15 PM");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.delete));
        FocusKit.settle();
        assertEquals(Arrays.asList("7:45 AM", "12:00 PM", "7:30 PM"), times(page));
        page.findViewById(R.id.mRightGuide).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) FocusKit.settle();
        // Three times are stored; 7:45 AM is written as 07:45 with a leading zero, and 7:30 PM as
        // 19:30.
        assertTrue(DbHelper.getPomodoroDao().queryFiltered(false, true, true).stream()
                .anyMatch(p -> "Run".equals(p.getTitle()) && "07:45,12:00,19:30".equals(p.getRemindString())));
        ContainerActivity again = reopen(main, "Run");
        // The test waits for all three stored times to load on the reopened page before comparing
        // them.
        waitFor(() -> times(again).size() == 3);
        assertEquals(Arrays.asList("7:45 AM", "12:00 PM", "7:30 PM"), times(again));
    }

    /** Each shown view of the row holds its text on one line and ends within the row's padding. */
    private static void oneLineEach(ViewGroup row) {
        // Every child of the row must be a TextView for the cast, while hidden children are
        // skipped. A line count above 1 means the text wrapped. A right edge past the row's width
        // minus its end padding means the text runs past the row's padding.
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView c = (TextView) row.getChildAt(i);
            if (c.getVisibility() != View.VISIBLE) continue;
            assertEquals(c.getText() + " lines", 1, c.getLineCount());
            assertTrue(c.getText() + " ends at " + c.getRight(), c.getRight() <= row.getWidth() - row.getPaddingEnd());
        }
    }
}
