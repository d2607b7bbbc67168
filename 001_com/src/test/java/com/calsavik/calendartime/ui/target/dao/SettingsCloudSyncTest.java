/*
 * Pushes one system setting to the account and pulls it onto a fresh install. month_show_week is
 * saved as "0" while online, the user's pending uploads are awaited and the install is wiped;
 * after a login, a pull and a run of the alarm service, the preference must read 0. tearDown
 * returns CloudSteps to offline after each test, pass or fail.
 */
package com.calsavik.calendartime.ui.target.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.service.DataSyncService;
import com.calsavik.calendartime.ui.target.model.SystemConfigModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** A setting saved to tb_system_config (month view without week numbers) is pushed; a fresh install pulls it and applies it to its preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCloudSyncTest {
    static SystemConfigDao dao() { return DatabaseManager.getInstance().getDao(SystemConfigDao.class, SystemConfigModel.class); }

    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void settingFollowsTheAccount() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        SystemConfigModel week = new SystemConfigModel();
        week.setConfigKey("month_show_week");
        week.setConfigContent("0");
        dao().saveOrUpdate(week);
        // Waits up to 20 seconds on each future for the current user's id; a failed task rethrows
        // from get and fails the test.
        for (Future<?> f : UserCache.INSTANCE.deleteAllForUid(UserManager.getApiService().loadUserInfo().getID())) f.get(20, TimeUnit.SECONDS);
        assertTrue(dao().getUnsyncedConfigs().isEmpty());

        CloudSteps.freshInstall();
        // The fresh install holds 1 before the pull, so a later 0 can only come from the account.
        assertEquals(1, SpManager.INSTANCE.getMonthShowWeek());
        assertTrue(CloudSteps.login());
        CloudSteps.runSync(DataSyncService.PULL_SCHEDULE);
        assertTrue(CloudSteps.runStartedAlarmService());
        assertEquals(0, SpManager.INSTANCE.getMonthShowWeek());
    }
}
