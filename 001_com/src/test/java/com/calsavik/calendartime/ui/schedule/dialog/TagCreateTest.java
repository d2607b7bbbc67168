/*
 * Opens tag management through a helper, taps its create row, fills the tag editor dialog and
 * confirms it, then checks that the tag reaches storage and appears as a row on the page.
 */
package com.calsavik.calendartime.ui.schedule.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;
import com.calsavik.calendartime.utils.LoadingHelper;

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
        LoadingHelper.reset();   // opening the page counted as a tap for the app's 500 ms double-tap guard
        ManageTagsDeleteTest.row(page.getWindow().getDecorView(), page.getString(R.string.text_create_new_project)).performClick();
        // Runs 100 ms of posted main-looper work so the editor dialog is showing before it is
        // fetched as the latest dialog.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof ScheduleMoreStatusDialog);
        ((EditText) editor.findViewById(R.id.et_schedule_status_title)).setText("Gym");
        editor.findViewById(R.id.dialog_bottom_confirm).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Storage is checked first and the list second; both poll through waitFor because saving
        // and relisting need not finish within the click.
        assertTrue(MeNav.waitFor(() -> ManageTagsDeleteTest.hasTag("Gym")));
        assertTrue(MeNav.waitFor(() -> ManageTagsDeleteTest.row(page.getWindow().getDecorView(), "Gym") != null));
    }
}
