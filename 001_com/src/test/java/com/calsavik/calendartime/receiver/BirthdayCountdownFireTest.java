/*
 * Saves a birthday and a countdown day, both dated tomorrow with a same-day reminder. For each
 * one, the test waits for its alarm row, sends the AlarmReceiver broadcast for that row, and polls
 * for a notification whose title contains the item's title. The helpers are static and
 * package-visible, and fire returns the row it used.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The alarm rows of a birthday and of a countdown day (both tomorrow) fire and each posts its reminder notification. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayCountdownFireTest {

    /** What TimeService does once the row is due: its broadcast reaches AlarmReceiver. */
    static AlarmModel fire(Application app, String action, int type) throws InterruptedException {
        // The alarm rows are read through the shared DatabaseManager DAO by their type number.
        AlarmDao dao = DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class);
        // Polls up to 100 times with 50 ms sleeps, about five seconds, so rows written after the
        // save call returns are still found. If none appears, the get(0) below throws.
        for (int i = 0; i < 100 && dao.getAlarmsByType(type).isEmpty(); i++) Thread.sleep(50);
        AlarmModel a = dao.getAlarmsByType(type).get(0);
        // The caller picks the action and the type, such as "birthSchedule" with 3. The alarmTime
        // and addTime extras are copied from the row just read.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction(action)
                .putExtra("alarmTime", a.getAlarmTime()).putExtra("addTime", a.getAddTime()).putExtra("type", type));
        return a;
    }

    static boolean posted(ShadowNotificationManager nm, String title) throws InterruptedException {
        // Up to 200 rounds with 50 ms sleeps, about ten seconds. The main looper is idled in each
        // round so posted work can run.
        for (int i = 0; i < 200; i++) {
            // Titles are matched with contains. String.valueOf turns a missing title into the text
            // "null" instead of throwing.
            for (Notification n : nm.getAllNotifications()) if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).contains(title)) return true;
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void birthdayAndCountdownRemindersArePosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BirthScheduleModel b = new BirthScheduleModel();
        b.setBirthTitle("Mum");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        b.setBeginTime(tomorrow.getTimeInMillis());
        b.setRemind(1);
        b.setRemindTypeString("当天");
        DatabaseManager.getInstance().getDao(BirthScheduleDao.class, BirthScheduleModel.class).saveBirthSchedule(b);
        LastDayModel d = new LastDayModel();
        d.setLastDayTitle("Exam");
        // The countdown date is a yyyy-MM-dd string formatted with Locale.US, so its digits do not
        // depend on the default locale.
        d.setLastDayDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()));
        d.setRemindTypeString("当天");
        DatabaseManager.getInstance().getDao(LastDayDao.class, LastDayModel.class).saveLastDay(d);

        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Birthday rows use type 3 and countdown rows use type 4. Each notification is confirmed
        // before the next broadcast is sent.
        fire(app, "birthSchedule", 3);
        assertTrue(posted(nm, "Mum"));
        fire(app, "lastday", 4);
        assertTrue(posted(nm, "Exam"));
    }
}
