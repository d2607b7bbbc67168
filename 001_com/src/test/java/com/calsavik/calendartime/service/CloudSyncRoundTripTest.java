package com.calsavik.calendartime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.SyncState;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Job 62: a schedule saved on one install is pushed to the stand-in server; a fresh install of the same account pulls it back into its day list. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncRoundTripTest {
    static final String TITLE = "Dentist at nine";

    static ScheduleDao dao() { return DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class); }

    static boolean listed(long day) {
        for (ScheduleModel s : dao().queryDaySchedules(day, null, null)) if (TITLE.equals(s.getListingContent())) return true;
        return false;
    }

    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void scheduleComesBackOnAFreshInstall() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        long begin = dao().getDayStartTime(System.currentTimeMillis()) + 9 * 3600000L;
        ScheduleModel s = new ScheduleModel();
        s.setListingContent(TITLE);
        s.setBeginTime(begin);
        s.setEndTime(begin + 3600000L);
        s.setAllDay(0);
        dao().saveSchedule(s, null, null);
        String uid = UserManager.getApiService().loadUserInfo().getID();
        for (Future<?> f : UserCache.INSTANCE.deleteAllForUid(uid)) f.get(20, TimeUnit.SECONDS);
        assertEquals(SyncState.SYNC.getValue(), (int) dao().findByAddTime(s.getAddTime()).getState());

        CloudSteps.freshInstall();
        assertFalse(listed(begin));
        assertTrue(CloudSteps.login());
        CloudSteps.runSync(DataSyncService.PULL_SCHEDULE);
        for (int i = 0; i < 200 && !listed(begin); i++) Thread.sleep(50);
        assertTrue(listed(begin));
    }
}
