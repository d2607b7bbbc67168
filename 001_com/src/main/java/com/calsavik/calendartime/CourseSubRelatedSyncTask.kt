/*
 * Uploads the course–subject relation list to the server as JSON on a background thread, with only
 * one upload from this task running at a time. `pushData` stores the background future, which both
 * the overlap guard and `cancelSync` inspect. The upload reads its list from `UserCache`, not from
 * `loadLocalData`. `startSyncService` hands the work to `DataSyncService` by enqueuing an intent
 * that carries the sync type and user id. Pulling does nothing here.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubRelateDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable

class CourseSubRelatedSyncTask : BaseSyncTask<CourseSubRelatedTable>() {

    override fun loadLocalData(): List<CourseSubRelatedTable>? {
        val scheduleInfoDao: CourseSubRelateDao =
            DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)
        // Returns only the rows that the DAO query reports as unsynced.
        return scheduleInfoDao.findUnsynced()
    }

    /**
     * Intentionally empty: this task never pulls remote data.
     */
    override fun pullData(uid: String) {}

    /**
     * 关联数据数据推送
     */
    override fun pushData(uid: String) {
        // 1、判断是否任务已启动，防止重复执行
        var isExecute = false
        // If a stored future exists and is not done, the call returns without starting a second
        // upload. A finished or missing future lets a new upload start.
        if (getFuture() != null) {
            val future = getFuture()
            if (future != null && !future.isDone()) {
                isExecute = true
            }
        }
        if (isExecute) {
            return
        }

        // 2、数据推送
        setFuture(ThreadUtils.runInBackground {
            try {
                uploadCourseSubRelated(uid)
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so the future completes normally even after
                // a failed upload.
                ErrorLogger.log()
            }
        })
    }

    private fun uploadCourseSubRelated(uid:String){
        val gson = Gson()
        val list = UserCache.getCourseSubRelated()
        val remoteAllDataBean = RemoteAllDataBean()
        // `list!!` throws if the cache holds no list. The catch in `pushData` logs that failure.
        remoteAllDataBean.courseSubRelated = DataTransform.toRemoteCourseSubRelatedList(list!!)
        val uploadStr = gson.toJson(remoteAllDataBean)

        // The same cached list is sent twice: inside the JSON string and again as a mutable copy.
        ZHttpDataSync.pushScheduleAndTargetData(uid, uploadStr, courseSubRelated = list!!.toMutableList())
    }
    /**
     * 启动执行 sync_course_sub_related 参数的数据同步服务
     *
     * uid : 设置数据同步的用户
     */
    override fun startSyncService(uid: String) {
        try {
            val application = AppContextHolder.getContext()
            val intent = Intent(application, DataSyncService::class.java)
            intent.putExtra("sync_type", "sync_course_sub_related")
            intent.putExtra("user_uid", uid)
            DataSyncService.enqueue(application, intent)
        } catch (e: Exception) {
            ErrorLogger.log()
        }
    }

    override fun cancelSync() {
        if (getFuture() != null) {
            val future = getFuture()
            // Cancel is requested only while the future is still running.
            if (future != null && !future.isDone()) {
                // Passing `true` lets the `Future` interrupt the thread that is running the
                // upload.
                getFuture()?.cancel(true)
            }
        }
    }

}
