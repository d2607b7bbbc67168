/*
 * Syncs schedule personnel finished states to the server. pushData starts a background push unless
 * one is still running, and keeps the handle in pushFuture, which cancelSync also uses. The push
 * reads the cached states, wraps them in a RemoteAllDataBean and sends it through ZHttpDataSync as
 * Gson JSON. startSyncService instead queues the work on DataSyncService. loadLocalData reads
 * unsynced states from the DAO, and pullData does nothing.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel

class SchedulePersonnelFinishedSyncHandler : BaseSyncTask<SchedulePersonnelFinishedStateModel>() {

    private fun pushPersonnelFinishedState(uid: String) {
        try {
            val gson = Gson()
            val personFinishedList = UserCache.getSchedulePersonFinishedStates()

            val allData = RemoteAllDataBean()
            // A null cache makes the non-null assertion throw, and the catch below only logs it,
            // so nothing is pushed.
            allData.sd = DataTransform.toRemotePersonFinishedList(personFinishedList!!)

            val allDataJson = gson.toJson(allData)
            ZHttpDataSync.pushScheduleAndTargetData(
                uid = uid,
                jsonPush = allDataJson!!,
                sd = personFinishedList
            )
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        // Cancellation is requested only when a future exists and is not already cancelled.
        if (pushFuture?.isCancelled == false) {
            pushFuture?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val serviceIntent = Intent(AppContextHolder.getContext(), DataSyncService::class.java).apply {
                // The intent extras use literal keys and values, so whatever reads them must match
                // these strings exactly.
                putExtra("sync_type", "sync_sc_person_finish_state")
                putExtra("user_uid", uid)
            }
            DataSyncService.enqueue(AppContextHolder.getContext(), serviceIntent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    override fun loadLocalData(): List<SchedulePersonnelFinishedStateModel>? {
        // The safe call returns null when getDao yields no DAO.
        return DatabaseManager.getInstance()
            .getDao(
                SchedulePersonnelFinishedStateDao::class.java,
                SchedulePersonnelFinishedStateModel::class.java
            )
            ?.getUnsyncedStates()
    }

    override fun pushData(uid: String) {
        // A push still in progress is not started a second time
        if (pushFuture == null || (pushFuture != null && pushFuture!!.isDone)) {
            // Storing the returned future lets later pushData and cancelSync calls see the running
            // push.
            pushFuture = ThreadUtils.runInBackground(Runnable {
                pushPersonnelFinishedState(uid)
            })
        }
    }
}
