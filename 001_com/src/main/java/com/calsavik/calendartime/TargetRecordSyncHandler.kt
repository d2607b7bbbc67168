/*
 * Syncs target check-in records with the server. pullData does nothing, and loadLocalData reads
 * the unsynced rows from the record DAO. pushData serializes every cached record into the tloglist
 * field of RemoteAllDataBean and pushes the JSON in the background. pushFuture is shared between
 * pushData and cancelSync: it stops overlapping pushes and lets a running push be cancelled.
 * startSyncService hands the work to DataSyncService instead.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetRecordModel

/**
 * 目标打卡记录同步处理器
 * 负责向服务器同步目标打卡记录数据
 */
class TargetRecordSyncHandler : BaseSyncTask<TargetRecordModel>() {
    
    override fun pullData(uid: String) {
    }
    
    override fun loadLocalData(): List<TargetRecordModel>? {
        return DatabaseManager.getInstance()
            .getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
            .getUnsynced()
    }
    
    override fun pushData(uid: String) {
        // A new push starts only when there is no earlier future or the earlier one is done.
        if (pushFuture != null) {
            // 上一次同步尚未结束
            if (pushFuture?.isDone == false) {
                return
            }
        }
        pushFuture = ThreadUtils.runInBackground {
            try {
                val gson = Gson()
                // The push sends the full cached list, not only the unsynced rows that
                // loadLocalData returns.
                val realTargetRecordList = UserCache.getTargetRecords()//获取全部目标打卡

                val remoteData = RemoteAllDataBean().apply {
                    tloglist = DataTransform.toRemoteRecordList(realTargetRecordList!!)
                }

                val json = gson.toJson(remoteData)
                ZHttpDataSync.pushScheduleAndTargetData(
                    uid, json!!,
                    targetRecords = realTargetRecordList
                )
            } catch (e: Exception) {
                ErrorLogger.log()
            }
        }
    }
    
    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java).apply {
                // These extras tell DataSyncService which sync to run and for which user.
                putExtra("sync_type", "sync_target_record")
                putExtra("user_uid", uid)
            }
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
    
    override fun cancelSync() {
        if (pushFuture != null) {
            // cancel(true) may interrupt the running push; a future that is already cancelled is
            // left as it is.
            if (pushFuture?.isCancelled == false) {
                pushFuture?.cancel(true)
            }
        }
    }
}
