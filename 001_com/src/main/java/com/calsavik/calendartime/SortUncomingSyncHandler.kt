/*
 * Syncs sort-uncoming items for a user. loadLocalData reads the rows not yet synced through the
 * DAO. pushData serialises the list cached in UserCache into a RemoteAllDataBean as JSON and posts
 * it on a background thread. startSyncService sends DataSyncService an intent tagged with the sync
 * type and uid. pushFuture is the state they share: pushData starts nothing while an earlier push
 * is unfinished, and cancelSync interrupts one. pullData does nothing.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.SortUncomingDao
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel

/**
 * 将 SortUncoming 数据从本地同步到服务端
 */
class SortUncomingSyncHandler : BaseSyncTask<SortUncomingModel>() {

    /**
     * 从本地读取 SortUncoming 数据
     */
    override fun loadLocalData(): List<SortUncomingModel>? {
        val dao = DatabaseManager.getInstance().getDao(
            SortUncomingDao::class.java,
            SortUncomingModel::class.java
        )
        // When the DAO lookup yields null, the safe call returns null rather than an empty list.
        return dao?.listNoSyncSortUncoming()
    }

    override fun cancelSync() {
        if (pushFuture != null) {
            // cancel(true) lets a running push be interrupted; a future that has already finished
            // is left as it is.
            if (pushFuture?.isCancelled == false) pushFuture?.cancel(true)
        }
    }

    override fun pullData(uid: String) {

    }

    override fun pushData(uid: String) {
        // At most one push is in flight, so a call made while the previous future is not done
        // returns without queuing anything.
        if (pushFuture != null && !pushFuture!!.isDone) {
            return
        }
        pushFuture = ThreadUtils.runInBackground { // <-- WORKING THREAD
            try {
                val gson = Gson()

                val sortUncomingList = UserCache.getSortUncomings()
                val allDataBean = RemoteAllDataBean()
                // A null cache makes the !! throw inside the try, so that push is logged and
                // dropped instead of crashing the worker thread.
                allDataBean.setSortedtodolist(DataTransform.toRemoteSortUncomingList(sortUncomingList!!))
                val selAllDataJson = gson.toJson(allDataBean)
                // The same cached list goes out twice: once inside the JSON body and once as the
                // sortedtodolist argument.
                ZHttpDataSync.pushScheduleAndTargetData(
                    uid, selAllDataJson,
                    sortedtodolist = sortUncomingList
                )

            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val appContextHolder = AppContextHolder
            val syncIntent =
                Intent(appContextHolder.getContext(), DataSyncService::class.java)
            syncIntent.putExtra(
                "sync_type", "sync_sort_uncoming"
            )
            syncIntent.putExtra("user_uid", uid)
            DataSyncService.enqueue(appContextHolder.getContext(), syncIntent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

}
