package com.calsavik.calendartime.ui.schedule.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Tag management's "create new project" row opens the tag editor; a name and confirm store the tag and list it. */
@RunWith(RobolectricTestRunner.class)
public class TagCreateTest {

    @Test
    public void aNewProjectIsStoredAndListed() throws Exception {
        ContainerActivity page = ManageTagsDeleteTest.openManager();
        ManageTagsDeleteTest.row(page.getWindow().getDecorView(), page.getString(R.string.text_create_new_project)).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof ScheduleMoreStatusDialog);
        ((EditText) editor.findViewById(R.id.et_schedule_status_title)).setText("Gym");
        editor.findViewById(R.id.dialog_bottom_confirm).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 20 && !ManageTagsDeleteTest.hasTag("Gym"); i++) Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ManageTagsDeleteTest.hasTag("Gym"));
        assertTrue(ManageTagsDeleteTest.row(page.getWindow().getDecorView(), "Gym") != null);
    }
}
