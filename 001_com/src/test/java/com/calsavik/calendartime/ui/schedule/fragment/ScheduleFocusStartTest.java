/*
 * Saves a schedule, opens it in the editor, taps the focus row and then the start button on the
 * sheet that opens. It then checks that a pomodoro is stored for the schedule's add time, with the
 * schedule's text as its title, and that the editor has started another activity.
 */
package com.calsavik.calendartime.ui.schedule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The editor's focus row starts a pomodoro linked to the schedule and opens the focus page. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFocusStartTest {

    @Test
    public void startingFocusLinksAPomodoroToTheSchedule() throws Exception {
        ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
        ScheduleModel m = new ScheduleModel();
        m.setListingContent("Read a chapter");
        m.setBeginTime(System.currentTimeMillis());
        m.setEndTime(System.currentTimeMillis() + 3600000L);
        dao.saveSchedule(m, null, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnterScheduleFragment.Companion.start(host, null, 2, m);
        ContainerActivity editor = EditorSteps.open(host);
        editor.findViewById(R.id.ll_schedule_use_focus).performClick();
        EditorSteps.settle();
        // The latest dialog after the focus click is the sheet that holds the startTomato button.
        Dialog tomato = ShadowDialog.getLatestDialog();
        tomato.findViewById(R.id.startTomato).performClick();
        EditorSteps.settle();

        // findByScheduleId with the schedule's add time finds the pomodoro only if the start click
        // saved it with that link.
        PomodoroModel linked = DatabaseManager.getInstance().getDao(PomodoroDao.class, PomodoroModel.class).findByScheduleId(m.getAddTime());
        assertNotNull(linked);
        assertEquals("Read a chapter", linked.getTitle());
        // Robolectric only records the start request; a non-null intent shows that the editor
        // asked to open the focus page.
        Intent focus = Shadows.shadowOf(editor).getNextStartedActivity();
        assertNotNull(focus);
    }
}
