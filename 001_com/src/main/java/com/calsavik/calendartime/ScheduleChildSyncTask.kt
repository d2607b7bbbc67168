/*
 * Sends the schedule sub-items held in UserCache to the server as Gson JSON of a
 * RemoteAllDataBean, on a background thread, or hands the work to DataSyncService. pullData does
 * nothing, pushData starts a push only when none is running (tracked in pushFuture), and
 * cancelSync cancels the running one. loadLocalData reads the unsynced rows from ScheduleChildDao.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/** Sync of schedule sub-items (children): pushes the unsynced ones under "listingChildrenlist". */
class ScheduleChildSyncTask : BaseSyncTask<ScheduleChildModel>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    override fun loadLocalData(): List<ScheduleChildModel>? =
        DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).unsyncedMemos

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    /**
     * Enqueues DataSyncService work with sync_type SYNC_SCHEDULE_CHILD and the uid; a failure to
     * enqueue is logged and not rethrown.
     */
    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.SYNC_SCHEDULE_CHILD)
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    /**
     * A push already cancelled is left alone; with no push started, the ?. call does nothing.
     */
    override fun cancelSync() {
        if (pushFuture != null && pushFuture!!.isCancelled) return
        pushFuture?.cancel(true)
    }

    private fun push(uid: String) {
        try {
            // Nothing is sent when the cache has no children (null or empty); toMutableList sends
            // a copy, so later cache changes do not alter it.
            val list = UserCache.getScheduleChildren()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val bean = RemoteAllDataBean()
            bean.listingChildrenlist = DataTransform.toRemoteChildList(list)
            // The children go twice: as JSON under listingChildrenlist and as the
            // listingChildrenlist argument of the push call.
            ZHttpDataSync.pushScheduleAndTargetData(uid, Gson().toJson(bean), listingChildrenlist = list)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
