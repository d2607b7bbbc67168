/*
 * Uploads the recycle bin rows still marked unsynced, and queues a background service job that
 * pulls the recycle bin. pushData runs the upload on a background thread and keeps its future in
 * pushFuture, which cancelSync uses to stop it.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
/** Sync of the recycle bin: pushes the unsynced rows under "recycleBin" in the form DataTransform.toLocalRecycleBin reads. */
class RecycleBinSyncHandler : BaseSyncTask<RecycleBinModel>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    override fun loadLocalData(): List<RecycleBinModel>? =
        DatabaseManager.getInstance().getDao(RecycleBinDao::class.java, RecycleBinModel::class.java).query(RecycleBinModel().apply { state = SyncState.NO_SYNC.value })

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.PULL_RECYCLE_BIN)
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        // A future that is already cancelled is left alone. Otherwise a running push is
        // interrupted, because cancel is called with true.
        if (pushFuture != null && pushFuture!!.isCancelled) return
        pushFuture?.cancel(true)
    }

    private fun push(uid: String) {
        try {
            // A null result ends the push, as an empty list does on the next line, so no request
            // goes out with nothing to upload.
            val list = loadLocalData()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val gson = Gson()
            val json = JsonObject().apply { add("recycleBin", gson.toJsonTree(DataTransform.toRemoteRecycleBinList(list))) }
            ZHttpDataSync.pushScheduleAndTargetData(uid, gson.toJson(json), recycleBin = list)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
