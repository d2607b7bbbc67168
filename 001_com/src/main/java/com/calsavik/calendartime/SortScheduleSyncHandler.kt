/*
 * Pushes the cached per-day schedule orders to the server on a background thread, and queues the
 * sort-schedule sync in DataSyncService. A single future holds the push in flight; pushData checks
 * it and cancelSync cancels it.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleDao
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel

/** Sync of the schedule orders per day: pushes the unsynced ones under "sortedlistinglist". */
class SortScheduleSyncHandler : BaseSyncTask<SortScheduleModel>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    override fun loadLocalData(): List<SortScheduleModel>? =
        DatabaseManager.getInstance().getDao(SortScheduleDao::class.java, SortScheduleModel::class.java).queryUnsynced()

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    /**
     * Any failure while building or queuing the service intent is logged, not thrown.
     */
    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.SYNC_SORT_SCHEDULE)
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        // cancel(true) lets a running push be interrupted; a future that is already cancelled is
        // left alone.
        if (pushFuture != null && pushFuture!!.isCancelled) return
        pushFuture?.cancel(true)
    }

    private fun push(uid: String) {
        try {
            // An absent or empty cache ends the push with nothing sent.
            val list = UserCache.getSortSchedules()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val bean = RemoteAllDataBean()
            // The records are sent twice over: converted to JSON under sortedlistinglist, and as
            // the list itself. Any exception is logged.
            bean.sortedlistinglist = DataTransform.toRemoteSortScheduleList(list)
            ZHttpDataSync.pushScheduleAndTargetData(uid, Gson().toJson(bean), sortedlistinglist = list)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
