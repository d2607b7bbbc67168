/*
 * Builds the timetable list factory once, with an empty adapter intent, and loads it so the first
 * course is counted. It then stores a second course and its session for the same term, the same
 * way course() stores the first, and reloads the same factory. The count going from 1 to 2 shows
 * that onDataSetChanged reads storage again instead of keeping what it read earlier.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.desktop_widget.service.ClassScheduleListService;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao;
import com.calsavik.calendartime.ui.class_schedule.fragment.ClassTimetableTest;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A course added after the timetable widget's list opened shows once the widget asks the list to reload (onDataSetChanged). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class TimetableListReloadTest {

    @Test
    public void listReloadShowsACourseAddedLater() {
        TimetableWidgetTest.course();
        // The companion's shared course list is cleared so the count comes from this load, not
        // from what course() or an earlier load left there.
        ClassScheduleListService.Companion.getSharedCourses().clear();
        Intent adapter = new Intent();
        RemoteViewsService.RemoteViewsFactory f = Robolectric.buildService(ClassScheduleListService.class, adapter).create().get().onGetViewFactory(adapter);
        f.onCreate();
        f.onDataSetChanged();
        assertEquals(1, f.getCount());
        String term = ClassTimetableTest.topTerm().getAddTime();
        CourseTable c = new CourseTable();
        // "201" and "202" differ from course()'s "101" and "102", so the two courses are stored
        // side by side rather than one replacing the other.
        c.setAddTime("201");
        c.setTitle("Physics");
        c.setTermTableAddTime(term);
        DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class).saveCourse(c);
        CourseSubTable s = new CourseSubTable();
        s.setAddTime("202");
        // The session refers to its course through "201" and to the term through the top term's
        // addTime.
        s.setCourseTableAddTime("201");
        s.setTermTableAddTime(term);
        // Same week string and study type as course()'s session, with nodes 3 to 4 following its 1
        // to 2.
        s.setTheWeek("1,2,3,4,5,6,7");
        s.setDayBeginNode(3);
        s.setDayEndNode(4);
        s.setDayStudyType(1000);
        DatabaseManager.getInstance().getDao(CourseSubDao.class, CourseSubTable.class).saveCourseSubResetRelated(s, false);
        // Reload on the factory built above, with no new service and no second onCreate.
        f.onDataSetChanged();
        assertEquals(2, f.getCount());
    }
}
