/*
 * Inserts due alarm rows and sends them to AlarmReceiver as explicit broadcasts, then reads the
 * titles of the notifications posted to the shadow NotificationManager. One test fires a target
 * alarm and a class alarm together; the other fires a target whose begin time is now. Both turn on
 * the "notify_target" preference before firing. The tests do not assume the notifications exist
 * when sendBroadcast returns: they wait in bounded loops that idle the main looper and sleep 50 ms
 * per round.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.target.dao.TargetDao;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/** A due target reminder (at its remind time) and a due class reminder post their notifications. */
@RunWith(RobolectricTestRunner.class)
public class TargetCourseFireTest {

    /**
     * The alarm row is inserted before the broadcast, so it already exists when the receiver runs.
     * The intent repeats the row's alarm time, add time and type, and the action picks which kind
     * of reminder is fired.
     */
    static void fire(Application app, AlarmModel a, String action) {
        DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class).insertAlarm(a, false);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction(action)
                .putExtra("alarmTime", a.getAlarmTime()).putExtra("addTime", a.getAddTime()).putExtra("type", a.getType()));
    }

    @Test
    public void targetAndClassRemindersArePosted() throws Exception {
        // This preference is set before any alarm fires, so it is already in place when the
        // receiver handles the broadcast.
        SpManager.INSTANCE.commonSetBool("notify_target", true);
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        TargetModel t = new TargetModel();
        // The target was added and began one day earlier (86,400,000 ms).
        t.setAddTime(now - 86400000L);
        t.setTitle("Run 5 km");
        t.setBeginTime(now - 86400000L);
        t.setRemind(1);
        // The remind string is the current time formatted as HH:mm, so the reminder is due now. At
        // 14:32:10, for example, it is "14:32".
        t.setRemindString(TimeUtils.INSTANCE.formatTime(now, "HH:mm"));
        t.setFinished(0);
        t.setDeleteState(0);
        DatabaseManager.getInstance().getDao(TargetDao.class, TargetModel.class).insert(t);
        fire(app, new AlarmModel(t.getAddTime(), now, 2, now, 911), "target");
        // The class alarm's add time is five seconds in the past. Its title and description are
        // set so the posted notification can be matched by "Maths".
        AlarmModel course = new AlarmModel(now - 5000, now, 19, now, 912);
        course.setTitle("Maths");
        course.setDesc("Room 101");
        fire(app, course, "class_remind");

        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits at most 200 rounds, about 10 seconds of sleep, and stops as soon as two
        // notifications are present.
        for (int i = 0; i < 200 && nm.getAllNotifications().size() < 2; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a missing title into "null", so the contains checks fail instead of
        // throwing NullPointerException.
        for (Notification n : nm.getAllNotifications()) titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The failure message is the list of titles, so a failed check shows what was actually
        // posted.
        assertTrue(titles.toString(), titles.stream().anyMatch(s -> s.contains("Run 5 km")));
        assertTrue(titles.toString(), titles.stream().anyMatch(s -> s.contains("Maths")));
    }

    @Test
    public void targetBeginningLaterTodayIsReminded() throws Exception {
        SpManager.INSTANCE.commonSetBool("notify_target", true);
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        TargetModel t = new TargetModel();
        // The begin time is now, not a day earlier as in the other test. The add time is seven
        // seconds in the past.
        t.setAddTime(now - 7000);
        t.setTitle("Read 20 pages");
        t.setBeginTime(now);
        t.setRemind(1);
        t.setRemindString(TimeUtils.INSTANCE.formatTime(now, "HH:mm"));
        t.setFinished(0);
        t.setDeleteState(0);
        DatabaseManager.getInstance().getDao(TargetDao.class, TargetModel.class).insert(t);
        fire(app, new AlarmModel(t.getAddTime(), now, 2, now, 913), "target");

        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits at most 100 rounds and stops at the first notification.
        for (int i = 0; i < 100 && nm.getAllNotifications().isEmpty(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        List<String> titles = new ArrayList<>();
        for (Notification n : nm.getAllNotifications()) titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(titles.toString(), titles.stream().anyMatch(s -> s.contains("Read 20 pages")));
    }
}
