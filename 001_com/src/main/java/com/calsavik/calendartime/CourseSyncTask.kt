/*
 * Pushes unsynced courses to the server on a background thread, and can also hand a course sync to
 * DataSyncService. pushData allows one push at a time by keeping the Future of the running job,
 * and cancelSync interrupts that job. A push loads the unsynced rows, turns them into a
 * RemoteAllDataBean, serializes it with Gson and sends it. Any exception along the way is only
 * logged. Pulling does nothing.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.class_schedule.dao.CourseDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable

class CourseSyncTask : BaseSyncTask<CourseTable>() {
    override fun pushData(uid: String) {
        if (this.getFuture() != null) {
            // a push that is still running is not started twice
            if (getFuture()?.isDone == false) {
                return
            }
        }
        // A finished or never-started push is replaced by a new background job, and its Future is
        // stored for the check above and for cancelSync.
        this.setFuture(ThreadUtils.runInBackground(Runnable { this.pushCourseData(uid) }))
    }

    override fun cancelSync() {
        if (this.getFuture() != null) {
            if (getFuture()?.isCancelled == false) {
                // Cancels with interruption, so a push that is already running may stop partway
                // through.
                getFuture()?.cancel(true)
            }
        }
    }

    override fun pullData(uid: String) {

    }

    override fun loadLocalData(): List<CourseTable>? {
        return DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java)
            .getUnsyncedCourses()
    }

    override fun startSyncService(uid: String) {
        try {
            val app = AppContextHolder
            val intent: Intent = Intent(app.getContext(), DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_course")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(app.getContext(), intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }


    private fun pushCourseData(uid: String) {
        try {
            val gson = Gson()
            // The payload carries only courses; the course list also goes to the push call so the
            // pushed rows can be marked synced.
            val courses = loadLocalData()?.toMutableList()
            val remoteAllDataBean = RemoteAllDataBean().apply {
                // A null result from loadLocalData throws here, and the catch below only logs it,
                // so nothing is sent.
                course = DataTransform.toRemoteCourses(courses!!)
            }
            val jsonStr: String = gson.toJson(remoteAllDataBean)
            ZHttpDataSync.pushScheduleAndTargetData(uid, jsonStr, course = courses)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }
}
