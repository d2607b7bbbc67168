package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.desktop_widget.ui.NotifyDialogActivity;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.TimeService;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 51: the armed schedule reminder fires: AlarmManager -> AlarmBroadcastReceiver -> TimeService check -> AlarmReceiver posts the notification and hands the alarm to the full-screen reminder. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleReminderFireTest {

    @Test
    public void theDueReminderPostsItsNotification() throws Exception {
        SpManager.INSTANCE.commonSetBool("notify_schedule", true);
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildService(TimeService.class).create();
        long begin = System.currentTimeMillis() + 3000;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000);
        s.setAllDay(0);
        s.setRemind(1);
        s.setRemindTypeString("准时");
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        DbHelper.getScheduleDao().refreshAlarms(null, null);

        ShadowAlarmManager am = Shadows.shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm armed = null;
        for (int i = 0; i < 100 && armed == null; i++) {
            Thread.sleep(50);
            for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) if (a.triggerAtTime == begin) armed = a;
        }
        assertNotNull(armed);
        while (System.currentTimeMillis() < begin) Thread.sleep(50);
        am.fireAlarm(armed);

        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 200 && nm.getAllNotifications().isEmpty(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertEquals(1, nm.getAllNotifications().size());
        Notification n = nm.getAllNotifications().get(0);
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Dentist"));
        Intent popup = null;
        for (int i = 0; i < 100 && popup == null; i++) { ShadowLooper.idleMainLooper(); popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); Thread.sleep(20); }
        assertEquals(NotifyDialogActivity.class.getName(), popup.getComponent().getClassName());
    }
}
