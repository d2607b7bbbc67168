/*
 * Uploads the user's stickers to the remote sync endpoint and schedules a background sync service
 * for them. A push reads the cached sticker list, wraps it in a remote bean, serializes it to JSON
 * with Gson and sends it on a background thread. The future of that push is stored through the
 * base class, so a second push is ignored while one is still running, and cancelSync can interrupt
 * it. Pulling is a no-op, and local data comes from the unsynced stickers in the database.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.StickerDao
import com.calsavik.calendartime.ui.schedule.model.StickerModel

class StickerSyncTask : BaseSyncTask<StickerModel>() {
    companion object {

        private fun pushStickers(uid: String) {
            try {
                val gson1 = Gson()
                val currentStickerList = UserCache.getStickers()
                val allRemoteData = RemoteAllDataBean()
                // A null cached list makes the !! throw, which the catch below turns into a log
                // entry with no upload.
                allRemoteData.sticker = DataTransform.toRemoteStickerList(currentStickerList!!)
                val json = gson1.toJson(allRemoteData)
                //组装为json原数据bean并上传
                ZHttpDataSync.pushScheduleAndTargetData(uid, json!!, stickers = currentStickerList.toMutableList())
            } catch (ex: Exception) {
                ErrorLogger.log()
            }
        }
    }

    override fun loadLocalData(): List<StickerModel>? {
        val local = DatabaseManager.getInstance().getDao(StickerDao::class.java, StickerModel::class.java)
        // Yields null when the DAO lookup returns null.
        val localList: List<StickerModel>? = local?.loadUnsyncedStickers()
        return localList
    }

    override fun cancelSync() {
        if (getFuture() != null && getFuture()?.isCancelled == false) {
            // Passing true interrupts the background thread if the push is already running.
            getFuture()?.cancel(true)
        }
    }

    override fun pullData(uid: String) {}

    override fun pushData(uid: String) {
        // While a previous push is unfinished this call returns at once instead of starting a
        // second upload; an absent or finished future lets a new push start.
        if (getFuture() != null && getFuture()?.isDone == false) {
            return
        }
        setFuture(ThreadUtils.runInBackground { pushStickers(uid) })
    }

    override fun startSyncService(uid: String) {
        try {
            val c = AppContextHolder
            val broadcast = Intent(c.getContext(), DataSyncService::class.java)
            // These extras tell the service which kind of sync to run and for which user.
            broadcast.putExtra("sync_type", "sync_sticker")
            broadcast.putExtra("user_uid", uid)
            DataSyncService.enqueue(c.getContext(), broadcast)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
