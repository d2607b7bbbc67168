/*
 * Runs the schedule editor in Robolectric on a stored schedule, opens its "more" sheet and then
 * the operation log, and finds that dialog by its fragment tag. The second test keeps the activity
 * controller, so it can rebuild the editor while the dialog is open and count the rows again.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Change log: the editor's "more" sheet opens the operation log, which lists the schedule's creation under a time header. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleChangeLogTest {

    @Test
    public void theLogListsTheCreation() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Haircut");
        m.setBeginTime(System.currentTimeMillis());
        // The end is set one hour (3,600,000 ms) after a second clock read, so the span is an hour
        // plus the few milliseconds between the two calls.
        m.setEndTime(System.currentTimeMillis() + 3600000L);
        dao.saveSchedule(m, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, m);
        // start only asks host to launch the editor, and Robolectric does not run that launch by
        // itself, so EditorSteps.open(host) provides the running ContainerActivity.
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.mRightEditData).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.operationLogs).performClick();
        EditorSteps.settle();

        // If no dialog was shown under this tag, log is null and requireView throws, so the test
        // fails with an exception before the count check.
        DialogFragment log = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("OperationLogsDialog");
        RecyclerView list = log.requireView().findViewById(R.id.recyclerView);
        // The count of 2 is the header row plus the one creation entry; another logged operation
        // on this schedule would change it.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Turned while the log is open, the recreated log still lists the schedule's creation. */
    @Test
    public void theLogStillListsTheCreationAfterTurning() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Dentist");
        m.setBeginTime(System.currentTimeMillis());
        m.setEndTime(System.currentTimeMillis() + 3600000L);
        dao.saveSchedule(m, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, m);
        // The intent is taken from the host and the activity is built here, not through
        // EditorSteps.open, because recreate() needs the ActivityController.
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        EditorSteps.settle();
        controller.get().findViewById(R.id.mRightEditData).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.operationLogs).performClick();
        EditorSteps.settle();

        // recreate() tears down and rebuilds the activity as a rotation does, and nothing reopens
        // the log, so it must come back from saved fragment state.
        controller.recreate();
        EditorSteps.settle();

        DialogFragment log = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("OperationLogsDialog");
        RecyclerView list = log.requireView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
