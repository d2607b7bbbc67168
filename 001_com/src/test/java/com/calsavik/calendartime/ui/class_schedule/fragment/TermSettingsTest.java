package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timetable -> edit -> settings: the study weeks picked on the wheel are stored on the timetable. */
@RunWith(RobolectricTestRunner.class)
public class TermSettingsTest {
    @Test
    public void studyWeeksAreStored() {
        ContainerActivity settings = MeNav.tap(ClassTimetableTest.openWithTerm(), R.id.ivEdit);
        assertTrue(settings.getCurrentFragment() instanceof TermSetFragment);
        settings.findViewById(R.id.setTermWeekNum).performClick();
        MeNav.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheelName)).setCurrentItem(17);
        picker.findViewById(R.id.dialog_bottom_confirm).performClick();
        assertTrue(MeNav.waitFor(() -> Integer.valueOf(18).equals(ClassTimetableTest.topTerm().getWeeks())));
    }
}
