package com.calsavik.calendartime.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.pushlibrary.PushSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the push service's device id, a schedule's reminders go up to the push server (server-side push) and their alarm rows count as sent. */
@RunWith(RobolectricTestRunner.class)
public class ReminderPushUploadTest {
    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void remindersAreUploadedForServerPush() throws Exception {
        CloudSteps.online();
        PushSteps.agree();   // the push service registers the device and hands it its id
        long begin = (System.currentTimeMillis() / 60000 + 180) * 60000;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("Dentist");
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000);
        s.setAllDay(0);
        s.setRemind(1);
        s.setRemindTypeString("准时");
        DbHelper.getScheduleDao().saveSchedule(s, null, null);
        AlarmDao dao = DatabaseManager.getInstance().getDao(AlarmDao.class, AlarmModel.class);
        assertTrue(MeNav.waitFor(() -> dao.getAlarmsByType(1).size() == 1));
        assertTrue(MeNav.waitFor(() -> dao.getUnsyncedRemotePushAlarms().isEmpty()));
        assertEquals(1, dao.getAlarmsByType(1).size());
    }
}
