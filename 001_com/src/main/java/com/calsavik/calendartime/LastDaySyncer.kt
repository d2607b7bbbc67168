/*
 * Sends countdown days that are not yet synced to the server; pulling needs no work here. pushData
 * runs push on a background thread, and the inherited pushFuture allows only one push at a time
 * and lets cancelSync interrupt it. startSyncService instead hands the same job to DataSyncService
 * as an intent.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel

/** Sync of anniversaries: pushes the unsynced ones under "lastday", as the pull reads them. */
class LastDaySyncer : BaseSyncTask<LastDayModel>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    /**
     * Only rows the DAO reports as unsynced are sent.
     */
    override fun loadLocalData(): List<LastDayModel>? =
        DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java).getUnsyncedLastDays()

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        // Keeping the future lets a later pushData or cancelSync see whether this push is still
        // running.
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.SYNC_LAST_DAY)
            intent.putExtra("user_uid", uid)
            // The intent carries the sync type and the uid. If enqueueing fails, the error is
            // logged and not thrown.
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        // A push that was already cancelled returns early; otherwise cancel(true) also interrupts
        // a running thread.
        if (pushFuture != null && pushFuture!!.isCancelled) return
        pushFuture?.cancel(true)
    }

    private fun push(uid: String) {
        try {
            // A null or empty list returns without any request.
            val list = loadLocalData()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val bean = RemoteAllDataBean()
            // The records go to the server as the "lastday" field of the JSON body, and the model
            // list is passed to the call as well.
            bean.lastday = DataTransform.toRemoteLastDayList(list)
            ZHttpDataSync.pushScheduleAndTargetData(uid, Gson().toJson(bean), lastDays = list)
        } catch (e: Exception) {
            // Errors are logged and swallowed, so the background job ends quietly.
            ErrorLogger.log()
        }
    }
}
