/*
 * Uploads schedule operate records. pushData starts a background job that reads the records from
 * UserCache, converts them into the sp field of a RemoteAllDataBean, serializes that with Gson and
 * passes both the JSON and the record list to ZHttpDataSync. pushFuture holds that job, so later
 * push requests are dropped while it runs, and cancelSync can interrupt it. pullData is empty, so
 * this task never downloads. startSyncService queues DataSyncService with this task's sync type
 * and the uid.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel

/**
 * 详细说明：同步调度操作记录
 */
class ScheduleOperateRecordSyncTask: BaseSyncTask<ScheduleOperateRecordModel>() {
    companion object {
        private fun pushOperateRecords(uid: String) {
            try {
                val gson = Gson()
                val scheduleRecords = UserCache.getScheduleOperateRecords()
                val remote = RemoteAllDataBean()
                // A null cache result makes the !! throw here; the catch below logs it, and
                // nothing is sent.
                remote.sp = DataTransform.toRemoteRecordList2(scheduleRecords!!)
                val json = gson.toJson(remote)
                // Only the JSON and the record list in the last argument are supplied; every slot
                // in between is null.
                ZHttpDataSync.pushScheduleAndTargetData(uid, json, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, scheduleRecords)
            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }

    override fun cancelSync() {
        // Unlike the other guards, this checks isCancelled rather than isDone; cancelling a future
        // that has already finished has no effect.
        if (pushFuture != null && pushFuture?.isCancelled == false) {
            pushFuture?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val contextHolder = AppContextHolder
            val intent = Intent(contextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_sc_operate_record")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(contextHolder.getContext(), intent)
        } catch (e: Exception){
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    /**
     * Reads the unsynced records from the DAO, or returns null when no DAO is available.
     */
    override fun loadLocalData(): List<ScheduleOperateRecordModel>? {
        val dao = DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
        return dao?.listUnsynced()
    }

    override fun pushData(uid: String) {
        // A null or finished future lets a new push start; a push still in progress makes this
        // call do nothing.
        if (pushFuture != null && pushFuture?.isDone == false) {
            return
        }
        pushFuture = ThreadUtils.runInBackground {
            pushOperateRecords(uid)
        }
    }

}
