package com.calsavik.calendartime

import android.content.Intent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.service.DataSyncService
import com.core.baselibrary.app.BaseAppConfig

/** On each return to the foreground, asks DataSyncService to pull the signed-in user's schedules. */
object SyncScheduler {
    fun sync() {
        val uid = BaseAppConfig.getUid()
        if (uid.isEmpty()) return
        val intent = Intent()
            .putExtra(DataSyncService.SYNC_TYPE_EXTRA, DataSyncService.PULL_SCHEDULE)
            .putExtra(DataSyncService.USER_UID_EXTRA, uid)
        DataSyncService.enqueue(ZjzyApplication.getContext(), intent)
    }
}
