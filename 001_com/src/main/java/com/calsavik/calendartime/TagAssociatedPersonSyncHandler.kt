/*
 * Syncs tag-associated personnel records. It reads unsynced rows from the local DAO, can enqueue a
 * DataSyncService job carrying a sync type and user uid, and pushes cached records to the server
 * on a background thread. pushFuture holds the running push, so pushData skips while one is
 * pending and cancelSync can stop it. Pulling does nothing for this type.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/**
 * 标签关联人员同步处理器
 */
internal class TagAssociatedPersonSyncHandler : BaseSyncTask<TagAssociatedPersonnelModel>() {

    /**
     * Yields null when the DAO cannot be obtained; otherwise it returns the records not yet
     * synced.
     */
    override fun loadLocalData(): List<TagAssociatedPersonnelModel>? {
        return DatabaseManager.getInstance().getDao(
            TagAssociatedPersonnelDao::class.java,
            TagAssociatedPersonnelModel::class.java
        )?.getNoSyncList()
    }

    override fun startSyncService(uid: String) {
        try {
            val ctx = AppContextHolder.getContext()
            val intent = Intent(ctx, DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_tag_associate_persion")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(ctx, intent)
        } catch (e: Exception) {
            // Any failure while building or enqueuing the intent is logged here and never reaches
            // the caller.
            ErrorLogger.log()
        }
    }

    override fun pullData(uid: String) {
        // No specific actions needed for skipped sync
    }

    override fun pushData(uid: String) {
        // Check if task is already running or scheduled
        val current = pushFuture
        // A new push starts only when no earlier one exists or the earlier one is done; a
        // cancelled future also counts as done.
        if (current != null && !current.isDone()) {
            return
        }

        setFuture(ThreadUtils.runInBackground {
            syncTagAssociatedPersonnel(uid)
        })
    }

    override fun cancelSync() {
        // Cancel any pending scheduled sync tasks
        val current = pushFuture
        if (current != null && !current.isCancelled()) {
            // Passing true lets cancel interrupt the background thread in the middle of a push.
            current.cancel(true)
        }
    }

    private fun syncTagAssociatedPersonnel(uid: String) {
        try {
            val gson = Gson()
            val models = UserCache.getTagAssociatedPersons()
            val remoteAllDataBean = RemoteAllDataBean()
            // If the cache returns null, the !! throws, the catch below only logs it, and nothing
            // is pushed.
            remoteAllDataBean.cu = DataTransform.toRemoteTagAssPersons(models!!)
            val json = gson.toJson(remoteAllDataBean)
            ZHttpDataSync.pushScheduleAndTargetData(
                uid, json, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, models
            )
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
