/*
 * Adds a course through the timetable's course form and checks it both in the DAO and on the week
 * page. It then opens the course from its block and deletes it for all weeks. LoadingHelper.reset
 * comes before each click that saves, opens or deletes. Each result is awaited with MeNav.waitFor
 * rather than checked at once.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timetable -> add button -> course form: a named course is saved into the pinned timetable and shows on its week page; tapping it and deleting it for all weeks removes it. */
@RunWith(RobolectricTestRunner.class)
public class CourseAddTest {
    @Test
    public void addedCourseIsStoredThenDeleted() {
        ContainerActivity timetable = ClassTimetableTest.openWithTerm();
        ContainerActivity form = MeNav.tap(timetable, R.id.ivAddCourse);
        assertTrue(form.getCurrentFragment() instanceof CourseAddFragment);
        ((EditText) form.findViewById(R.id.mEdCourseName)).setText("Physics");
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        form.findViewById(R.id.mRightGuide).performClick();
        // The pinned timetable is the one openWithTerm made, so its add time scopes both course
        // queries.
        String term = ClassTimetableTest.topTerm().getAddTime();
        CourseDao dao = DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class);
        assertTrue(MeNav.waitFor(() -> !dao.queryByTerm(term).isEmpty()));
        assertEquals("Physics", dao.queryByTerm(term).get(0).getTitle());
        assertTrue(MeNav.waitFor(form::isFinishing));
        // The decor view is laid out before its texts are collected, so the newly placed block is
        // included.
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(timetable.getWindow().getDecorView())).contains("Physics")));

        com.calsavik.calendartime.utils.LoadingHelper.reset();
        CalendarTabDriver.findText(timetable.getWindow().getDecorView(), "Physics").performClick();
        MeNav.idle();
        // Tapping the block starts a new page. follow picks that page up, and it is the same
        // course form, now editing the course.
        ContainerActivity edit = MeNav.follow(timetable);
        assertTrue(edit.getCurrentFragment() instanceof CourseAddFragment);
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        edit.findViewById(R.id.right_btn).performClick();
        MeNav.idle();
        // The delete button opens a choice dialog. The all-weeks option is the one that must empty
        // the term's course list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_all_course).performClick();
        assertTrue(MeNav.waitFor(() -> dao.queryByTerm(term).isEmpty()));
        assertTrue(MeNav.waitFor(edit::isFinishing));
    }
}
