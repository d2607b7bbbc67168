package com.calsavik.calendartime.service

import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.SafeJobIntentService
import com.calsavik.calendartime.app.ZjzyApplication
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the reminder scheduler in step with the stored alarms: after data changes it re-arms the next alarm
 * and reruns the due-alarm check of [TimeService] (as job work, off the main thread).
 */
class LocalCalendarService : SafeJobIntentService() {
    companion object instance {
        private const val JOB_ID = 1985
        private val receiveCounts = ConcurrentHashMap<String, Int>()

        /** Set once the app is up (TimeService started or a screen shown); before that refreshes are dropped. */
        @Volatile
        var syncEnabled = false

        fun getJobId() = JOB_ID

        fun getReceiveCounts(): MutableMap<String, Int> = receiveCounts

        fun start() {
            syncEnabled = true
            refresh(true)
        }

        /** Queues a refresh; [reload] also re-arms the next alarm from the stored ones. */
        @JvmOverloads
        fun refresh(reload: Boolean = true) {
            if (!syncEnabled) return
            val context = ZjzyApplication.getApp()
            JobIntentService.enqueueWork(context, LocalCalendarService::class.java, JOB_ID, Intent().putExtra("reload", reload))
        }

        /** Re-arms the next alarm (the earlier of the next reminder and the next snooze) from the stored ones at once. */
        fun refreshAlarms(reload: Boolean) = TimeService.scheduleNextAlarm(true)

        fun syncLocalCalendar(reload: Boolean) = refresh(reload)

        fun startSync() {
            TimeService.instance?.startSync()
        }
    }

    override fun onHandleWork(intent: Intent) {
        if (intent.getBooleanExtra("reload", true)) TimeService.scheduleNextAlarm(true)
        TimeService.instance?.startSync()
    }
}
