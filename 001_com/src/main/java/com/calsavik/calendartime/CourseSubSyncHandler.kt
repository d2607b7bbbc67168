package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable

/** Sync of course lessons: pushes the unsynced ones under "courseSub". */
class CourseSubSyncHandler : BaseSyncTask<CourseSubTable>() {

    override fun pullData(uid: String) {
        // The pull comes with the main sync answer; nothing to prepare here.
    }

    override fun loadLocalData(): List<CourseSubTable>? =
        DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).getUnsyncedCourseSubs()

    override fun pushData(uid: String) {
        // A push still running is not started twice.
        if (pushFuture != null && !pushFuture!!.isDone) return
        pushFuture = ThreadUtils.runInBackground { push(uid) }
    }

    override fun startSyncService(uid: String) {
        try {
            val intent = Intent(AppContextHolder.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", DataSyncService.SYNC_COURSE_SUB)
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
            val list = UserCache.getCourseSubs()?.toMutableList() ?: return
            if (list.isEmpty()) return
            val bean = RemoteAllDataBean()
            bean.courseSub = list
            ZHttpDataSync.pushScheduleAndTargetData(uid, Gson().toJson(bean), courseSub = list)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
