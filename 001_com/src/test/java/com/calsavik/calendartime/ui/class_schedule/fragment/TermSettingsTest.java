/*
 * Sets the study weeks and the skip-holidays switch on the settings page of a timetable made by
 * openWithTerm, then reads both back from the pinned timetable. The weeks come from a wheel dialog
 * opened by their row. The switch sits in a row whose text must include the skip-holidays label.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timetable -> edit -> settings: the study weeks picked on the wheel are stored on the timetable; the labelled skip-holidays switch turns skipping off. */
@RunWith(RobolectricTestRunner.class)
public class TermSettingsTest {
    @Test
    public void studyWeeksAndSkipHolidaysAreStored() {
        ContainerActivity settings = MeNav.tap(ClassTimetableTest.openWithTerm(), R.id.ivEdit);
        assertTrue(settings.getCurrentFragment() instanceof TermSetFragment);
        settings.findViewById(R.id.setTermWeekNum).performClick();
        MeNav.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelName)).setCurrentItem(17);
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        // Wheel index 17 must be stored as 18 weeks, so the wheel's items are offset by one from
        // their index.
        assertTrue(MeNav.waitFor(() -> Integer.valueOf(18).equals(ClassTimetableTest.topTerm().getWeeks())));

        View row = settings.findViewById(R.id.skipHolidayLayout);
        assertTrue(MeNav.texts(row).contains(settings.getString(R.string.custom_repeat_skip_holidays)));
        View sw = settings.findViewById(R.id.skipHolidaySwitch);
        // A non-zero height shows the switch is laid out, not just present in the row.
        assertTrue(sw.isShown() && sw.getHeight() > 0);
        sw.performClick();
        assertTrue(MeNav.waitFor(() -> Integer.valueOf(0).equals(ClassTimetableTest.topTerm().getSkipHolidays())));
    }
}
