/*
 * Saves a schedule two hours ahead with a reminder string, refreshes the DAO's alarms, and polls
 * the shadow AlarmManager until an alarm is scheduled exactly five minutes before the start.
 */
package com.calsavik.calendartime.service;

import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** A schedule saved with "5 minutes before" (as the editor saves it) gets its alarm row, and the next reminder is armed in AlarmManager at that time. */
@RunWith(RobolectricTestRunner.class)
public class ReminderArmTest {

    /**
     * Matches only an exact trigger time in milliseconds, so the start time must fall on a whole
     * minute.
     */
    static boolean armedAt(ShadowAlarmManager am, long time) {
        for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) if (a.triggerAtTime == time) return true;
        return false;
    }

    @Test
    public void aScheduleWithAReminderArmsTheNextAlarm() throws Exception {
        // Integer division drops the seconds before 120 minutes are added. At 10:07:42, for
        // example, begin is 12:07:00.000 and the expected alarm is 12:02:00.000.
        long begin = (System.currentTimeMillis() / 60000 + 120) * 60000;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000);
        s.setAllDay(0);
        s.setRemind(1);
        s.setRemindTypeString("提前5分钟");
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        // Re-arms the alarms from the saved rows; both arguments are passed as null.
        DbHelper.getScheduleDao().refreshAlarms(null, null);

        Context ctx = RuntimeEnvironment.getApplication();
        ShadowAlarmManager am = Shadows.shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        long want = begin - 5 * 60000;
        // Polls for up to 100 rounds of 50 ms before the final assertion.
        for (int i = 0; i < 100 && !armedAt(am, want); i++) Thread.sleep(50);
        assertTrue(armedAt(am, want));
    }
}
