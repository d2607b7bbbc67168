/*
 * Saves one recycle bin record straight through the DAO and opens the recycle bin page, where the
 * record must be listed under the schedule group heading. Edit mode, select all, batch delete and
 * the confirmation must then empty both the table and the list and hide the count bar.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The recycle bin lists a binned schedule under its group; select all -> delete for good empties it. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinListTest {
    @Test
    public void binnedScheduleIsListedAndDeletedForGood() {
        // The record is saved before the page opens, so the list's first load can include it; its
        // delete time is now, so it has only just entered the bin.
        RecycleBinModel m = new RecycleBinModel();
        m.setDelTime(System.currentTimeMillis());
        m.setTitle("Old task");
        m.setRelationAddTime("1700000000123");
        m.setRelationType(1001);
        DaoProvider.getRecycleBinDao().insertOrUpdate(m);
        ContainerActivity page = MeNav.open(RecycleBinFragment.class, null);
        View list = page.findViewById(R.id.mRecycleBinView);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Old task")));
        // The group heading uses the schedule string resource and is checked once the row has
        // appeared, with no second wait.
        assertTrue(MeNav.texts(list).contains(page.getString(R.string.schedule)));

        page.findViewById(R.id.mRightEditData).performClick();
        // Select all is only shown once edit mode has started, so the test waits for it to become
        // visible before clicking it.
        assertTrue(MeNav.waitFor(() -> page.findViewById(R.id.mCheckAll).getVisibility() == View.VISIBLE));
        page.findViewById(R.id.mCheckAll).performClick();
        page.findViewById(R.id.mBatchDel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the table and the drawn list are awaited, since the deletion and the list refresh
        // may finish after the dialog closes.
        assertTrue(MeNav.waitFor(() -> DaoProvider.getRecycleBinDao().getRecycleList().isEmpty()));
        assertTrue(MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(list)).contains("Old task")));
        assertEquals(View.GONE, page.findViewById(R.id.mLlRecycleBinNum).getVisibility());
    }
}
