/*
 * Starts the time service online and clears the alarms it scheduled. It then checks that the
 * update broadcast schedules an alarm whose PendingIntent carries the service's level-two request
 * code. It also checks that the logout broadcast empties the stored sync data version and leaves
 * no such alarm. tearDown takes the cloud steps offline after each test.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.CloudSteps;
import com.calsavik.calendartime.service.TimeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The data-changed broadcast arms the time service's near check; the logout broadcast forgets the sync version and takes the checks down. */
@RunWith(RobolectricTestRunner.class)
public class DataChangedBroadcastTest {
    /**
     * Matches alarms only by their PendingIntent request code and skips alarms that have no
     * operation.
     */
    static boolean armed(int requestCode) {
        AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm a : Shadows.shadowOf(am).getScheduledAlarms())
            if (a.operation != null && Shadows.shadowOf(a.operation).getRequestCode() == requestCode) return true;
        return false;
    }

    @After
    public void tearDown() { CloudSteps.offline(); }

    @Test
    public void updateArmsAndLogoutDisarms() throws Exception {
        CloudSteps.online();
        Robolectric.buildService(TimeService.class).create();
        // The half-second sleep and the looper idle let the service's start-up work finish before
        // its alarms are cleared, so the later check sees only what the broadcast schedules.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        int check = TimeService.Companion.getLevelTwo();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms().clear();
        UpdateDataReceiver.Companion.sendUpdateBroadcast();
        ShadowLooper.idleMainLooper();
        assertTrue(armed(check));

        // A non-empty version is stored first, so reading "" after logout shows that the broadcast
        // cleared it.
        SpManager.INSTANCE.saveSyncDataVersion("42");
        UpdateDataReceiver.Companion.sendLogoutBroadcast();
        ShadowLooper.idleMainLooper();
        assertEquals("", SpManager.INSTANCE.getSyncDataVersion());
        assertFalse(armed(check));
    }
}
