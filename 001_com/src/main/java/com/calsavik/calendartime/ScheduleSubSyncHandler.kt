/*
 * Uploads locally cached schedule sub records and can start the background sync service for them.
 * Pulling is a no-op here. Pushes run on the shared executor, and a new push is ignored while an
 * earlier push is still running. Every failure is only logged.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel

class ScheduleSubSyncHandler : BaseSyncTask<ScheduleSubModel>() {
    override fun startSyncService(uid: String) {
        try {
            val ctx = AppContextHolder.getContext()
            val i = Intent(ctx, DataSyncService::class.java)
            // The service tells the sync kind apart by the "sync_type" extra, and "user_uid"
            // carries the user.
            i.putExtra("sync_type", "sync_schedule_sub"); i.putExtra("user_uid", uid)
            DataSyncService.enqueue(ctx, i)
        } catch (e: Exception) { ErrorLogger.log() }
    }
    override fun pullData(uid: String) { }
    override fun pushData(uid: String) {
        // Reading the field once keeps the check and the isDone test on the same future.
        val f = pushFuture; if (f != null && !f.isDone) return
        pushFuture = AppExecutorHolder.executor.submit { pushScheduleSubData(uid) }
    }
    override fun cancelSync() { pushFuture?.takeIf { !it.isDone }?.cancel(true) }
    /**
     * Returns null when the DAO cannot be obtained.
     */
    override fun loadLocalData(): List<ScheduleSubModel>? = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)?.getNotSynced()
    companion object {
        private fun pushScheduleSubData(uid: String) {
            try {
                val gson = Gson(); val list = UserCache.getScheduleSubs()
                // The cached list is converted to its remote form, wrapped in RemoteAllDataBean,
                // and sent as JSON together with the original list.
                val data = RemoteAllDataBean().also { it.schedule_sub = DataTransform.toRemoteScheduleSubList(list) }
                ZHttpDataSync.pushScheduleAndTargetData(uid, gson.toJson(data), schedule_sub = list)
            } catch (e: Exception) { ErrorLogger.log() }
        }
    }
}
