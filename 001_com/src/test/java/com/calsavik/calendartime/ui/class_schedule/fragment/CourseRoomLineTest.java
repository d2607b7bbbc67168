/*
 * Saves a course with a name and a room through the course form and measures how its block's text
 * breaks in the timetable's day column. The fixed 360dp-wide screen gives the block a real width,
 * and native graphics give real text measuring, so the line count follows actual wrapping.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A course with a room: its block in the narrow day column reads the whole name on one line and the room under it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class CourseRoomLineTest {
    @Test
    public void blockShowsWholeNameThenRoom() {
        ContainerActivity timetable = ClassTimetableTest.openWithTerm();
        ContainerActivity form = MeNav.tap(timetable, R.id.ivAddCourse);
        ((EditText) form.findViewById(R.id.mEdCourseName)).setText("Biology");
        ((EditText) form.findViewById(R.id.mEdClassRoom)).setText("Lab");
        com.calsavik.calendartime.utils.LoadingHelper.reset();
        form.findViewById(R.id.mRightGuide).performClick();
        // The block text is the name, a newline, an at sign and the room. Waiting on that exact
        // text means the saved course has reached the week page.
        assertTrue(MeNav.waitFor(() -> CalendarTabDriver.findText(MeNav.laidOut(timetable.getWindow().getDecorView()), "Biology\n@Lab") != null));
        TextView block = CalendarTabDriver.findText(timetable.getWindow().getDecorView(), "Biology\n@Lab");
        Layout lines = block.getLayout();
        // With two lines, the explicit newline is the only break. If "Biology" had wrapped there
        // would be at least three lines.
        assertEquals(2, lines.getLineCount());
        assertEquals("Biology", block.getText().subSequence(lines.getLineStart(0), lines.getLineEnd(0)).toString().trim());
    }
}
