/*
 * Syncs list-sort base data for a user. startSyncService hands the work to DataSyncService as an
 * Intent, pushData serialises the cached sorts and sends them on a background thread, and
 * cancelSync interrupts that push. The pushFuture field ties pushData and cancelSync together, and
 * pulling does nothing for this task.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel

/**
 * 任务基础属性同步
 */
class SortBaseSyncTask : BaseSyncTask<ListSortModel>() {

    override fun cancelSync() {
        if (pushFuture != null && pushFuture?.isCancelled == false) {
            pushFuture?.cancel(true)      //cancel 如果该任务正在执行，是否要中断线程 true会将线程中断
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val mainService =
                Intent(
                    AppContextHolder.getContext(),
                    com.calsavik.calendartime.service.DataSyncService::class.java
                )
            mainService.putExtra("sync_type", "sync_sort_base")
            mainService.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), mainService)
        } catch (e: Exception) {
            // Any failure building or enqueuing the Intent is logged and swallowed.
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    /**
     * Returns only the sorts the DAO reports as unsynced, or null when no DAO is available.
     */
    override fun loadLocalData(): List<ListSortModel>? {
        val mgr = DatabaseManager.getInstance()
        val dao = mgr.getDao(BaseListSortDao::class.java, ListSortModel::class.java)
        return dao?.getUnsyncedSorts()
    }

    override fun pushData(uid: String) {
        if (pushFuture == null || pushFuture?.isDone == true) {
            // A new push starts only when there is none yet or the previous one is done, so calls
            // made while a push is in flight are ignored.
            pushFuture = ThreadUtils.runInBackground { pushSortBaseData(uid) }
        }
    }

    companion object {

        /**
         * 推送 列表排序基础数据 到服务器
         */
        fun pushSortBaseData(uid: String) {
            try {
                val gson = Gson()
                val list = UserCache.getPomodoroSorts()
                val wp: RemoteAllDataBean = RemoteAllDataBean()
                // A null cached list ends the push without sending anything, while an empty list
                // is still sent.
                if (list != null) {
                } else {
                    return
                }
                wp.setBaseSortedListingList(DataTransform.toRemoteSortList2(list))
                val sendMsg = gson.toJson(wp)
                // The JSON body carries the converted remote list, and the original list is also
                // passed as baseSortList.
                ZHttpDataSync.pushScheduleAndTargetData(
                    uid,
                    sendMsg,
                    baseSortList = list
                )
            } catch (e: Exception) {
                ErrorLogger.log()
            }

        }
    }
}
