package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.AiTimetableManager;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.bean.AiTermBean;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.mine.LinkTermFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.utils.LoadingHelper;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * Timetable page -> AI scan: the scan page opens for the pinned timetable; the recognized courses (from the stand-in
 * server) are listed for confirming, and confirming stores them, with the section times read, in that timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class AiTimetableImportTest {
    @Test
    public void scanImportsRecognizedCourses() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        ContainerActivity timetable = ClassTimetableTest.openWithTerm();
        ContainerActivity scan = MeNav.tap(timetable, R.id.ai_include);
        assertTrue(scan.getCurrentFragment() instanceof AiImageImportFragment);

        // The crop page uploads the picture to the picture store (absent here) and hands its URL to recognition,
        // off the main thread; it then stores the result in the manager and opens the confirm page.
        AiTermBean[] result = new AiTermBean[1];
        Thread recognize = new Thread(() -> AiTimetableManager.recognize("https://img.example/timetable/t.jpg",
                r -> { result[0] = r; return Unit.INSTANCE; }));
        recognize.start();
        recognize.join();
        assertEquals("", result[0].getErrMsg());
        AiTimetableManager.courseTables = result[0].getCourse();
        AiTimetableManager.courseSubTables = result[0].getCourseSub();
        LoadingHelper.reset();
        ContainerActivity.Companion.startFragment(scan, LinkTermFragment.class, null);
        ContainerActivity confirm = MeNav.follow(scan);
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.recyView)).getAdapter().getItemCount());

        confirm.findViewById(R.id.mLlCreateTerm).performClick();
        String term = ClassTimetableTest.topTerm().getAddTime();
        CourseDao courses = DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class);
        CourseSubDao lessons = DatabaseManager.getInstance().getDao(CourseSubDao.class, CourseSubTable.class);
        assertTrue(MeNav.waitFor(() -> courses.queryByTerm(term).size() == 2 && lessons.findByTermAddTime(term).size() == 3));
        TermTable saved = ClassTimetableTest.topTerm();
        assertTrue(saved.getTimes(), saved.getTimes().startsWith("28800-31500,32100-34800"));
        assertEquals(Integer.valueOf(12), saved.getClassNum());
    }
}
