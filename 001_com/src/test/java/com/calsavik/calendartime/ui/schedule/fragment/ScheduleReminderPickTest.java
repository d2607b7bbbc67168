/*
 * Creates a schedule through the create_schedule route, picks the third reminder option in the
 * reminder sheet, and checks the choice both on the editor's label and in the saved ScheduleModel.
 * EditorSteps opens the started editor, and settle is called after each step that opens or closes
 * a sheet, so the next step finds the views it expects.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The create-schedule route opens the editor; a reminder picked in the reminder sheet is shown and saved with the schedule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleReminderPickTest {

    @Test
    public void aPickedReminderIsSavedWithTheSchedule() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Dentist");

        editor.findViewById(R.id.ll_schedule_notification).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.schedule_time_recycler);
        // The expected label comes from the same array the sheet lists, at index 2, the option
        // clicked below.
        String label = editor.getResources().getStringArray(R.array.half_day_remind)[2];
        // The list is measured and laid out at 1000x2000 px so it has child views; without a
        // layout pass getChildAt would return null.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 2000);
        // Child 2 is the third option only because the list was just laid out from its top.
        options.getChildAt(2).performClick();
        EditorSteps.settle();
        // The pick takes effect through the sheet's confirm button, and the label check below
        // reads the editor after the sheet closes.
        sheet.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        assertEquals(label, ((TextView) editor.findViewById(R.id.tv_schedule_add_notification)).getText().toString());

        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();
        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Dentist").get(0);
        // The saved remind field is expected to be 1, and the stored type text to be the picked
        // label.
        assertEquals(1, (int) saved.getRemind());
        assertEquals(label, saved.getRemindTypeString());
    }
}
