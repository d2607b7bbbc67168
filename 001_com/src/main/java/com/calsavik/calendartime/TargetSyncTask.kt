/*
 * Syncs goals to the server. pushData starts a background push unless the inherited pushFuture is
 * still running. The push serializes the cached targets into a RemoteAllDataBean with Gson and
 * uploads them. cancelSync interrupts that pending push. startSyncService hands target sync to
 * DataSyncService by intent, and loadLocalData reads unsynced targets from the local database.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel

/**
 * 目标同步任务
 */
class TargetSyncTask : BaseSyncTask<TargetModel>() {

    companion object {

        /**
         * Any exception, including a null target cache hitting the !!, is caught and logged, so a
         * failed push never reaches the background thread.
         */
        private fun pushSchedule(uid: String) {
            try {
                var gson = Gson()
                val allTargets = UserCache.getTargets()
                val remoteAllData = RemoteAllDataBean()
                remoteAllData.setTlist(DataTransform.toRemoteTargets(allTargets!!))
                val jsondata = gson.toJson(remoteAllData)
                ZHttpDataSync.pushScheduleAndTargetData(
                    uid, jsondata!!, null, null, null, allTargets
                )
            } catch (e: java.lang.Exception) {
                ErrorLogger.log()
            }
        }
    }

    override fun cancelSync() {
        // Cancels only a future that exists and is not already cancelled; true allows the running
        // push thread to be interrupted.
        if (pushFuture != null && pushFuture?.isCancelled == false) {
            pushFuture?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            // The intent carries sync_type "sync_target" and the user id, which the service reads
            // to choose what to sync.
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_target")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: java.lang.Exception) {
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    @Synchronized
    override fun loadLocalData(): List<TargetModel> =
        DatabaseManager.getInstance().getDao(
            TargetDao::class.java,
            TargetModel::class.java
        ).getUnsyncedTargets()

    override fun pushData(uid: String) {
        // A push still in progress makes this call a no-op, so this method never starts a second
        // push while one is running.
        if (pushFuture != null && pushFuture?.isDone == false) {
            return
        }
        pushFuture = ThreadUtils.runInBackground(Runnable {
            pushSchedule(uid)
        })
    }
}
