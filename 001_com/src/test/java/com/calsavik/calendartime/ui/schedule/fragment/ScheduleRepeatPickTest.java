/*
 * Creates a schedule through the create_schedule route, chooses the day row in the repeat sheet,
 * saves, and reads the stored repeat type back by title.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The editor's repeat row opens the repeat sheet; "every day" is saved as the schedule's repeat rule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRepeatPickTest {

    @Test
    public void aDailyRepeatIsSavedWithTheSchedule() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Stretch");

        editor.findViewById(R.id.ll_schedule_repeat).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The day row and the confirm button are clicked with no settle between, since both
        // already sit in the open sheet.
        sheet.findViewById(R.id.rl_schedule_repeat_day).performClick();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Stretch").get(0);
        // 11 is the repeat type the test expects for the day row; get(0) takes the first schedule
        // whose content matches "Stretch".
        assertEquals(11, (int) saved.getRepeatType());
    }
}
