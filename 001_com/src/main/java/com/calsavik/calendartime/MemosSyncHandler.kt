package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.model.MemosModel

/** Sync of memos: pushes the unsynced ones under "memos". */
class MemosSyncHandler : BaseSyncTask<MemosModel>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    override fun loadLocalData(): List<MemosModel>? =
        DatabaseManager.getInstance().getDao(MemosDao::class.java, MemosModel::class.java).getNotSyncedMemos()

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.SYNC_MEMOS)
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        if (pushFuture != null && pushFuture!!.isCancelled) return
        pushFuture?.cancel(true)
    }

    private fun push(uid: String) {
        try {
            val list = UserCache.getMemos()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val bean = RemoteAllDataBean()
            bean.memos = list
            ZHttpDataSync.pushScheduleAndTargetData(uid, Gson().toJson(bean), memos = list)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
