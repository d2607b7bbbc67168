/*
 * Opens the course form from a fresh timetable and checks the hint strings on the name, teacher
 * and room fields. It also checks that the title bar sits above the name field on screen.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timetable -> add button: the course form opens with its title bar at the top and the name, teacher and room fields each saying what goes in them. */
@RunWith(RobolectricTestRunner.class)
public class CourseFormLabelsTest {
    @Test
    public void courseFormFieldsSayWhatTheyTake() {
        ContainerActivity form = MeNav.tap(ClassTimetableTest.openWithTerm(), R.id.ivAddCourse);
        EditText name = form.findViewById(R.id.mEdCourseName);
        assertEquals(form.getString(R.string.course_hint_name), name.getHint().toString());
        assertEquals(form.getString(R.string.course_hint_teacher), ((EditText) form.findViewById(R.id.mEdTeacherName)).getHint().toString());
        assertEquals(form.getString(R.string.course_hint_classroom), ((EditText) form.findViewById(R.id.mEdClassRoom)).getHint().toString());
        // getLocationInWindow fills x then y, so index 1 compares vertical positions: a smaller y
        // means the title is drawn higher. isShown also rules out a hidden title at a small y.
        int[] title = new int[2], field = new int[2];
        form.findViewById(R.id.mTitle).getLocationInWindow(title);
        name.getLocationInWindow(field);
        assertTrue(title[1] < field[1] && form.findViewById(R.id.mTitle).isShown());
    }
}
