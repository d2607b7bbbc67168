/*
 * Drives the schedule editor through its UI. A tag is stored, the editor is opened by its route,
 * the tag field's sheet is opened and a row is tapped. The schedule is then saved and read back
 * from the database. EditorSteps.settle runs pending work between the steps, and
 * ManageTagsDeleteTest supplies the tag DAO and the lookup of a row by its name.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.fragment.EditorSteps;
import com.calsavik.calendartime.ui.schedule.fragment.ManageTagsDeleteTest;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tag select: the editor's tag opens the tag sheet; the tag tapped there is shown and saved as the schedule's tag. */
@RunWith(RobolectricTestRunner.class)
public class EditorTagPickTest {

    @Test
    public void aPickedTagIsSavedWithTheSchedule() throws Exception {
        ScheduleTagTypeModel tag = new ScheduleTagTypeModel();
        // The add time "999" is what the saved schedule later carries as its class name. The
        // schedule therefore refers to its tag by this key, not by the display name Errands.
        tag.setAddTime("999");
        tag.setClassName("Errands");
        tag.setClassLogo("ClassLogo_2");
        ManageTagsDeleteTest.tags().saveOrUpdate(tag, false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Dispatching the create-schedule route from a plain host activity starts the editor, and
        // EditorSteps.open then brings that editor up.
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Buy stamps");

        editor.findViewById(R.id.tagName).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.add_status_recycler);
        // No window lays out the sheet's list in this test. It is measured and laid out at 1000 by
        // 2000 pixels by hand so that its rows exist and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = ManageTagsDeleteTest.row(list, "Errands");
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later, both at (5, 5), make a tap delivered to the
        // row as touch events rather than through performClick.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0));
        EditorSteps.settle();
        assertEquals("Errands", ((TextView) editor.findViewById(R.id.tagName)).getText().toString());

        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();
        // searchByContent finds the schedule by the title typed above, and the first match is
        // taken.
        ScheduleModel saved = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).searchByContent("Buy stamps").get(0);
        assertEquals("999", saved.getClassName());
    }
}
