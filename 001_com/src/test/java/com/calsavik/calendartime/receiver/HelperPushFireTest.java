/*
 * Inserts two due alarm rows, a type 12 helper push and a type 20 common notice, and sends the
 * AlarmReceiver broadcast for each right after its insert. The helper notification setting is
 * turned on beforehand. The test then polls until two notifications exist or the wait ends,
 * collects their titles, and checks that each expected title appears.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/** A due daily-helper push (type 12, helper setting on) and a due local common notice (type 20) post their texts. */
@RunWith(RobolectricTestRunner.class)
public class HelperPushFireTest {

    static void fire(Application app, long addTime, int type, String action, String title) {
        // One timestamp serves as both the row's times and the broadcast's alarmTime extra, so
        // each row is due the moment it is sent.
        long now = System.currentTimeMillis();
        // The last argument is 930 plus the type, for example 942 for type 12 and 950 for type 20,
        // so the two rows never share that value.
        AlarmModel a = new AlarmModel(addTime, now, type, now, 930 + type);
        a.setTitle(title);
        a.setDesc("Plan your day");
        // Each call passes its own addTime, 1001 or 1002, which also goes into the broadcast, so
        // the two rows stay distinct.
        DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class).insertAlarm(a, false);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction(action)
                .putExtra("alarmTime", now).putExtra("addTime", addTime).putExtra("type", type));
    }

    @Test
    public void helperAndCommonNoticesArePosted() throws Exception {
        SpManager.INSTANCE.commonSetBool("notify_helper", true);
        Application app = RuntimeEnvironment.getApplication();
        fire(app, 1001L, 12, "push_wake", "Good morning");
        fire(app, 1002L, 20, "local_common_notify", "Weekly review");
        ShadowNotificationManager nm = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Runs up to 200 rounds of a looper idle and a 50 ms sleep, about ten seconds, and stops
        // early once two notifications exist.
        for (int i = 0; i < 200 && nm.getAllNotifications().size() < 2; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        List<String> titles = new ArrayList<>();
        for (Notification n : nm.getAllNotifications()) titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The collected titles serve as the failure message, so a miss shows what was posted; the
        // order of the titles is not checked.
        assertTrue(titles.toString(), titles.stream().anyMatch(s -> s.contains("Good morning")));
        assertTrue(titles.toString(), titles.stream().anyMatch(s -> s.contains("Weekly review")));
    }
}
