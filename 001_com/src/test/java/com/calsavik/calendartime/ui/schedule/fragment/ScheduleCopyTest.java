/*
 * Stores a one-hour schedule, opens it in the editor and uses the "more" sheet's copy entry, then
 * looks for the copy in the database by title and compares its start time with the original's.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Copy: the editor's "more" sheet makes a copy of the schedule, stored with the copy suffix and the same time. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCopyTest {

    @Test
    public void theCopyIsStored() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Gym");
        m.setBeginTime(System.currentTimeMillis());
        m.setEndTime(System.currentTimeMillis() + 3600000L);
        dao.saveSchedule(m, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, m);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.mRightEditData).performClick();
        EditorSteps.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.createTranscript).performClick();
        EditorSteps.settle();

        // The expected title is the original text followed by the text_copy string resource, so it
        // follows whatever that resource holds in the test locale.
        String title = "Gym" + editor.getString(R.string.text_copy);
        ScheduleModel copy = null;
        // The loop keeps the last match; if no row matches, copy stays null and the next line
        // throws instead of failing an assertion.
        for (ScheduleModel s : dao.queryAll()) if (title.equals(s.getListingContent())) copy = s;
        assertEquals(m.getBeginTime(), copy.getBeginTime());
    }
}
