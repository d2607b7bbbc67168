/*
 * Schedules the minute check, then confirms there is one alarm and that the boot receiver
 * component is enabled. It then cancels every alarm and delivers BOOT_COMPLETED to a new receiver
 * instance, expecting alarms to be scheduled again.
 */
package com.calsavik.calendartime.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calsavik.calendartime.service.TimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

/** The armed checks are kept in prefs; after a reboot (which drops every alarm) the boot receiver arms them again. */
@RunWith(RobolectricTestRunner.class)
public class RebootRearmTest {

    @Test
    public void bootCompletedArmsThePersistedAlarmsAgain() {
        Context ctx = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager sam = Shadows.shadowOf(am);
        TimeService.Companion.scheduleMinuteCheck();
        assertEquals(1, sam.getScheduledAlarms().size());
        // Scheduling must leave the boot receiver enabled, or the boot broadcast would never reach
        // it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                ctx.getPackageManager().getComponentEnabledSetting(new ComponentName(ctx, RebootBroadcastReceiver.class)));

        // Cancelling each alarm by its PendingIntent empties the shadow's list, so whatever is
        // scheduled afterwards comes from the receiver's own stored state.
        for (ShadowAlarmManager.ScheduledAlarm a : sam.getScheduledAlarms()) am.cancel(a.operation);
        assertTrue(sam.getScheduledAlarms().isEmpty());
        // The receiver is called directly instead of through a broadcast, so it runs at once with
        // no looper idle needed.
        new RebootBroadcastReceiver().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(sam.getScheduledAlarms().isEmpty());
    }
}
