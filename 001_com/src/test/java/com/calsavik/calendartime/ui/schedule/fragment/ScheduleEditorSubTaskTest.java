/*
 * Edits sub-tasks of a stored schedule in the editor and reads them back from the database by the
 * schedule's add time. The first test adds one row and types a title into it. The second stores
 * two sub-tasks with the parent's add time as PID, ticks one and deletes the other, then checks
 * that after saving only the ticked one is left, marked finished for the schedule's start date.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Sub-tasks: the editor lists a schedule's sub-tasks; one added, ticked or deleted there is saved with the schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class ScheduleEditorSubTaskTest {

    static ScheduleDao dao() {
        return DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
    }

    static ContainerActivity openEditor(ScheduleModel m) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, m);
        ContainerActivity editor = EditorSteps.open(host);
        // The extra 500 ms idle lets the sub-task list fill after the editor opens, before the
        // tests read its rows.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return editor;
    }

    /**
     * The schedule starts now and lasts an hour, with all-day set to 0.
     */
    static ScheduleModel schedule(String title) {
        ScheduleModel m = new ScheduleModel();
        m.setListingContent(title);
        m.setBeginTime(System.currentTimeMillis());
        m.setEndTime(System.currentTimeMillis() + 3600000L);
        m.setAllDay(0);
        dao().saveSchedule(m, null, null);
        return m;
    }

    @Test
    public void aSubTaskAddedInTheEditorIsSaved() throws Exception {
        ScheduleModel m = schedule("Move house");
        ContainerActivity editor = openEditor(m);
        // The add row puts a new, empty sub-task at position 0, which is the row filled in next.
        editor.findViewById(R.id.ll_add_subtask).performClick();
        // MeNav.laidOut returns the list once it is laid out; before that, getChildAt(0) would
        // have no row views.
        RecyclerView list = (RecyclerView) MeNav.laidOut(editor.findViewById(R.id.rv_subtask));
        EditText field = list.getChildAt(0).findViewById(R.id.tv_subtask_title);
        // Focus is given before the text is set, so the row's title field is edited the way a user
        // edits it.
        field.requestFocus();
        field.setText("Pack books");
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        assertTrue(editor.isFinishing());
        List<ScheduleChildModel> saved = dao().getChildSchedules(m.getAddTime(), null);
        assertEquals(1, saved.size());
        assertEquals("Pack books", saved.get(0).getListingContent());
    }

    @Test
    public void aTickedSubTaskIsDoneForTheDayAndADeletedOneGoes() throws Exception {
        ScheduleModel m = schedule("Paint room");
        ScheduleChildDao childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao.class, ScheduleChildModel.class);
        for (String t : new String[]{"Buy paint", "Tape the walls"}) {
            ScheduleChildModel c = new ScheduleChildModel();
            // The PID is the parent's add time as a string, the same key getChildSchedules is
            // called with below.
            c.setPID(String.valueOf(m.getAddTime()));
            c.setListingContent(t);
            childDao.save(c, false, false);
        }
        ContainerActivity editor = openEditor(m);
        RecyclerView list = (RecyclerView) MeNav.laidOut(editor.findViewById(R.id.rv_subtask));
        assertEquals(2, list.getAdapter().getItemCount());
        ((CheckBox) list.getChildAt(0).findViewById(R.id.sub_checkBox)).performClick();
        // Row 0 ("Buy paint") has just been ticked, so this deletes row 1 ("Tape the walls"), the
        // one stored second.
        list.getChildAt(1).findViewById(R.id.iv_del_subtask).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A count of 1 right after the short idle shows that the delete takes effect in the list
        // before any save.
        assertEquals(1, list.getAdapter().getItemCount());
        editor.findViewById(R.id.ll_saveView).performClick();
        EditorSteps.settle();

        List<ScheduleChildModel> saved = dao().getChildSchedules(m.getAddTime(), null);
        assertEquals(1, saved.size());
        assertEquals("Buy paint", saved.get(0).getListingContent());
        // Ticking stores the schedule's start date (yyyyMMdd) in the finished-dates string, so the
        // sub-task is marked done for that day and not removed.
        assertTrue(saved.get(0).getFinishedListingDateString().contains(TimeUtils.formatTime(m.getBeginTime(), "yyyyMMdd")));
    }
}
