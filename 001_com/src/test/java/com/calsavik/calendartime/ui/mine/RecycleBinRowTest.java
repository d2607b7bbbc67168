/*
 * Saves one binned schedule, opens the recycle bin and finds the list child that has its own
 * delete button. It checks that this row shows the days-left text, then deletes it through the
 * confirmation and checks that both the table and the list lose it.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.calsavik.calendartime.DaoProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Recycle bin row: its slide menu's delete asks first, then deletes the binned schedule for good and the row goes. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinRowTest {
    @Test
    public void rowDeleteRemovesRecordForGood() {
        RecycleBinModel m = new RecycleBinModel();
        m.setDelTime(System.currentTimeMillis());
        m.setTitle("Old task");
        m.setRelationAddTime("1700000000123");
        m.setRelationType(1001);
        DaoProvider.getRecycleBinDao().insertOrUpdate(m);
        ContainerActivity page = MeNav.open(RecycleBinFragment.class, null);
        View list = page.findViewById(R.id.mRecycleBinView);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(list)).contains("Old task")));
        // Group headings and rows are mixed among the list's children; the row is a child holding
        // mItemDelete, and when more than one holds it, the last one wins.
        View row = null;
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++)
            if (((ViewGroup) list).getChildAt(i).findViewById(R.id.mItemDelete) != null) row = ((ViewGroup) list).getChildAt(i);
        // For a record deleted just now, the row must show recycle_overTime_days formatted with 3
        // as a long.
        assertTrue(MeNav.texts(row).contains(page.getResources().getString(R.string.recycle_overTime_days, 3L)));

        row.findViewById(R.id.mItemDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The record is awaited in the table first and then in the laid-out list, since the row
        // only goes once the list redraws.
        assertTrue(MeNav.waitFor(() -> DaoProvider.getRecycleBinDao().getRecycleList().isEmpty()));
        assertTrue(MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(list)).contains("Old task")));
    }
}
