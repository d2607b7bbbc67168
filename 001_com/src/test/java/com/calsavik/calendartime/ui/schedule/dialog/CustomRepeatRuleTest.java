package com.calsavik.calendartime.ui.schedule.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Custom repeat: the repeat sheet's "custom" row opens the custom-rule sheet; its rule is saved with the schedule as type 17. */
@RunWith(RobolectricTestRunner.class)
public class CustomRepeatRuleTest {

    @Test
    public void aCustomRuleIsSavedWithTheSchedule() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Piano");

        editor.findViewById(R.id.ll_schedule_repeat).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_schedule_repeat_custom).performClick();
        EditorSteps.settle();
        Dialog custom = ShadowDialog.getLatestDialog();
        assertTrue(custom instanceof ScheduleSetCustomRepeatDialog);
        custom.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Piano").get(0);
        assertEquals(17, (int) saved.getRepeatType());
        assertTrue(saved.getCustomRepeatString().startsWith("{"));
    }
}
