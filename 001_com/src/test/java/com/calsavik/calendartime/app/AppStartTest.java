/*
 * Checks the start-up order. The application starts in restricted mode. After the agreement flag
 * is stored and onAgreementAccepted runs, restricted mode is off and the local data version string
 * begins with the app's data version followed by a slash.
 */
package com.calsavik.calendartime.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsavik.calendartime.VersionManager;
import com.calsavik.calendartime.manager.SpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Process start keeps the app restricted until the agreement; accepting it stamps the data version (DB init). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startWaitsForAgreementThenInitialisesData() {
        ZjzyApplication app = (ZjzyApplication) RuntimeEnvironment.getApplication();
        assertTrue(ZjzyApplication.Companion.isRestrictedMode());
        SpManager.INSTANCE.setDailyAttendanceAgreement(true);
        app.onAgreementAccepted();
        assertFalse(ZjzyApplication.Companion.isRestrictedMode());
        // Only the prefix up to the slash is compared, and whatever follows it is not checked.
        assertTrue(VersionManager.Companion.getLocalVersionStr().startsWith(AppInfo.INSTANCE.dataVersion() + "/"));
    }
}
