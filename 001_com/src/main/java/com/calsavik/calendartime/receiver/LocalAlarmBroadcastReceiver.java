/*
 * Receives each alarm broadcast and forwards its intent straight to LocalAlarmService's job queue,
 * so the handling runs there rather than in onReceive.
 */
package com.calsavik.calendartime.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calsavik.calendartime.service.LocalAlarmService;

public class LocalAlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalAlarmService.enqueue(context, intent);
    }
}
