package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.mine.MeNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timetable settings -> class times of a timetable storing fewer lesson times than lessons: a later lesson set to 09:00-09:45 and saved is stored at its place. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimesUnsetLessonTest {
    @Test
    public void lessonBeyondStoredTimesIsStored() {
        ContainerActivity main = ClassTimetableTest.openWithTerm();
        TermTable term = ClassTimetableTest.topTerm();
        term.setTimes("28800-31500");
        DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class).saveTerm(term);
        ClassTimesTest.setLessonToNineAndSave(main, 1);
        assertTrue(MeNav.waitFor(() -> String.valueOf(ClassTimetableTest.topTerm().getTimes()).startsWith("28800-31500,32400-35100")));
    }
}
