package com.calsavik.pushlibrary;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;

import org.robolectric.RuntimeEnvironment;

/** Test steps of the push channels: the user agrees (push registers) and the token the app kept. */
public final class PushSteps {
    /** The consent is given on the splash: the app registers its push client. */
    public static ZjzyApplication agree() {
        ZjzyApplication app = (ZjzyApplication) RuntimeEnvironment.getApplication();
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        app.onAgreementAccepted();
        return app;
    }

    /** "channel:token" as the app stored them. */
    public static String storedToken() {
        return SpManager.INSTANCE.getCommStringValue("DeviceChannel", "") + ":" + SpManager.INSTANCE.getCommStringValue("DeviceToken", "");
    }
}
