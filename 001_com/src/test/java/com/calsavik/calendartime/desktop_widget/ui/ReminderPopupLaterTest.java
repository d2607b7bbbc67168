/*
 * Two tests on the reminder pop-up's "later" path. The first saves a schedule that began ten
 * minutes ago and opens NotifyDialogActivity with its alarm. After pressing later and confirm, it
 * polls the delay-alarm table for the snooze row, waits for the page to finish and finds the alarm
 * armed at the row's time. It then moves the row into the past, creates TimeService and fires that
 * alarm, expecting one notification whose title holds the schedule's name. The second test stores
 * two snooze rows for one schedule and snoozes the first from the pop-up. It then checks that a
 * row at a new time appears while the second row keeps its time.
 */
package com.calsavik.calendartime.desktop_widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.TimeService;
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel;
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

import java.util.List;

/** The reminder pop-up of a schedule: "later", keep the preselected delay, confirm: a snooze row later on, the pop-up closes, the next alarm is armed at the snooze's time, and when it goes off the reminder is posted again. */
@RunWith(RobolectricTestRunner.class)
public class ReminderPopupLaterTest {

    @Test
    public void laterStoresASnoozeThatFiresAtItsTime() throws Exception {
        SpManager.INSTANCE.commonSetBool("notify_schedule", true);
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        // Begins 10 minutes (600000 ms) before now and ends 50 minutes (3000000 ms) after, so the
        // schedule is under way while the pop-up shows.
        s.setBeginTime(now - 600000);
        s.setEndTime(now + 3000000);
        s.setAllDay(0);
        s.setRemind(1);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        // The alarm carries the schedule's addTime, now, 1, the begin time and 900; the second
        // test's first snooze row uses the same type 1 and 900.
        AlarmModel a = new AlarmModel(s.getAddTime(), now, 1, s.getBeginTime(), 900);
        a.setTitle("Dentist");
        Intent i = new Intent(app, NotifyDialogActivity.class).putExtra("alarm", a);
        NotifyDialogActivity page = Robolectric.buildActivity(NotifyDialogActivity.class, i).setup().get();
        page.findViewById(R.id.laterNotifyBtn).performClick();
        page.findViewById(R.id.finishBtn).performClick();

        DelayAlarmDao dao = DatabaseManager.getInstance().getDao(DelayAlarmDao.class, DelayAlarmModel.class);
        List<DelayAlarmModel> rows = dao.queryDefaultByType(1);
        // Up to 100 polls 50 ms apart, since the row may be written only after the click returns.
        for (int n = 0; n < 100 && rows.isEmpty(); n++) { Thread.sleep(50); rows = dao.queryDefaultByType(1); }
        assertEquals(1, rows.size());
        long at = rows.get(0).getAlarmTime();
        // The snooze has to land after the moment the test started.
        assertTrue(at > now);
        // Idles the main looper between polls, up to 100 times 20 ms apart, until the page reports
        // it is finishing.
        for (int n = 0; n < 100 && !page.isFinishing(); n++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        assertTrue(page.isFinishing());

        ShadowAlarmManager am = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm armed = null;
        for (int n = 0; n < 100 && armed == null; n++) {
            // Matches on the exact trigger time, so the alarm found is the one for the stored
            // snooze and not some other scheduled alarm.
            for (ShadowAlarmManager.ScheduledAlarm alarm : am.getScheduledAlarms()) if (alarm.triggerAtTime == at) armed = alarm;
            Thread.sleep(50);
        }
        assertNotNull(armed);
        // The clock can't be moved on the snooze's minutes here: the stored snooze is brought to now, as when its time has come.
        DelayAlarmModel due = new DelayAlarmModel();
        // One second before now, so the stored snooze is already past.
        due.setAlarmTime(System.currentTimeMillis() - 1000);
        // Holds only the snooze's stored time, which picks out the one row to move.
        DelayAlarmModel where = new DelayAlarmModel();
        where.setAlarmTime(at);
        dao.update(due, where);
        Robolectric.buildService(TimeService.class).create();
        am.fireAlarm(armed);

        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Up to 200 polls 50 ms apart, idling the main looper each time, until a notification has
        // been posted.
        for (int n = 0; n < 200 && nm.getAllNotifications().isEmpty(); n++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertEquals(1, nm.getAllNotifications().size());
        // String.valueOf turns a missing title into "null", so the contains check fails instead of
        // throwing.
        assertTrue(String.valueOf(nm.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Dentist"));
    }

    @Test
    public void laterOnOneSnoozeKeepsTheOtherSnoozeOfTheSchedule() throws Exception {
        SpManager.INSTANCE.commonSetBool("notify_schedule", true);
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        // Starts one hour from now and ends two hours from now, so both snoozes, at +1 and +2
        // minutes, fall before it begins.
        s.setBeginTime(now + 3600000);
        s.setEndTime(now + 7200000);
        s.setAllDay(0);
        s.setRemind(1);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        DelayAlarmDao dao = DatabaseManager.getInstance().getDao(DelayAlarmDao.class, DelayAlarmModel.class);
        // Two snooze rows one minute apart, told apart by 900 and 901; the pop-up below is opened
        // for the first.
        long first = now + 60000, second = now + 120000;
        dao.insertAlarm(new DelayAlarmModel(s.getAddTime(), first, 1, 900, null, s.getBeginTime(), null, null, null, null));
        dao.insertAlarm(new DelayAlarmModel(s.getAddTime(), second, 1, 901, null, s.getBeginTime(), null, null, null, null));

        AlarmModel a = new AlarmModel(s.getAddTime(), first, 1, s.getBeginTime(), 900);
        a.setTitle("Dentist");
        NotifyDialogActivity page = Robolectric.buildActivity(NotifyDialogActivity.class, new Intent(app, NotifyDialogActivity.class).putExtra("alarm", a)).setup().get();
        page.findViewById(R.id.laterNotifyBtn).performClick();
        page.findViewById(R.id.finishBtn).performClick();

        boolean moved = false, kept = false;
        // Each poll rebuilds both flags from the current rows, and the loop ends once some row has
        // a time that is neither first nor second.
        for (int n = 0; n < 100 && !moved; n++) {
            Thread.sleep(50);
            moved = false; kept = false;
            for (DelayAlarmModel row : dao.queryDefaultByType(1)) {
                if (row.getAlarmTime() != first && row.getAlarmTime() != second) moved = true;
                if (row.getAlarmTime() == second) kept = true;
            }
        }
        assertTrue(moved);
        // Fails if snoozing the first row also removed or moved the second.
        assertTrue(kept);
    }
}
