/*
 * Uploads the user's target sort order to the server and can start the background sync service for
 * it. pushData runs at most one upload at a time by keeping its future in pushFuture, and
 * cancelSync stops that future. The upload reads the sort list from UserCache and turns it into a
 * RemoteAllDataBean. It then serializes that with Gson and passes both the JSON and the list to
 * ZHttpDataSync. Pulling needs no work here.
 */
package com.calsavik.calendartime

import android.content.Intent

import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.target.dao.TargetSortDao
import com.calsavik.calendartime.ui.target.model.TargetSortModel

class TargetSortSyncTask : BaseSyncTask<TargetSortModel>() {

    override fun pullData(uid: String) {
        // 无需额外预处理
    }

    override fun loadLocalData(): List<TargetSortModel>? {
        return DatabaseManager.getInstance()
            .getDao(TargetSortDao::class.java, TargetSortModel::class.java)
            ?.getUnsynced()
    }

    override fun pushData(uid: String) {
        // While a push is still running, this call does nothing. Once that push has finished or
        // been cancelled, a new one starts.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground {
            pushSortAndTargets(uid)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_sort_target")
            intent.putExtra("user_uid", uid)
            com.calsavik.calendartime.service.DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            // A failure to enqueue is only logged, and the caller gets no signal.
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        if (pushFuture != null && pushFuture!!.isCancelled) {
            return
        }
        pushFuture?.cancel(true)
    }

    companion object {
        private fun pushSortAndTargets(uid: String) {
            try {
                val request = Gson()
                val bean = RemoteAllDataBean()
                // With no cached list, nothing is sent; an empty list is still converted and
                // pushed.
                val list = UserCache.getTargetSorts() ?: return
                bean.targetsortlist = DataTransform.toRemoteSortList(list)
                val data = request.toJson(bean)
                ZHttpDataSync.pushScheduleAndTargetData(uid, data, sortedTargetList = list)
            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }
}
