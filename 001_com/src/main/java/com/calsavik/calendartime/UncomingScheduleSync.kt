package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

class UncomingScheduleSync : BaseSyncTask<UncomingScheduleModel>() {
    override fun startSyncService(uid: String) {

        try {
            AppContextHolder.let {
                val intent = Intent(it.getContext(), DataSyncService::class.java).apply {
                    // This type string sends the service to this task and not to the other sync
                    // tasks.
                    putExtra("sync_type", "sync_uncoming_schedule")
                    putExtra("user_uid", uid)
                }
                DataSyncService.enqueue(it.getContext(), intent)
            }
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun loadLocalData(): List<UncomingScheduleModel>? {
        // Gives null if DatabaseManager returns no DAO, and otherwise the schedules not yet
        // synced.
        return DatabaseManager.getInstance().getDao(
            UncomingScheduleDao::class.java,
            UncomingScheduleModel::class.java
        )
            ?.getUnsyncedSchedules()
    }

    override fun pushData(uid: String) {
        // Returns at once while an earlier push is still running.
        if (pushFuture != null && pushFuture?.isDone == false) {
            return
        }
        pushFuture = ThreadUtils.runInBackground {
            try {
                val gson = Gson()
                val localData = UserCache.getUncomingSchedules()
                val remoteBean = RemoteAllDataBean().apply {
                    // localData!! throws when the cache holds nothing. The exception is caught
                    // below and logged, and nothing is sent.
                    todolist = DataTransform.toRemoteSchedules(localData!!)
                }
                val compressedData = gson.toJson(remoteBean)

                ZHttpDataSync.pushScheduleAndTargetData(
                    uid,
                    compressedData,
                    uncomingSchedules = localData
                )
            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }


    override fun pullData(uid: String) {
    }

    override fun cancelSync() {
        // Interrupts a push still in progress with cancel(true).
        if (pushFuture != null && pushFuture?.isDone == false) {
            pushFuture?.cancel(true)
        }
    }
}
