/*
 * Adds an album picture in a new-schedule editor and saves it. The picture file is handed back as
 * the picker's result, the image area grows by one view, and after saving the schedule row and
 * then its media row show up in the database. The stored server path is read back from the picture
 * store and must give the same bytes that were written.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.OssUtil;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** The editor's image area adds a picture from the album; it is uploaded to the picture store, shown, and saved with the schedule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEditorPictureTest {

    @Test
    public void albumPictureIsUploadedShownAndSaved() throws Exception {
        // The server URL goes into a system property before MeNav.online, so the app's upload
        // calls reach the server started here.
        System.setProperty("calsavik.server", StandInServer.start(0).url());
        MeNav.online();
        Application app = RuntimeEnvironment.getApplication();
        // The image read permission is granted ahead of time, so tapping the image area goes
        // straight to the chooser with no permission prompt.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 1, null);
        ContainerActivity page = EditorSteps.open(host);
        ViewGroup images = page.findViewById(R.id.scheduleImgLayout);
        // Before any picture is added, the area holds a single child, the tile that is tapped
        // below; one added picture brings the count to 2.
        assertEquals(1, images.getChildCount());

        images.getChildAt(0).performClick();
        // The first chooser item must lead to an ACTION_GET_CONTENT request, which the next lines
        // check and then answer.
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, 5, 6, 7, 8};
        File picked = new File(app.getCacheDir(), "lake.jpg");
        Files.write(picked.toPath(), picture);
        // The result is sent as RESULT_OK with a file: URI to the bytes just written, which is the
        // form the editor reads the picked picture from.
        Shadows.shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(MeNav.waitFor(() -> images.getChildCount() == 2));

        ((EditText) page.findViewById(R.id.et_schedule_title)).setText("Lake trip");
        page.findViewById(R.id.ll_saveView).performClick();
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        assertTrue(MeNav.waitFor(() -> dao.searchByContent("Lake trip").size() == 1));
        ScheduleModel saved = dao.searchByContent("Lake trip").get(0);
        ScheduleMediaDao mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao.class, ScheduleMediaModel.class);
        // The picture's row is stored just after the schedule's.
        assertTrue(MeNav.waitFor(() -> mediaDao.queryByScheduleId(saved.getAddTime(), null).size() == 1));
        List<ScheduleMediaModel> media = mediaDao.queryByScheduleId(saved.getAddTime(), null);
        // The bucket URL plus the media row's server path must fetch the exact twelve bytes
        // written, so the upload stores the file unchanged.
        try (InputStream in = new URL(OssUtil.INSTANCE.getBucketUrl() + media.get(0).getServerUrl()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
