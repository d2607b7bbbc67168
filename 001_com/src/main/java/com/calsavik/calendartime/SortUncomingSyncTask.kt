/*
 * Syncs the sort order of to-do child items for a user. Unsynced rows come from the DAO, a
 * DataSyncService job is queued with the sync type and uid, and pull and push each run as a single
 * background future. Push reads its items from UserCache, wraps them in a RemoteAllDataBean and
 * sends the Gson JSON; cancelSync stops only the push.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingChildDao
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel

/**
 * 待办子项排序同步任务
 */
class SortUncomingSyncTask : BaseSyncTask<SortUncomingChildModel>() {

    override fun loadLocalData(): List<SortUncomingChildModel>? {
        // Returns null when the DAO cannot be obtained.
        val dao = DatabaseManager.getInstance().getDao(SortUncomingChildDao::class.java, SortUncomingChildModel::class.java)
        return dao?.queryUnsynced()
    }

    override fun cancelSync() {
        // Cancellation is requested only while the push is still running.
        if (pushFuture != null && !pushFuture!!.isDone) {
            // Passing true lets a push thread that is already running be interrupted.
            pushFuture?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        // Failures while building or queueing the intent are logged and swallowed, so no sync job
        // is started.
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_sort_uncom_child")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
        // A new pull starts only when none exists or the last one is done, so a call made while
        // one runs is ignored; pushData uses the same guard.
        if (pullFuture == null || (pullFuture != null && pullFuture!!.isDone)) {
            pullFuture = ThreadUtils.runInBackground { pullRemoteData(uid) }
        }
    }

    private fun pullRemoteData(uid: String) {
        ZHttpDataSync.pullScheduleAndTargetData(uid)
    }

    override fun pushData(uid: String) {
        if (pushFuture == null || (pushFuture != null && pushFuture!!.isDone)) {
            pushFuture = ThreadUtils.runInBackground { pushLocalSortData(uid) }
        }
    }

    private fun pushLocalSortData(uid: String) {
        try {
            val gson = Gson()
            val models = UserCache.getSortUncomingChildren()?.toMutableList()
            //组合成一个实体类
            val dataBean = RemoteAllDataBean()
            // A null cache makes models!! throw; the catch logs it and nothing is pushed.
            dataBean.sortedTodoChildrenlist = DataTransform.toRemoteSortUncomingChildList(models!!)
            val json = gson.toJson(dataBean)
            // The untransformed models are passed along with the JSON.
            ZHttpDataSync.pushScheduleAndTargetData(uid, json!!, sortedTodoChildrenlist = models)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
