/*
 * Syncs cached uncoming child records with the server. Both pull and push run on the shared
 * executor, and each is skipped while its previous future is still running. startSyncService can
 * also hand the work to DataSyncService under its own sync type. Failures in push and service
 * start are logged.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel

class UncomingChildSyncHandler : BaseSyncTask<UncomingChildModel>() {
    override fun startSyncService(uid: String) {
        try {
            val ctx = AppContextHolder.getContext()
            val i = Intent(ctx, DataSyncService::class.java)
            // "sync_uncom_child" selects this handler's kind of work inside the service.
            i.putExtra("sync_type", "sync_uncom_child"); i.putExtra("user_uid", uid)
            DataSyncService.enqueue(ctx, i)
        } catch (e: Exception) { ErrorLogger.log() }
    }
    override fun pullData(uid: String) {
        val f = pullFuture; if (f != null && !f.isDone) return
        pullFuture = AppExecutorHolder.executor.submit { pullUncomingChildData(uid) }
    }
    override fun pushData(uid: String) {
        val f = pushFuture; if (f != null && !f.isDone) return
        pushFuture = AppExecutorHolder.executor.submit { pushUncomingChildData(uid) }
    }
    /**
     * Only an unfinished push future is cancelled. A running pull keeps going.
     */
    override fun cancelSync() { pushFuture?.takeIf { !it.isDone }?.cancel(true) }
    override fun loadLocalData(): List<UncomingChildModel>? = DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)?.queryUnsynced()
    companion object {
        // The pull goes through the combined schedule and target endpoint rather than a
        // child-specific one.
        private fun pullUncomingChildData(uid: String) { ZHttpDataSync.pullScheduleAndTargetData(uid) }
        private fun pushUncomingChildData(uid: String) {
            try {
                val gson = Gson(); val list = UserCache.getUncomingChildren()
                // The list must be non-null here. Otherwise the exception is caught and logged,
                // and nothing is sent.
                val data = RemoteAllDataBean().also { it.todoChildrenlist = DataTransform.toRemoteChildren(list!!) }
                ZHttpDataSync.pushScheduleAndTargetData(uid, gson.toJson(data), todoChildrenlist = list)
            } catch (e: Exception) { ErrorLogger.log() }
        }
    }
}
