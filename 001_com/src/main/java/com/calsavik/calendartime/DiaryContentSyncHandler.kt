package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel

/** Sync of diaries: pushes the unsynced ones under "diary". */
class DiaryContentSyncHandler : BaseSyncTask<DiaryContentModel>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    override fun loadLocalData(): List<DiaryContentModel>? =
        DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java).getUnsyncedDiaries()

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.SYNC_DIARY_CONTENT)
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
            val list = UserCache.getDiaryContents()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val bean = RemoteAllDataBean()
            bean.diary = list
            ZHttpDataSync.pushScheduleAndTargetData(uid, Gson().toJson(bean), diaryList = list)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
