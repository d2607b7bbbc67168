/*
 * Saves a one-minute schedule, places the 2x2 today widget and builds its list service's rows from
 * an empty adapter intent. It then reads the fill-in intent on the first row's state button. The
 * extras checked are the ones a tap hands on: the type, the schedule's addTime as stateId, and
 * state 0.
 */
package com.calsavik.calendartime.desktop_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.service.ScheduleList22Service;
import com.calsavik.calendartime.desktop_widget.service.ScheduleListBindService;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 2x2 today widget's registered list service (ScheduleList22Service) lists today's schedule; its done button carries the schedule. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleList22ServiceTest {

    @Test
    public void listsTodaysScheduleWithItsDoneButton() {
        ScheduleModel s = WidgetKit.saveDentistNow();

        WidgetKit.serve(ScheduleListBindService.class);
        WidgetKit.place(ScheduleWidget.class, R.layout.schedule_widget);
        // No extras are passed, yet exactly one row must come back.
        List<View> rows = WidgetKit.rows(ScheduleList22Service.class, new Intent());
        assertEquals(1, rows.size());
        assertTrue(WidgetKit.texts(rows.get(0)), WidgetKit.texts(rows.get(0)).contains("Dentist"));

        Intent done = WidgetKit.fillIn(rows.get(0), R.id.scheduleState);
        assertNotNull(done);
        assertEquals("schedule", done.getStringExtra("type"));
        // The -1 defaults make a missing extra fail instead of matching by chance.
        assertEquals((long) s.getAddTime(), done.getLongExtra("stateId", -1));
        assertEquals(0, done.getIntExtra("state", -1));
    }
}
