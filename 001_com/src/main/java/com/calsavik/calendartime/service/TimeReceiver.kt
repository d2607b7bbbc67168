package com.calsavik.calendartime.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** TimeService's clock receiver: each minute tick runs the normal check; a clock change re-arms the next alarm and rechecks. */
class TimeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_TICK -> TimeService.instance?.startNormalCheck()
            Intent.ACTION_TIME_CHANGED -> {
                TimeService.scheduleNextAlarm(true)
                TimeService.instance?.startSync()
            }
        }
    }
}
