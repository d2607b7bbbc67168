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
import com.calsavik.calendartime.service.TimeService;
import com.calsavik.calendartime.ui.main.FirstStartTest;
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

/** Right after a first start (agreed from the launcher), the armed schedule reminder fires: AlarmManager -> AlarmBroadcastReceiver -> TimeService check -> AlarmReceiver posts the notification and hands the alarm to the full-screen reminder. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleReminderFireTest {

    @Test
    public void theDueReminderPostsItsNotification() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        FirstStartTest.agreed();   // a new install: the reminder switches stand at their defaults
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }   // the home and questionnaire it opened
        Robolectric.buildService(TimeService.class).create();
        drainSerial(); // the start's own alarm work goes first: the reminder must be armed before it is due (past ones are dropped)
        long begin = System.currentTimeMillis() + 6000;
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
        drainSerial();
        ShadowAlarmManager.ScheduledAlarm armed = null;
        for (long end = System.currentTimeMillis() + 30000; armed == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            for (ShadowAlarmManager.ScheduledAlarm a : am.getScheduledAlarms()) if (a.triggerAtTime == begin) armed = a;
        }
        assertNotNull(armed);
        while (System.currentTimeMillis() < begin) Thread.sleep(50);
        am.fireAlarm(armed);

        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
        for (long end = System.currentTimeMillis() + 30000; nm.getAllNotifications().isEmpty() && System.currentTimeMillis() < end; ) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertEquals(1, nm.getAllNotifications().size());
        Notification n = nm.getAllNotifications().get(0);
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Dentist"));
        Intent popup = null;
        for (long end = System.currentTimeMillis() + 30000; popup == null && System.currentTimeMillis() < end; ) { ShadowLooper.idleMainLooper(); popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); Thread.sleep(20); }
        assertNotNull(popup);
        assertEquals(NotifyDialogActivity.class.getName(), popup.getComponent().getClassName());
    }

    /** Waits until the app's serial executor (where alarms are written and armed) has run what was queued. */
    private static void drainSerial() throws Exception {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        com.calsavik.calendartime.ThreadUtils.runSerial(done::countDown);
        done.await(30, java.util.concurrent.TimeUnit.SECONDS);
    }
}
