/*
 * Uploads the user's course sub-deletion records to the cloud. startSyncService hands the job to
 * DataSyncService through an intent tagged "sync_course_sub_del" with the uid, while pushData runs
 * the upload directly on a background thread. The upload serializes the cached records into JSON
 * and passes both the JSON and the raw list to ZHttpDataSync. pushFuture is shared by pushData and
 * cancelSync, so at most one upload runs at a time and it can be cancelled.
 */
package com.calsavik.calendartime

import android.content.Intent
import com.google.gson.Gson
import com.calsavik.calendartime.data.ZHttpDataSync
import com.calsavik.calendartime.data.syncbean.RemoteAllDataBean
import com.calsavik.calendartime.service.DataSyncService
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDelDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable

/**
 * @desc  课程调课数据同步任务
 */
class CourseSubDelSyncTask : BaseSyncTask<CourseSubDeleteTable>() {


    override fun startSyncService(uid: String) {
        try {
            //上传本地数据
            val intent = Intent(
                AppContextHolder.getContext(),
                DataSyncService::class.java
            ).apply {
                putExtra("sync_type", "sync_course_sub_del")
                putExtra("user_uid", uid)
            }
            DataSyncService.enqueue(AppContextHolder.getContext(), intent)
        } catch (t: Exception) {
            // A failure to build or enqueue the intent is only logged, so the caller gets no sign
            // that the sync was not scheduled.
            ErrorLogger.log()
        }
    }

    /**
     * 调课删除记录
     */
    private fun uploadCourseSubDel(uid: String) {
        try {
            //同步到 云
            val gson = Gson()
            // The upload takes its records from UserCache, not from loadLocalData. If the cache
            // returns null, the !! throws, the catch logs it and nothing is pushed.
            val subDels = UserCache.getCourseSubDeletes()
            val remoteBean = RemoteAllDataBean().apply {
                courseSubDel = DataTransform.toRemoteCourseSubDelList(subDels!!)
            }
            val jsonSyncData = gson.toJson(remoteBean)
            ZHttpDataSync.pushScheduleAndTargetData(
                uid = uid,
                jsonPush = jsonSyncData,
                courseSubDel = subDels!!.toMutableList()
            )
        } catch (t: Exception) {
            ErrorLogger.log()
        }
    }

    override fun loadLocalData(): List<CourseSubDeleteTable>? {
        return DatabaseManager.getInstance().getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
            .getUnsyncedSubDeletes()
    }

    override fun pushData(uid: String) {
        // A second push while the first is still running is dropped, not queued. A finished,
        // failed or cancelled future allows a new upload.
        if (pushFuture != null && pushFuture?.isDone == false) {
            return
        }
        pushFuture = ThreadUtils.runInBackground {
            uploadCourseSubDel(uid)
        }
    }

    override fun pullData(uid: String) {
    }

    override fun cancelSync() {
        // Cancel is only issued when the future is not already cancelled, so a running upload is
        // interrupted by this call.
        if(pushFuture?.isCancelled == false){
            pushFuture?.cancel(true)
        }

    }
}
