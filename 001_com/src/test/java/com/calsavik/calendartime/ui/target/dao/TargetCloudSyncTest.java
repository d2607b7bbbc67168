/*
 * Pushes a new target to the account and pulls it back onto a fresh install. has scans
 * queryTargets(true, false) for an exact title and treats a null list as not found; tearDown
 * returns CloudSteps to offline after each test.
 */
package com.calsavik.calendartime.ui.target.dao;

import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.service.DataSyncService;
import com.calsavik.calendartime.ui.target.model.TargetModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** A punch-card target goes up with the target sync and a fresh install of the same account merges it back (TargetDao.syncTargets). */
@RunWith(RobolectricTestRunner.class)
public class TargetCloudSyncTest {
    static TargetDao dao() { return DatabaseManager.getInstance().getDao(TargetDao.class, TargetModel.class); }

    static boolean has(String title) {
        List<TargetModel> all = dao().queryTargets(true, false);
        if (all != null) for (TargetModel t : all) if (title.equals(t.getTitle())) return true;
        return false;
    }

    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void targetComesBackOnAFreshInstall() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        TargetModel t = new TargetModel();
        t.setTitle("Read 20 pages");
        t.setBeginTime(System.currentTimeMillis());
        t.setRepeatType(1);
        // weeklyRegular lists all seven weekday values, alongside the repeat type 1 set above.
        t.setRepeatString("{\"targetRepeatType\":\"1\",\"weeklyRegular\":[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\"],\"weeklyRandom\":\"1\",\"monthlyRandom\":\"1\"}");
        dao().createTarget(t, System.currentTimeMillis());
        for (Future<?> f : UserCache.INSTANCE.deleteAllForUid(UserManager.getApiService().loadUserInfo().getID())) f.get(20, TimeUnit.SECONDS);
        // An empty unsynced list after the futures complete shows the target was pushed before the
        // wipe.
        assertTrue(dao().getUnsyncedTargets().isEmpty());

        CloudSteps.freshInstall();
        // The wipe must have removed the local copy, so a later match can only come from the pull.
        assertTrue(!has("Read 20 pages"));
        assertTrue(CloudSteps.login());
        CloudSteps.runSync(DataSyncService.PULL_SCHEDULE);
        // Polls every 50 ms for up to 200 tries, about 10 seconds, since the merge may finish
        // after runSync returns.
        for (int i = 0; i < 200 && !has("Read 20 pages"); i++) Thread.sleep(50);
        assertTrue(has("Read 20 pages"));
    }
}
