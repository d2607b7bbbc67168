/*
 * Syncs sort-schedule child records with the server as a BaseSyncTask. startSyncService hands the
 * work to DataSyncService under a type string and user uid. The push and pull methods each run one
 * background task at a time, tracked by pushFuture and pullFuture. A push serializes the cached
 * children into a RemoteAllDataBean and sends both the JSON and the raw list.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.SortScheduleChildDao
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel

class SortScheduleChildSync : BaseSyncTask<SortScheduleChildModel>() {

    override fun startSyncService(uid: String) {

        try {
            AppContextHolder.let {
                // The "sync_type" extra tells DataSyncService which task to run. Any failure while
                // enqueueing is logged and not thrown.
                val intent = Intent(it.getContext(), DataSyncService::class.java).apply {
                    putExtra("sync_type", "sync_sort_schedule_child")
                    putExtra("user_uid", uid)
                }
                DataSyncService.enqueue(it.getContext(), intent)
            }
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    /**
     * Returns null when DatabaseManager provides no DAO, and otherwise the records not yet synced.
     */
    override fun loadLocalData(): List<SortScheduleChildModel>?{
        return DatabaseManager.getInstance().getDao(
            SortScheduleChildDao::class.java,
            SortScheduleChildModel::class.java
        )?.getNotSynced()
    }

    override fun pushData(uid: String) {
        // A push still running makes this call return, so two pushes never overlap.
        if (pushFuture != null && pushFuture?.isDone == false) {
            return
        }
        pushFuture = ThreadUtils.runInBackground {
            try {
                val gson = Gson()
                val localData = UserCache.getSortScheduleChildren()
                val remoteBean = RemoteAllDataBean().apply {
                    // A null cache throws here and goes to the catch, which only logs it.
                    sortedListingChildrenlist = DataTransform.toRemoteSortScheduleChildList(localData!!)
                }
                val compressedData = gson.toJson(remoteBean)

                ZHttpDataSync.pushScheduleAndTargetData(
                    uid,
                    compressedData,
                    sortedListingChildrenlist = localData
                )
            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }

    override fun pullData(uid: String) {
        if (pullFuture != null && pullFuture?.isDone == false) {
            return
        }
        pullFuture = ThreadUtils.runInBackground {
            // Pulls through the shared schedule-and-target endpoint.
            ZHttpDataSync.pullScheduleAndTargetData(uid)
        }
    }

    override fun cancelSync() {
        if (pushFuture != null && pushFuture?.isDone == false) {
            // cancel(true) interrupts the running push thread. A finished push is left as it is.
            pushFuture?.cancel(true)
        }
    }
}
