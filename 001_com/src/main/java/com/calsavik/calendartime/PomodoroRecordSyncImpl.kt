/*
 * Syncs pomodoro log records. startSyncService hands the work to DataSyncService, and pushData
 * uploads the cached logs through pushAllData on a background thread. loadLocalData prepares
 * unsynced DAO rows by setting their action fields. pushData and cancelSync share the inherited
 * pushFuture, so a new push is skipped while the previous one is unfinished and a running one can
 * be cancelled.
 */
package com.calsavik.calendartime

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel

class PomodoroRecordSyncImpl : BaseSyncTask<PomodoroLogModel>() {

    companion object {
        /**
         * Sends the cached logs as JSON inside a RemoteAllDataBean. With no cache, the JSON holds
         * an empty list and the list argument is null. Any exception is logged and swallowed.
         */
        fun pushAllData(uid: String) {
            try {
                val gson = Gson()
                val localData = UserCache.getPomodoroLogs()
                val remoteAllDataBean = RemoteAllDataBean()
                remoteAllDataBean.pomodorolog = localData ?: arrayListOf<Any>()
                val localScheduleAllJson = gson.toJson(remoteAllDataBean)
                ZHttpDataSync.pushScheduleAndTargetData(uid, localScheduleAllJson, pomodorolog = localData?.toMutableList())
            } catch (e: Exception) {
                ErrorLogger.log()
            }

        }
    }

    override fun startSyncService(uid: String) {
        try {
            val context: Context = AppContextHolder.getContext()

            val intent = Intent(context, DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_pomodoro_record")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(context, intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }

    }

    override fun pullData(uid: String) {

    }

    /**
     * Changes the entities in place: a deleteState of 1 becomes action del and anything else
     * becomes edit. Then state and deleteState are cleared, and a null type becomes 0.
     */
    override fun loadLocalData(): List<PomodoroLogModel>? {
        return DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java)?.getUnsyncedLogs()?.asSequence()?.map {
            val deleteState = it.deleteState
            if (deleteState != null && deleteState == 1) {
                it.action = "del"
            } else {
                it.action = "edit"
            }
            it.state = null
            it.deleteState = null
            it.type = it.type ?: 0
            it
        }?.toList()

    }

    override fun pushData(uid: String) {
        // If a push is still running, this call does nothing; a finished or absent push is
        // replaced.
        if (pushFuture != null) {
            val schedulerFuture = pushFuture
            if (schedulerFuture?.isDone == false) {
                return
            }
        }
        pushFuture = ThreadUtils.runInBackground(Runnable { PomodoroRecordSyncImpl.Companion.pushAllData(uid) })
    }

    override fun cancelSync() {
        if (pushFuture != null) {
            val schedulerFuture = pushFuture
            // Cancels with interruption unless the push was already cancelled.
            if (schedulerFuture?.isCancelled == false) {
                val schedulerFuture1 = pushFuture
                schedulerFuture1?.cancel(true)
            }
        }
    }

}
