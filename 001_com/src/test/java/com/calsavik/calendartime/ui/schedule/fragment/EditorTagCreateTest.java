/*
 * Creates a schedule from the create route and makes a new tag through the editor's tag sheet and
 * its "new" button. After saving, it checks the database: the schedule stores the tag's add time
 * as its class name, and the colour mapped from the tag's logo background as its month background.
 * Reopening the saved schedule in the editor must show the tag's name again, not the stored add
 * time.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Router;
import com.calsavik.calendartime.TagLogoRepository;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A tag created from the editor's tag sheet ("new") closes the sheet, shows on the editor and is saved as the schedule's tag, with its background; reopening shows its name. */
@RunWith(RobolectricTestRunner.class)
public class EditorTagCreateTest {

    @Test
    public void aTagCreatedFromTheEditorIsSavedWithTheSchedule() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.INSTANCE.parse("zjzy://ui/create_schedule").mergeAndDispatch(host, null);
        ContainerActivity editor = EditorSteps.open(host);
        ((EditText) editor.findViewById(R.id.et_schedule_title)).setText("Leg day");

        editor.findViewById(R.id.tagName).performClick();
        EditorSteps.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.add_status_more).performClick();
        EditorSteps.settle();
        Dialog tagEditor = ShadowDialog.getLatestDialog();
        ((EditText) tagEditor.findViewById(R.id.et_schedule_status_title)).setText("Gym");
        tagEditor.findViewById(R.id.dialog_bottom_confirm).performClick();
        EditorSteps.settle();
        // Confirming the new tag closes the tag sheet as well as the tag editor.
        assertFalse(sheet.isShowing());
        assertEquals("Gym", ((TextView) editor.findViewById(R.id.tagName)).getText().toString());

        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();
        ScheduleDao schedules = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        // The saved record is polled for by title, since it may appear only after the save's work
        // settles.
        assertTrue(MeNav.waitFor(() -> !schedules.searchByContent("Leg day").isEmpty()));
        ScheduleTagTypeModel gym = ManageTagsDeleteTest.tags().findByClassName("Gym").get(0);
        ScheduleModel saved = schedules.searchByContent("Leg day").get(0);
        // The schedule's class name holds the tag's add time, not the name "Gym".
        assertEquals(gym.getAddTime(), saved.getClassName());
        // The month background is the colour name that TagLogoRepository.classifyColorNames maps
        // the tag's logo background to.
        assertEquals(TagLogoRepository.classifyColorNames.get(gym.getClassLogoBackground()), saved.getMonthBackground());

        // The editor is reopened on the saved model through EnterScheduleFragment's start, which
        // records the intent that EditorSteps.open then consumes.
        EnterScheduleFragment.Companion.start(host, null, 2, saved);
        assertEquals("Gym", ((TextView) EditorSteps.open(host).findViewById(R.id.tagName)).getText().toString());
    }
}
