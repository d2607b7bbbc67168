/*
 * Uploads the cached system configs to the server as JSON in the configlist field of a
 * RemoteAllDataBean. pushData starts the upload on a background thread and keeps its future in the
 * base class, which lets cancelSync interrupt it and stops overlapping pushes. startSyncService
 * enqueues the same kind of job on DataSyncService, tagged for system configs. loadLocalData asks
 * the DAO for configs not yet synced.
 */
package com.calsavik.calendartime

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel

/**
 * 系统配置同步处理器
 */
class SystemConfigSyncHandler : BaseSyncTask<SystemConfigModel>() {
    override fun pushData(uid: String) {
        // A new upload is started only when there is no earlier future or the earlier one has
        // finished.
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
            val modelList = UserCache.getSystemConfigs()
            val remoteAllDataBean = RemoteAllDataBean()
            // A null cache makes !! throw before any request, and the exception is logged below.
            remoteAllDataBean.configlist = DataTransform.toRemoteSystemConfigList(modelList!!)
            var json = gson.toJson(remoteAllDataBean)
            // The config list is passed as the twelfth argument, with nine nulls between json and
            // it; moving it to another position would hand it to a different slot.
            ZHttpDataSync.pushScheduleAndTargetData(uid,
                json!!, null, null,
                null, null, null,
                null, null, null,
                null, modelList)
        } catch (e: Exception) {
            Log.e("SystemConfigSyncHandler", "System config push failed", e)
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
    }

    override fun loadLocalData(): List<SystemConfigModel>? {
        val systemConfigDao = DatabaseManager.getInstance().getDao(
            SystemConfigDao::class.java,
            SystemConfigModel::class.java
        )
        // The safe call returns null instead of throwing if the DAO lookup gives null.
        return systemConfigDao?.getUnsyncedConfigs()
    }

    override fun cancelSync() {
        if (getFuture() != null && getFuture()?.isCancelled == false) {
            // Passing true lets a running upload be interrupted, not only one still waiting.
            getFuture()?.cancel(true)
        }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            // The service receives the user id and this type string together.
            intent.putExtra("sync_type", "sync_system_config")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
