/*
 * course() opens the timetable screen with a term and stores one course plus one session under
 * that term's addTime. The test then places the 4x2 and the 4x4 widget in turn. For each widget it
 * clears the companion's shared course list, serves the bind service, places the widget and polls
 * until the list fills. For the 4x2 the rows are built through the list service, while for the 4x4
 * only the list size is checked. TimetableListReloadTest uses course() as its starting data.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.ClassSchedule42BindService;
import com.calsavik.calendartime.desktop_widget.service.ClassSchedule44BindService;
import com.calsavik.calendartime.desktop_widget.service.ClassScheduleListService;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao;
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassTimetableTest;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Both timetable widgets (4x2, 4x4) list today's course of the timetable made on the Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class TimetableWidgetTest {
    /** A timetable made on the Me tab and a course on every weekday, stored as the course editor stores it. */
    static void course() {
        // Must run first: topTerm() then supplies the addTime both records are filed under.
        ClassTimetableTest.openWithTerm();
        String term = ClassTimetableTest.topTerm().getAddTime();
        CourseTable c = new CourseTable();
        // "101" is the key the session points back to through courseTableAddTime.
        c.setAddTime("101");
        c.setTitle("Maths");
        c.setTermTableAddTime(term);
        DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class).saveCourse(c);
        CourseSubTable s = new CourseSubTable();
        s.setAddTime("102");
        s.setCourseTableAddTime("101");
        s.setTermTableAddTime(term);
        s.setTheWeek("1,2,3,4,5,6,7");
        s.setDayBeginNode(1);
        s.setDayEndNode(2);
        // TimetableListReloadTest uses the same study type, week string and save call for its
        // second course.
        s.setDayStudyType(1000);
        DatabaseManager.getInstance().getDao(CourseSubDao.class, CourseSubTable.class).saveCourseSubResetRelated(s, false);
    }

    @Test
    public void timetableWidgetsListTodaysCourse() {
        course();
        // Cleared so the poll below waits for this widget's load and doesn't pass on data already
        // there.
        ClassScheduleListService.Companion.getSharedCourses().clear();
        WidgetKit.serve(ClassSchedule42BindService.class);
        WidgetKit.place(ClassSchedule42Widget.class, R.layout.class_schedule42_widget);
        for (int i = 0; i < 50 && ClassScheduleListService.Companion.getSharedCourses().isEmpty(); i++) WidgetKit.settle(2);
        List<View> rows = WidgetKit.rows(ClassScheduleListService.class, new Intent());
        // The size goes into the message so a failure shows how many rows came back.
        assertTrue("" + rows.size(), rows.size() == 1);
        assertTrue(WidgetKit.texts(rows.get(0)), WidgetKit.texts(rows.get(0)).contains("Maths"));
        // Cleared again between widgets, so the second poll only ends once the 4x4 widget's own
        // load has filled the list.
        ClassScheduleListService.Companion.getSharedCourses().clear();
        WidgetKit.serve(ClassSchedule44BindService.class);
        WidgetKit.place(ClassSchedule44Widget.class, R.layout.class_schedule44_widget);
        for (int i = 0; i < 50 && ClassScheduleListService.Companion.getSharedCourses().isEmpty(); i++) WidgetKit.settle(2);
        assertTrue(ClassScheduleListService.Companion.getSharedCourses().size() == 1);
    }
}
