/*
 * Syncs schedules in both directions. pullData and pushData each start a background job and keep
 * its future in pullFuture or pushFuture. A new request of either kind is ignored while its
 * previous job is unfinished. The push job reads schedules from UserCache, converts them into the
 * slist field of a RemoteAllDataBean, serializes them with Gson and sends the JSON together with
 * the schedule list. The pull job delegates entirely to ZHttpDataSync. cancelSync interrupts
 * whichever jobs are still running. startSyncService queues DataSyncService with the schedule sync
 * type and the uid instead.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * 详细说明：同步调度
 */
class ScheduleSyncTask : BaseSyncTask<ScheduleModel>(){
    companion object {
        private fun pullScheduleData(uid: String) {
            ZHttpDataSync.pullScheduleAndTargetData(uid)
        }

        private fun pushScheduleData(uid: String) {
            try {
                val gson = Gson()
                val schedules = UserCache.getSchedules()
                val remote = RemoteAllDataBean()
                // If the cache returns null, the !! throws; the catch below logs it, and the push
                // is skipped.
                remote.slist = DataTransform.toRemoteScheduleList(schedules!!)
                val json = gson.toJson(remote)
                // toMutableList hands over a new list rather than the cached one.
                ZHttpDataSync.pushScheduleAndTargetData(uid, json, schedules.toMutableList())
            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }

    override fun pullData(uid: String) {
        // The push guard below follows the same rule: a null or finished future lets a new job
        // start.
        if (pullFuture != null && pullFuture?.isDone == false) {
            return
        }
        pullFuture = ThreadUtils.runInBackground {
            pullScheduleData(uid)
        }
    }

    override fun cancelSync() {
        // Push and pull are checked separately, so cancelling one never depends on the state of
        // the other.
        if (pushFuture != null && pushFuture?.isDone == false) {
            pushFuture?.cancel(true)
        }
        if (pullFuture != null && pullFuture?.isDone == false) {
            pullFuture?.cancel(true)
        }
    }

    override fun loadLocalData(): List<ScheduleModel>? {
        val dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        return dao?.getUnsyncedSchedules()

    }

    override fun pushData(uid: String) {
        if (pushFuture != null && pushFuture?.isDone == false) {
            return
        }
        pushFuture = ThreadUtils.runInBackground {
            pushScheduleData(uid)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val contextHolder = AppContextHolder
            val intent = Intent(contextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_schedule")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(contextHolder.getContext(), intent)
        } catch (e: Exception){
            ErrorLogger.log()
        }
    }

}
