/*
 * Opens the course form, picks odd weeks in the lesson's week dialog and checks what the period
 * row shows and holds. The row's text is the odd-week label. Its tag keeps the chosen week numbers
 * as a comma-separated list.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timetable -> add button -> course form -> a lesson's weeks: picking the odd weeks names them on the row and keeps them for saving. */
@RunWith(RobolectricTestRunner.class)
public class CourseWeekPickTest {
    @Test
    public void oddWeeksAreNamedOnTheRow() {
        ContainerActivity timetable = ClassTimetableTest.openWithTerm();
        ContainerActivity form = MeNav.tap(timetable, R.id.ivAddCourse);
        assertTrue(form.getCurrentFragment() instanceof CourseAddFragment);
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        form.findViewById(R.id.mSelectPeriod).performClick();
        MeNav.idle();
        Dialog weeks = ShadowDialog.getLatestDialog();
        weeks.findViewById(R.id.rb_period_odd).performClick();
        weeks.findViewById(R.id.dialog_bottom_confirm).performClick();
        MeNav.idle();
        TextView period = form.findViewById(R.id.mTvCoursePeriod);
        assertEquals(form.getString(R.string.text_odd_week), period.getText().toString());
        // The tag lists eleven odd weeks, 1 through 21, so for a new timetable the dialog picks
        // from a range ending at week 21 or 22.
        assertEquals("1,3,5,7,9,11,13,15,17,19,21", period.getTag());
    }
}
