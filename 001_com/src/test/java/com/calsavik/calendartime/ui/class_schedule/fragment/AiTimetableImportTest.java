package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao;
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.mine.LinkTermFragment;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.fragment.AiScheduleImportTest;
import com.calsavik.calendartime.utils.LoadingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * Timetable page -> AI scan -> album: the picked picture goes through the crop page (upload, recognition by the stand-in
 * server, which reads the picture's lines). A picture without a course line ends in the app's own message; with another
 * picture the recognized courses are listed for confirming, and confirming stores them, with the section times read, in
 * the pinned timetable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the crop page shows the picked picture (legacy graphics decode no file there)
public class AiTimetableImportTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void scanImportsRecognizedCourses() throws Exception {
        CloudSteps.online();
        ContainerActivity timetable = ClassTimetableTest.openWithTerm();
        ContainerActivity scan = MeNav.tap(timetable, R.id.ai_include);
        assertTrue(scan.getCurrentFragment() instanceof AiImageImportFragment);
        ContainerActivity none = upload(scan, "Buy milk");
        String noCourse = none.getString(R.string.ai_class_error);
        assertTrue(MeNav.waitFor(() -> MeNav.toastText().contains(noCourse)));
        assertTrue(none.isFinishing());

        ContainerActivity crop = upload(scan, "Chemistry, 5, 5-6, Lab 3, Zhou\nChemistry, 2, 1\nHistory, 3, 3-4, B202, Wang\nWeek 1 to 16");
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(crop).peekNextStartedActivity() != null, 600));   // the upload runs on the store's own threads
        ContainerActivity confirm = MeNav.follow(crop);
        assertTrue(confirm.getCurrentFragment() instanceof LinkTermFragment);
        RecyclerView rows = confirm.findViewById(R.id.recyView);
        assertEquals(2, rows.getAdapter().getItemCount());
        String shown = MeNav.texts(MeNav.laidOut(rows));
        assertTrue(shown, shown.contains("Chemistry") && shown.contains("History"));

        confirm.findViewById(R.id.mLlCreateTerm).performClick();
        String term = ClassTimetableTest.topTerm().getAddTime();
        CourseDao courses = DatabaseManager.getInstance().getDao(CourseDao.class, CourseTable.class);
        CourseSubDao lessons = DatabaseManager.getInstance().getDao(CourseSubDao.class, CourseSubTable.class);
        assertTrue(MeNav.waitFor(() -> courses.queryByTerm(term).size() == 2 && lessons.findByTermAddTime(term).size() == 3));
        String[] times = ClassTimetableTest.topTerm().getTimes().split(",");
        assertEquals("28800-31500", times[0]);   // section 1: 08:00-08:45
        assertEquals("42000-44700", times[4]);   // section 5: 11:40-12:25
    }

    /** Album -> a picked PNG holding the lines: the crop page uploads it to the picture store and hands its URL to recognition. */
    private static ContainerActivity upload(ContainerActivity scan, String lines) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        LoadingHelper.reset();
        scan.findViewById(R.id.btnAlbum).performClick();
        MeNav.idle();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        while (Shadows.shadowOf(scan).getNextStartedActivity() != null) { }   // the picker also stands among the started pages
        File picture = AiScheduleImportTest.png(scan, lines);
        LoadingHelper.reset();
        Shadows.shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MeNav.idle();
        ContainerActivity crop = MeNav.follow(scan);
        assertTrue(crop.getCurrentFragment() instanceof TermCropResultFragment);
        LoadingHelper.reset();
        return crop;
    }
}
