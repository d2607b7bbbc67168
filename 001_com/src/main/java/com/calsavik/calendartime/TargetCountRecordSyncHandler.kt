/*
 * Uploads the cached target count records to the server as JSON in the tcountrulelist field of a
 * RemoteAllDataBean. pushData runs the work on a background thread and holds the returned future
 * in the base class, so only one push runs at a time and cancelSync can interrupt it.
 * startSyncService routes the same upload through DataSyncService with its own sync_type.
 * loadLocalData reads the records the DAO reports as unsynced.
 */
package com.calsavik.calendartime

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel

/**
 * 目标计数记录同步处理器
 */
class TargetCountRecordSyncHandler : BaseSyncTask<TargetCountRecordModel>() {
    override fun pushData(uid: String) {
        // While an earlier push is unfinished, this call returns without queuing another.
        if (getFuture() != null && getFuture()?.isDone == false) {
            return
        }
        setFuture(ThreadUtils.runInBackground {
            pushSyncData(uid)
        })
    }

    private fun pushSyncData(uid: String) {
        try {
            val gson = Gson()
            val modelList = UserCache.getTargetCountRecords()
            val remoteAllDataBean = RemoteAllDataBean()
            // If the cache returns null, !! throws, and the catch logs it without uploading.
            remoteAllDataBean.tcountrulelist = DataTransform.toRemoteTargetCountRecords(modelList!!)
            var json = gson.toJson(remoteAllDataBean)
            // The record list is the eighth argument, after uid, json and five nulls, which
            // differs from the schedule tag and config handlers.
            ZHttpDataSync.pushScheduleAndTargetData(uid, json!!, null, null,
                null, null, null, modelList)
        } catch (e: Exception) {
            Log.e("TargetCountRecordSync", "Target count record push failed", e)
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    override fun loadLocalData(): List<TargetCountRecordModel>? {
        val targetCountRecordDao = DatabaseManager.getInstance().getDao(
            TargetCountRecordDao::class.java,
            TargetCountRecordModel::class.java
        )
        // Only records the DAO reports as unsynced are returned.
        return targetCountRecordDao.getUnsyncedRecords()
    }

    override fun cancelSync() {
        if (getFuture() != null && getFuture()?.isCancelled == false) {
            // The check skips futures that are already cancelled; true allows a running upload to
            // be interrupted.
            getFuture()?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            // This type string and the uid are the only extras the service is given.
            intent.putExtra("sync_type", "sync_target_count_record")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
