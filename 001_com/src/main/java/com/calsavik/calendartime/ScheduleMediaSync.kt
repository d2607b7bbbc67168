/*
 * Syncs schedule media records. startSyncService enqueues a DataSyncService job tagged
 * "sync_schedule_media" with the user uid. pushData runs the upload on a background thread and
 * keeps its future, which lets cancelSync stop it. loadLocalData reads unsynced rows from the DAO,
 * and pullData has no preparation to do.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel

/**
 * 日程多媒体同步任务
 */
class ScheduleMediaSync : BaseSyncTask<ScheduleMediaModel>() {

    /**
     * Serializes every cached schedule media record into a RemoteAllDataBean and pushes it with
     * the raw list; a null cache makes the assertion throw, and the exception is caught and
     * logged.
     */
    private fun pushScheduleMediaData(uid: String) {
        try {
            val gson = Gson()
            val listModel = UserCache.getScheduleMedias()
            val bean = RemoteAllDataBean()
            bean.listingmultimedialist = DataTransform.toRemoteMediaList(listModel!!)
            val data = gson.toJson(bean)
            ZHttpDataSync.pushScheduleAndTargetData(uid, data, scheduleMedias = listModel)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        // Cancels only a future that exists and is not already cancelled; true allows an already
        // running upload to be interrupted.
        if (getFuture() != null) {
            val future = getFuture()
            if (future != null && !future.isCancelled) {
                getFuture()?.cancel(true)
            }
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_schedule_media")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) { /* 多媒体无额外准备 */ }

    override fun loadLocalData(): List<ScheduleMediaModel>? {
        val dao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        // Returns null when the DAO cannot be obtained.
        return dao?.queryUnsynced()
    }

    override fun pushData(uid: String) {
        // 已有任务在跑则跳过
        if (getFuture() == null || getFuture()!!.isDone) {
            setFuture(ThreadUtils.runInBackground { pushScheduleMediaData(uid) })
        }
    }
}
