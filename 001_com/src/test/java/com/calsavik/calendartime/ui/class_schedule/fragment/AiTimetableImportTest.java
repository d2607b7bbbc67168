package com.calsavik.calendartime.ui.class_schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Timetable page -> AI scan -> album: the picked picture goes through the crop page (upload, recognition by the stand-in
 * server); the recognized courses are listed for confirming, and confirming stores them, with the section times read,
 * in the pinned timetable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the crop page shows the picked picture (legacy graphics decode no file there)
public class AiTimetableImportTest {
    @Test
    public void scanImportsRecognizedCourses() throws Exception {
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        ContainerActivity timetable = ClassTimetableTest.openWithTerm();
        ContainerActivity scan = MeNav.tap(timetable, R.id.ai_include);
        assertTrue(scan.getCurrentFragment() instanceof AiImageImportFragment);

        // Album -> the picker answers with a PNG; the crop page uploads it to the picture store and hands its URL to
        // recognition, then opens the confirm page.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        scan.findViewById(R.id.btnAlbum).performClick();
        MeNav.idle();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        while (Shadows.shadowOf(scan).getNextStartedActivity() != null) { }   // the picker also stands among the started pages
        File picture = new File(scan.getCacheDir(), "picked/timetable.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoadingHelper.reset();
        Shadows.shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        MeNav.idle();
        ContainerActivity crop = MeNav.follow(scan);
        assertTrue(crop.getCurrentFragment() instanceof TermCropResultFragment);
        LoadingHelper.reset();
        assertTrue(MeNav.waitFor(() -> Shadows.shadowOf(crop).peekNextStartedActivity() != null));
        ContainerActivity confirm = MeNav.follow(crop);
        assertTrue(confirm.getCurrentFragment() instanceof LinkTermFragment);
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
