package com.calsavik.calendartime.service;

import android.content.Context;
import android.content.Intent;

import com.app.modelintegral.data.ZhttpIntegral;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.HttpConfig;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.server.StandInServer;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

/** Test steps of the sync jobs: the stand-in server with the device online, the phone login, a fresh install of the app. */
public final class CloudSteps {
    public static StandInServer server;

    public static void online() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HttpConfig.SERVER_PROPERTY, server.url());
        MeNav.online();
    }

    public static void offline() {
        if (server != null) server.stop();
        System.clearProperty(HttpConfig.SERVER_PROPERTY);
    }

    /** The phone login's request (SMS code 1234); true when signed in. */
    public static boolean login() { return login("13812345678"); }

    public static boolean login(String mobile) {
        return ZhttpIntegral.INSTANCE.postMobileLoginAndRegister("", "", "", "1234", mobile, "", "", null, "", "", "", "", "").getSecond();
    }

    /** Runs the sync job of the type as DataSyncService does for the work the app enqueues (the JobScheduler does not run jobs here). */
    public static void runSync(String type) {
        Intent work = new Intent(RuntimeEnvironment.getApplication(), DataSyncService.class)
                .putExtra(DataSyncService.SYNC_TYPE_EXTRA, type).putExtra(DataSyncService.USER_UID_EXTRA, "");
        Robolectric.buildService(DataSyncService.class, work).create().get().onHandleWork(work);
    }

    /** Waits for the AlarmService start the app asked for (the pull's settings refresh) and runs it; false when none came. */
    public static boolean runStartedAlarmService() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && AlarmService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(AlarmService.class, started).create().get().onHandleIntent(started);
                return true;
            }
            if (started == null) Thread.sleep(50);
        }
        return false;
    }

    /** Drops the database, the settings and the account, as a new install has none of them. */
    public static void freshInstall() {
        Context ctx = RuntimeEnvironment.getApplication();
        File db = new File(DatabaseManager.getInstance().getDatabase().getPath()); // the file it opened: the first test's app's when a class holds several tests
        DatabaseManager.getInstance().close();
        db.delete();
        ctx.getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        MMKV.mmkvWithID("calendarTime", MMKV.MULTI_PROCESS_MODE).clearAll();
        UserManager.logout();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
    }
}
