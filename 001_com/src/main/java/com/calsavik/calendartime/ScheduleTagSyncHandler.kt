/*
 * Uploads the cached schedule tag types to the server as JSON in the sclist field of a
 * RemoteAllDataBean. pushData runs the upload on a background thread and stores its future through
 * the base class, so cancelSync can stop it and no second push starts while one is running.
 * startSyncService hands the work to DataSyncService instead. loadLocalData reads the tags listed
 * for sync from the database.
 */
package com.calsavik.calendartime

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/**
 * 计划标签同步处理器
 */
class ScheduleTagSyncHandler : BaseSyncTask<ScheduleTagTypeModel>() {
    override fun pushData(uid: String) {
        // A push is skipped only while an earlier one is still running; with no future, or a
        // finished one, a new upload starts.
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
            val modelList = UserCache.getScheduleTagTypes()
            val remoteAllDataBean = RemoteAllDataBean()
            // If the cache is null, !! throws and the catch below logs it, so nothing is uploaded.
            remoteAllDataBean.sclist = DataTransform.toRemoteTagTypeList(modelList!!)
            var json = gson.toJson(remoteAllDataBean)
            // The tag list goes in the fifth argument, after uid, json and two nulls; the other
            // handlers put their lists in later positions.
            ZHttpDataSync.pushScheduleAndTargetData(uid,
                json!!, null, null,
                modelList)
        } catch (e: Exception) {
            Log.e("ScheduleTagSyncHandler", "Schedule tag push failed", e)
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    override fun loadLocalData(): List<ScheduleTagTypeModel>? {
        val scheduleTagTypeDao = DatabaseManager.getInstance().getDao(
            ScheduleTagTypeDao::class.java,
            ScheduleTagTypeModel::class.java
        )
        return scheduleTagTypeDao.listForSync()
    }

    override fun cancelSync() {
        if (getFuture() != null && getFuture()?.isCancelled == false) {
            // cancel(true) also interrupts the upload thread if it is mid-run.
            getFuture()?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            // This sync_type value is what separates this request from the other handlers'
            // requests to the same service.
            intent.putExtra("sync_type", "sync_schedule_tag")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
