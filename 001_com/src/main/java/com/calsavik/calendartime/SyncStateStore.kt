package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** Remembers, per user, when a full pull of the schedules was last asked for. */
object SyncStateStore {
    @JvmStatic
    fun update(uid: String) {
        SpManager.setCommontLong("sync_pull_requested_$uid", System.currentTimeMillis())
    }
}
