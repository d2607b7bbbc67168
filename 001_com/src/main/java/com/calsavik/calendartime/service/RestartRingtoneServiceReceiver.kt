package com.calsavik.calendartime.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Woken by the alarm RingtoneService sets when its task is removed: restarts the long reminder ringing if alarms remain. */
class RestartRingtoneServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.calsavik.calendartime.RESTART_SERVICE") RingtoneService.restartIfNeeded()
    }
}
