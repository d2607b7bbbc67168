package com.calsavik.calendartime.service;

import android.content.Context;

import com.app.modelintegral.data.ZhttpIntegral;
import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.HttpConfig;
import com.calsavik.calendartime.UserManager;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.server.StandInServer;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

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
    public static boolean login() {
        return ZhttpIntegral.INSTANCE.postMobileLoginAndRegister("", "", "", "1234", "13812345678", "", "", null, "", "", "", "", "").getSecond();
    }

    /** Drops the database, the settings and the account, as a new install has none of them. */
    public static void freshInstall() {
        Context ctx = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance().close();
        new File(ctx.getDir("db", Context.MODE_PRIVATE), "calendarTime.db").delete();
        ctx.getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        MMKV.mmkvWithID("calendarTime", MMKV.MULTI_PROCESS_MODE).clearAll();
        UserManager.logout();
    }
}
