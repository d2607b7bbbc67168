/*
 * Signs in, records the login with UserSessionHelper and pulls once, so a sync data version is
 * stored. It then binds a built SocketService and starts the WebSocket until it connects. A second
 * login of the same account saves and pushes a schedule as the other device would, and the test
 * waits for the per-uid "sync_pull_requested_" preference to become positive. The @After step
 * stops the socket before the server.
 */
package com.calsavik.calendartime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.UserCache;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.UserSessionHelper;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.utils.WebSocketUtils;
import com.core.baselibrary.modle.UserInfoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The signed-in app keeps the sync socket open; when another device of the account pushes, the server's notice makes this one queue a pull. */
@RunWith(RobolectricTestRunner.class)
public class SyncSocketTest {
    @After
    public void tearDown() { WebSocketUtils.stop(); CloudSteps.offline(); }

    @Test
    public void anotherDevicesPushQueuesAPull() throws Exception {
        CloudSteps.online();
        assertTrue(CloudSteps.login());
        UserInfoModel me = new UserInfoModel();
        me.setUid(UserManager.getApiService().loadUserInfo().getID());
        me.setPlatform("Mobile");
        // The uid comes from the signed-in user info; the platform is set to "Mobile".
        UserSessionHelper.INSTANCE.onLoginSuccess(me);
        CloudSteps.runSync(DataSyncService.PULL_SCHEDULE);
        // Waits until the pull has stored a sync data version.
        assertTrue(MeNav.waitFor(() -> !SpManager.INSTANCE.getSyncDataVersion().isEmpty()));

        Application app = RuntimeEnvironment.getApplication();
        SocketService socket = Robolectric.buildService(SocketService.class).create().get();
        // Makes bindService to SocketService connect to the built instance's binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), socket.onBind(new Intent(app, SocketService.class)));
        WebSocketUtils.start();
        assertTrue(MeNav.waitFor(WebSocketUtils.INSTANCE::isConnected));

        // The key is built from the uid, and the preference must start at 0 so that a later
        // positive value comes from the notice.
        String asked = "sync_pull_requested_" + me.getUid();
        assertEquals(0L, SpManager.INSTANCE.getCommontLong(asked, 0L));
        assertTrue(CloudSteps.login());   // the account's other device
        ScheduleModel s = new ScheduleModel();
        s.setListingContent("From the tablet");
        s.setBeginTime(System.currentTimeMillis() + 3600000L);
        s.setEndTime(System.currentTimeMillis() + 7200000L);
        s.setAllDay(0);
        DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class).saveSchedule(s, null, null);
        // Pushes as the other device. The returned futures are not awaited; the test waits on the
        // preference instead.
        UserCache.INSTANCE.deleteAllForUid(me.getUid());
        assertTrue(MeNav.waitFor(() -> SpManager.INSTANCE.getCommontLong(asked, 0L) > 0));
    }
}
