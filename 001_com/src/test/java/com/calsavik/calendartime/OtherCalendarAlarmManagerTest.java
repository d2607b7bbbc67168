/*
 * Stores one reminder of alarm type 21 and registers a Flutter API whose messenger answers each
 * message with an empty reply. It then runs the remote-calendar reload and checks that the type-21
 * reminders are still there.
 */
package com.calsavik.calendartime;

import static org.junit.Assert.assertEquals;

import com.calsavik.calendartime.flutter.CoreServiceManager;
import com.calsavik.calendartime.flutter.api.OtherCalendarFlutterApi;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

/** A reload whose remote fetch fails keeps the remote-calendar reminders already stored. */
@RunWith(RobolectricTestRunner.class)
public class OtherCalendarAlarmManagerTest {

    @Test
    public void failedFetchKeepsStoredReminders() {
        AlarmDao dao = DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class);
        long now = System.currentTimeMillis();
        // The reminder is due an hour from now, with its second time 75 minutes from now. The
        // values 1002, 21 and 921 are passed to the constructor as they stand.
        AlarmModel a = new AlarmModel(1002L, now + 3600000L, 21, now + 4500000L, 921);
        a.setTitle("Team sync");
        dao.insertAlarm(a, false);
        // This first count confirms the insert worked. An equal count after the reload then shows
        // the reload left the reminder alone, not that nothing was ever stored.
        assertEquals(1, dao.getAlarmsByType(21).size());

        // The Dart side does not answer, so the fetch comes back as a channel error.
        CoreServiceManager.INSTANCE.registerOtherCalendarApi(new OtherCalendarFlutterApi(new BinaryMessenger() {
            // The messenger methods other than the reply path do nothing.
            public void send(String channel, ByteBuffer message) { }
            // The reply is given inside send, so the empty answer comes back before send returns.
            public void send(String channel, ByteBuffer message, BinaryReply callback) { callback.reply(null); }
            public void setMessageHandler(String channel, BinaryMessageHandler handler) { }
        }));
        // The reload is run after the failing API is registered.
        OtherCalendarAlarmManager.instance.reloadCacheEvents();

        assertEquals(1, dao.getAlarmsByType(21).size());
    }
}
