/*
 * Opens the birthday editor from the birthdays page and checks that its title bar sits above the
 * date row. It then opens the date picker and compares the text of its two buttons with the app's
 * string resources. The class runs in native graphics mode, which draws views for real, around the
 * two StartApp.save calls, and it borrows open and settle from BirthdayCreateTest.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.fragment.NoteBirthdayMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Birthday editor: its title bar heads the page, and the date row's picker names its two buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BirthdayDatePickerTest {

    @Test
    public void theDatePickerButtonsSayCancelAndConfirm() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.Companion.startFragment(host, NoteBirthdayMainFragment.class, null);
        ContainerActivity list = BirthdayCreateTest.open(host);
        list.findViewById(R.id.floatingTarget6).performClick();
        ContainerActivity editor = BirthdayCreateTest.open(list);
        StartApp.save(editor.getWindow().getDecorView(), "birthday-editor");
        int[] title = new int[2], date = new int[2];
        editor.findViewById(R.id.titleLayout).getLocationInWindow(title);
        editor.findViewById(R.id.ll_enter_birth_time).getLocationInWindow(date);
        // getLocationInWindow fills x at index 0 and y at index 1, so a smaller y means the title
        // bar is drawn higher than the date row.
        assertTrue(title[1] < date[1]);

        editor.findViewById(R.id.ll_enter_birth_time).performClick();
        BirthdayCreateTest.settle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartApp.save(picker, "birthday-date-picker");
        // The buttons are found by the view tags "cancel" and "submit" and compared with resource
        // strings, so the check holds in whatever locale the test runs.
        assertEquals(editor.getString(R.string.cancel), ((TextView) picker.findViewWithTag("cancel")).getText().toString());
        assertEquals(editor.getString(R.string.Confirm), ((TextView) picker.findViewWithTag("submit")).getText().toString());
    }
}
