/*
 * A Robolectric test covers batch delete and batch recover across two screens. Schedules are saved
 * through ScheduleRowActionsTest, picked and deleted on the all-schedules page, restored from
 * RecycleBinFragment, and found again on a newly opened all-schedules page. Each check polls with
 * MeNav.waitFor over the rows' texts. laidOut is called first so the list has bound its rows
 * before they are read.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.mine.RecycleBinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** All schedules (Me): rows picked in select mode are deleted into the recycle bin, whose batch recover brings them back. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListDeleteTest {
    @Test
    public void pickedSchedulesAreDeletedAndRecovered() {
        ScheduleRowActionsTest.saveSchedule("Essay draft", "");
        ScheduleRowActionsTest.saveSchedule("Gym", "");
        ContainerActivity page = ScheduleRowActionsTest.openAllSchedules();
        View list = page.findViewById(R.id.enter_recycler);
        // A row is looked up before select mode starts, so the list has its rows by then.
        ScheduleRowActionsTest.row(page, "Gym");
        // iv_edit_schedule turns on select mode, whose iv_select_schedule boxes the next taps
        // pick.
        page.findViewById(R.id.iv_edit_schedule).performClick();
        MeNav.idle();
        ScheduleRowActionsTest.row(page, "Essay draft").findViewById(R.id.iv_select_schedule).performClick();
        ScheduleRowActionsTest.row(page, "Gym").findViewById(R.id.iv_select_schedule).performClick();
        // Deletes both picked rows; the wait checks that neither title is listed any more.
        page.findViewById(R.id.tv_schedule_delete).performClick();
        assertTrue(MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(list)).contains("Essay draft") && !MeNav.texts(list).contains("Gym")));

        MeNav.online();   // the bin recovers only with a network
        // Opens the recycle bin on its own page, with no arguments.
        ContainerActivity bin = MeNav.open(RecycleBinFragment.class, null);
        ViewGroup rows = bin.findViewById(R.id.mRecycleBinView);
        assertTrue(MeNav.waitFor(() -> MeNav.texts(MeNav.laidOut(rows)).contains("Essay draft") && MeNav.texts(rows).contains("Gym")));
        // mRightEditData turns on the bin's pick mode and hides once that mode is on, which the
        // wait checks.
        bin.findViewById(R.id.mRightEditData).performClick();
        assertTrue(MeNav.waitFor(() -> bin.findViewById(R.id.mRightEditData).getVisibility() == View.GONE));
        // Taps ll_recycle_view in each bound row to pick it; children without one are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View pick = rows.getChildAt(i).findViewById(R.id.ll_recycle_view);
            if (pick != null) pick.performClick();
        }
        bin.findViewById(R.id.mRecoverSchedule).performClick();
        // mRecoverSchedule asks before recovering, and the positive button confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(MeNav.waitFor(() -> !MeNav.texts(MeNav.laidOut(rows)).contains("Essay draft") && !MeNav.texts(rows).contains("Gym")));

        // A new all-schedules page must list both schedules again, showing that recovery restored
        // them.
        ContainerActivity again = ScheduleRowActionsTest.openAllSchedules();
        ScheduleRowActionsTest.row(again, "Essay draft");
        ScheduleRowActionsTest.row(again, "Gym");
    }
}
