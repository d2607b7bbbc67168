/*
 * Syncs schedule personnel records between the device and the server inside the BaseSyncTask
 * framework. Pulling is handed to DataSyncService through an Intent that carries a sync type and
 * the user id. Pushing turns the cached personnel list into a RemoteAllDataBean, serializes it to
 * JSON and sends it from a background thread. pushFuture is the shared state: pushData will not
 * start a second push while one is running, and cancelSync interrupts the current push.
 */
package com.calsavik.calendartime

import android.content.Intent

import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel

class SchedulePersonSyncHandler : BaseSyncTask<SchedulePersonnelModel>() {
    override fun startSyncService(userId: String) {
        //启动服务拉取数据
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_schedule_person")
            intent.putExtra("user_uid", userId)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    /**
     * 将本地日程人员数据同步到服务器
     */
    private fun pushScheduleData(userId: String) {
        try {
            val gson = Gson()
            val persons = UserCache.getSchedulePersonnels()
            val user = RemoteAllDataBean()
            // If the cache returns null, persons!! throws here; the catch below logs the
            // exception, and no push is sent.
            user.su = DataTransform.toRemotePersonList(persons!!)
            val json = gson.toJson(user)
            ZHttpDataSync.pushScheduleAndTargetData(userId, json, su = persons)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun loadLocalData(): List<SchedulePersonnelModel>? {
        return DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java,SchedulePersonnelModel::class
            .java)?.getUnsyncedPersons()
    }

    override fun pullData(userId: String) {

    }

    override fun cancelSync() {
        if (pushFuture != null && !pushFuture!!.isCancelled) {
            if (pushFuture != null) {
                pushFuture!!.cancel(true)
            }
        }
    }

    override fun pushData(userId: String) {
        // While a previous push is still running (its future exists and is not done), this call
        // returns at once, so this method starts at most one push at a time.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground(Runnable {
            pushScheduleData(
                userId
            )
        })
    }
}
