/*
 * Deletes a schedule from the editor's "more" sheet and its confirm dialog. The first test uses a
 * stored user, starts the editor straight from a host activity and checks the database row by its
 * add time. The second signs out, goes through the All schedules list and checks that the reopened
 * list still has the other schedule but not the deleted one.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The editor's top-right "more" sheet deletes the schedule after the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEditorDeleteTest {

    @Test
    public void moreSheetDeletesTheSchedule() throws Exception {
        // A stored user with ID "7" puts the first test on the signed-in path, so together with
        // the second test the delete is run both with and without a user.
        UserManager.getApiService().setStoredUserInfo(UserInfoBean.parseJson("{\"ID\":\"7\"}"));
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Old meeting");
        m.setBeginTime(System.currentTimeMillis());
        m.setEndTime(System.currentTimeMillis() + 3600000L);
        dao.saveSchedule(m, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, m);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.mRightEditData).performClick();
        EditorSteps.settle();
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.delSchedule).performClick();
        EditorSteps.settle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the latest alert dialog is the delete confirmation; the editor is
        // expected to finish only after this click.
        EditorSteps.settle();

        assertTrue(editor.isFinishing());
        // findByAddTime returning null shows that the row itself is gone from the database, not
        // just that the editor closed.
        assertNull(dao.findByAddTime(m.getAddTime()));
    }

    /** Signed out: All schedules -> a row's editor -> more -> delete -> OK; the list shows the other schedule, not the deleted one. */
    @Test
    public void aSignedOutUserDeletesFromTheEditor() throws Exception {
        // logout comes before the two schedules are saved, so both are stored while signed out.
        UserManager.logout();
        ScheduleRowActionsTest.saveSchedule("Book club", "");
        ScheduleRowActionsTest.saveSchedule("Passport office", "");
        ContainerActivity list = ScheduleRowActionsTest.openAllSchedules();
        ScheduleRowActionsTest.tap(ScheduleRowActionsTest.row(list, "Book club").findViewById(R.id.ll_view));
        ContainerActivity editor = EditorSteps.open(list);
        editor.findViewById(R.id.mRightEditData).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.delSchedule).performClick();
        EditorSteps.settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorSteps.settle();

        assertTrue(editor.isFinishing());
        // A fresh list is opened because the first one was built before the delete.
        ContainerActivity again = ScheduleRowActionsTest.openAllSchedules();
        ScheduleRowActionsTest.row(again, "Passport office");
        // The row lookup for "Passport office" comes first, so the check that "Book club" is
        // absent runs on a list that has loaded its rows.
        assertFalse(MeNav.texts(again.findViewById(R.id.enter_recycler)).contains("Book club"));
    }
}
