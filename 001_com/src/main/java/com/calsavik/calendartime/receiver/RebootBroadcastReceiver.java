/*
 * Restores persisted alarms after a reboot. AlarmScheduleService enables this receiver when it
 * stores an alarm id and disables it once no stored ids remain. On BOOT_COMPLETED the receiver
 * rebuilds the stored alarms from SharedPreferences.
 */
package com.calsavik.calendartime.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calsavik.calendartime.service.AlarmScheduleService;

public class RebootBroadcastReceiver extends BroadcastReceiver {
    public static void setReceiverEnabled(Context context, int newState) {
        ComponentName receiver = new ComponentName(context, RebootBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();
        // DONT_KILL_APP keeps the app process alive while the component state changes.
        pm.setComponentEnabledSetting(receiver, newState, PackageManager.DONT_KILL_APP);
    }

    public static void enableReceiver(Context context) {
        setReceiverEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableReceiver(Context context) {
        setReceiverEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Log.i("AlarmService", "Rescheduling after boot!");
            AlarmScheduleService.rescheduleFromPrefs(context);
        }
    }
}
