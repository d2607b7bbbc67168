/*
 * Routes broadcasts to LocalCalendarService. sendLocalBroadcast aims an intent at this receiver,
 * and onReceive retargets the same intent to the service, counts it by its reload extra and
 * enqueues it as JobIntentService work.
 */
package com.calsavik.calendartime.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.app.ZjzyApplication

class LocalNotificationReceiver : BroadcastReceiver() {
    companion object {
        fun sendLocalBroadcast(intent: Intent?) {
            // A null intent becomes an empty Intent, so a broadcast is still sent.
            val ins = intent?: Intent()
            ins?.apply {
                setClassName(
                    ZjzyApplication.getContext(),
                    LocalNotificationReceiver::class.java.name
                )
            }
            ZjzyApplication.getContext().sendBroadcast(ins)
        }

    }
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            setClassName(
                ZjzyApplication.getContext(),
                LocalCalendarService::class.java.name
            )
        }
        // A missing reload extra counts as true, so the counts are keyed by the strings "true" and
        // "false".
        val reload = intent!!.getBooleanExtra("reload", true).toString()
        LocalCalendarService.getReceiveCounts()[reload] = (LocalCalendarService.getReceiveCounts()[reload] ?: 0) + 1
        Logger.log("localCalendar") {
            "onReceive->${LocalCalendarService.getReceiveCounts()[reload.toString()] ?: 0} $reload"
        }
        JobIntentService.enqueueWork(
            context!!,
            LocalCalendarService::class.java,
            LocalCalendarService.getJobId(), intent
        )
    }
}
