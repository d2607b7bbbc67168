/*
 * Stores consent and a two-entry tab-bar setting, starts the home, selects the second tab and
 * follows its guide page to a custom timetable. It then checks that the main page shows the top
 * term's title and that the add button opens the course form. MeNav idles or polls between steps
 * because the pages change after the clicks.
 */
package com.calsavik.calendartime.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassTimetableTest;
import com.calsavik.calendartime.ui.class_schedule.fragment.CourseAddFragment;
import com.calsavik.calendartime.ui.main.fragment.HomeNoteClassScheduleMainFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With the timetable tab in the tab bar, its guide page creates the custom timetable, whose add button opens the course form. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabTest {
    @Test
    public void timetableTabCreatesTimetable() {
        // Both settings are stored before MainActivity is built, so the home starts with them.
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        // Two entries, each with open set to 1, so the tab at index 1 selected below is the second
        // entry.
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"日程\",\"open\":1},{\"typeStr\":\"课程表\",\"open\":1}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeNav.idle();
        ((TabLayout) main.findViewById(R.id.mMainTabLayout)).getTabAt(1).select();
        MeNav.idle();
        assertTrue(main.getCurrentFragment() instanceof HomeNoteClassScheduleMainFragment);
        View page = main.getCurrentFragment().getView();
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.scheduleClassGuidePage).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.chooseCustomTerm).performClick();
        MeNav.idle();
        // The custom-term choice is in a dialog opened by the previous click, reached as the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCustomTerm).performClick();
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.scheuleClassMainPage).getVisibility() == View.VISIBLE));
        // The shown title must equal the title of ClassTimetableTest.topTerm(), the term the
        // custom choice produced.
        assertEquals(ClassTimetableTest.topTerm().getTitle(), ((TextView) page.findViewById(R.id.termTitle)).getText().toString());
        assertTrue(MeNav.tap(main, R.id.ivAddCourse).getCurrentFragment() instanceof CourseAddFragment);
    }
}
