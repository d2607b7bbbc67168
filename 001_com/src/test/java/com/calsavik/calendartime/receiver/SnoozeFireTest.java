/*
 * Turns the schedule notification setting on and saves a schedule that began ten minutes ago and
 * ends in fifty. It adds a snooze row for that schedule, due 1.5 seconds later. Once that time has
 * passed, a newly created TimeService runs startSync and the test polls for a notification. It
 * checks that exactly one notification was posted with the schedule's title and that no type 1
 * snooze row is left.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.TimeService;
import com.calsavik.calendartime.ui.schedule.dao.DelayAlarmDao;
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** A snoozed reminder whose time has come is found by the time service's check and posted again, and its snooze row is used up. */
@RunWith(RobolectricTestRunner.class)
public class SnoozeFireTest {

    @Test
    public void aDueSnoozeIsPostedAgain() throws Exception {
        SpManager.INSTANCE.commonSetBool("notify_schedule", true);
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        // 600000 ms before now and 3000000 ms after it, so the schedule is already under way when
        // the snooze comes due.
        s.setBeginTime(now - 600000);
        s.setEndTime(now + 3000000);
        s.setAllDay(0);
        s.setRemind(1);
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        DelayAlarmModel d = new DelayAlarmModel();
        // The snooze row takes the schedule's addTime and begin time, which are read after
        // saveSchedule has run.
        d.setAddTime(s.getAddTime());
        d.setAlarmTime(now + 1500);
        d.setShowBeginTime(s.getBeginTime());
        d.setType(1);
        d.setNotifyId(921);
        d.setDeleteState(0);
        DelayAlarmDao dao = DatabaseManager.getInstance().getDao(DelayAlarmDao.class, DelayAlarmModel.class);
        dao.insertAlarm(d);

        while (System.currentTimeMillis() <= now + 1500) Thread.sleep(50);
        TimeService service = Robolectric.buildService(TimeService.class).create().get();
        // startSync is called directly with null. The polling loop below idles the main looper so
        // work it posted can run.
        service.startSync(null);
        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 200 && nm.getAllNotifications().isEmpty(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertEquals(1, nm.getAllNotifications().size());
        assertTrue(String.valueOf(nm.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE)).contains("Dentist"));
        // An empty result for type 1 shows the due snooze row was used up instead of being left to
        // fire again.
        assertTrue(dao.queryDefaultByType(1).isEmpty());
    }
}
