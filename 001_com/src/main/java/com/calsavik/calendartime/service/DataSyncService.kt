/*
 * Runs background sync jobs that clear or restore one kind of cached user data in UserCache,
 * chosen by a string type in the intent. Callers go through enqueue, which drops a request when
 * the same type was accepted less than ENQUEUE_INTERVAL_MS earlier. Otherwise it hands the intent
 * to JobIntentService under one fixed job id. When the job runs, onHandleWork claims the type in
 * runningTasks, calls the matching UserCache method with the user id extra and frees the type in a
 * finally block. The timestamp map and the running set live in the companion and are touched only
 * through its synchronized methods.
 */
package com.calsavik.calendartime.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.SafeJobIntentService
import com.calsavik.calendartime.UserCache

class DataSyncService : SafeJobIntentService() {
    companion object {
        /**
         * Each constant is a value for the SYNC_TYPE_EXTRA extra, and every one has a branch in
         * onHandleWork. The UserCache method is picked by that branch, not by the constant's name:
         * SYNC_SORT_BASE runs deleteSortPomodoro, and PULL_RECYCLE_BIN runs deleteRecycleBin.
         */
        const val SYNC_DIARY_CONTENT = "sync_diary_content"
        const val SYNC_SORT_SCHEDULE = "sync_sort_schedule"
        const val SYNC_SORT_UNCOMING = "sync_sort_uncoming"
        const val SYNC_SC_OPERATE_RECORD = "sync_sc_operate_record"
        const val SYNC_SC_PERSON_FINISH_STATE = "sync_sc_person_finish_state"
        const val SYNC_TAG_ASSOCIATE_PERSON = "sync_tag_associate_persion"
        const val SYNC_SCHEDULE_PERSON = "sync_schedule_person"
        const val SYNC_FRIEND_PERSON = "sync_friend_person"
        const val SYNC_SCHEDULE_CHILD = "sync_schedule_child"
        const val SYNC_UNCOM_CHILD = "sync_uncom_child"
        const val SYNC_SORT_SCHEDULE_CHILD = "sync_sort_schedule_child"
        const val SYNC_SORT_UNCOM_CHILD = "sync_sort_uncom_child"
        const val PULL_RECYCLE_BIN = "pull_recycle_bin"
        const val SYNC_TERM = "sync_term"
        const val SYNC_COURSE = "sync_course"
        const val SYNC_COURSE_SUB = "sync_course_sub"
        const val SYNC_COURSE_SUB_DEL = "sync_course_sub_del"
        const val SYNC_COURSE_SUB_RELATED = "sync_course_sub_related"
        const val SYNC_SORT_TARGET = "sync_sort_target"
        const val SYNC_SORT_BASE = "sync_sort_base"
        const val SYNC_WEEK_NOTE = "sync_week_note"
        /**
         * These are the intent extra keys for the type string and the user id; onHandleWork
         * ignores an intent that lacks either one.
         */
        const val  SYNC_TYPE_EXTRA = "sync_type"
        const val  USER_UID_EXTRA = "user_uid"
        const val SYNC_SCHEDULE = "sync_schedule"
        const val SYNC_BIRTH_SCHEDULE = "sync_birth_schedule"
        const val SYNC_TARGET = "sync_target"
        const val SYNC_SCHEDULE_TAG = "sync_schedule_tag"
        const val SYNC_TARGET_RECORD = "sync_target_record"
        const val SYNC_TARGET_COUNT_RECORD= "sync_target_count_record"
        const val SYNC_MEMOS= "sync_memos"
        const val SYNC_STICKER= "sync_sticker"
        const val SYNC_UNCOMING_SCHEDULE= "sync_uncoming_schedule"
        const val SYNC_POMODORO= "sync_pomodoro"
        const val SYNC_POMODORO_RECORD= "sync_pomodoro_record"
        const val SYNC_SYSTEM_CONFIG= "sync_system_config"
        const val PULL_SCHEDULE= "pull_schedule"
        const val PULL_BIRTH_SCHEDULE= "pull_birth_schedule"
        const val PULL_TARGET= "pull_target"
        const val PULL_SCHEDULE_TAG= "pull_schedule_tag"
        const val PULL_TARGET_RECORD= "pull_target_record"
        const val PULL_TARGET_COUNT_RECORD= "pull_target_count_record"
        const val TEST_UPDATE_TAG= "test_update_tag"
        const val SYNC_LAST_DAY= "sync_last_day"
        const val SYNC_SCHEDULE_MEDIA= "sync_schedule_media"
        const val SYNC_SCHEDULE_SUB= "sync_schedule_sub"
        /**
         * Passed as the job id on every enqueueWork call, whatever the sync type.
         */
        private val MAX_VERSION= 21001

        /**
         * Holds the types whose work is executing now; a second job of the same type that starts
         * meanwhile is dropped rather than waiting.
         */
        private val runningTasks = mutableSetOf<String>()
        /**
         * Holds the last accepted enqueue time per type in wall-clock millis; entries are never
         * removed, so the map holds at most one entry per distinct type.
         */
        private val lastEnqueueTimes = mutableMapOf<String, Long>()
        const val ENQUEUE_INTERVAL_MS = 3000L

        @Synchronized
        fun enqueue(context: Context?, intent: Intent?) {
            if (intent == null) return
            // A missing type extra means nothing is queued.
            val syncType = intent.getStringExtra(SYNC_TYPE_EXTRA) ?: return

            // 防频率限制：同一类型 3 秒内不重复入队
            val lastTime = lastEnqueueTimes[syncType] ?: 0L
            val now = System.currentTimeMillis()
            // A type never seen before has a lastTime of 0 and passes. For example, if a type was
            // accepted at 10000, a call at 12500 (a gap of 2500) is dropped and one at 13000 (a
            // gap of 3000) is accepted; dropped calls are not deferred and do not refresh the
            // timestamp.
            if (now - lastTime < ENQUEUE_INTERVAL_MS) {
                Log.i("DataSyncService", "Task $syncType enqueued too frequently, skipping.")
                return
            }
            // The time is stored before enqueueWork runs, so the window starts even if that call
            // then throws.
            lastEnqueueTimes[syncType] = now

            // The context must be non-null, since the !! throws otherwise.
            JobIntentService.enqueueWork(context!!,DataSyncService::class.java, MAX_VERSION,intent)
        }

        @Synchronized
        fun releaseTask(taskType: String) {
            // Called from onHandleWork's finally block; removing a type that is not present does
            // nothing.
            runningTasks.remove(taskType)
        }

        @Synchronized
        private fun tryAddTask(taskType: String): Boolean {
            // The check and the add happen under the same lock, so two workers cannot both claim
            // the same type.
            if (runningTasks.contains(taskType)) {
                return false
            }
            runningTasks.add(taskType)
            return true
        }
    }

    override fun onHandleWork(intent: Intent) {
        val syncType = intent.getStringExtra(SYNC_TYPE_EXTRA) ?: return
        // Both extras are read before the type is claimed, so an intent missing either one never
        // occupies runningTasks.
        val userIdFlag = intent.getStringExtra(USER_UID_EXTRA) ?: return

        // 并发锁控制，同一时间同一任务类型只允许一个线程执行
        if (!tryAddTask(syncType)) {
            // The job ends here and is not retried later.
            return
        }

        try {
            // A type with no branch does nothing but still passes through the finally block.
            when(syncType){
                SYNC_SCHEDULE -> UserCache.deleteSchedule(userIdFlag)
                SYNC_BIRTH_SCHEDULE -> UserCache.deleteBirthSchedule(userIdFlag)
                SYNC_TARGET -> UserCache.deleteTarget(userIdFlag)
                SYNC_SCHEDULE_TAG -> UserCache.deleteScheduleTag(userIdFlag)
                SYNC_TARGET_RECORD -> UserCache.deleteTargetRecord(userIdFlag)
                SYNC_TARGET_COUNT_RECORD -> UserCache.deleteTargetCountRecord(userIdFlag)
                SYNC_MEMOS -> UserCache.deleteMemos(userIdFlag)
                SYNC_STICKER -> UserCache.deleteSticker(userIdFlag)
                SYNC_UNCOMING_SCHEDULE -> UserCache.deleteUncomingSchedule(userIdFlag)
                SYNC_POMODORO -> UserCache.deletePomodoro(userIdFlag)
                SYNC_POMODORO_RECORD -> UserCache.deletePomodoroLog(userIdFlag)
                SYNC_SYSTEM_CONFIG -> UserCache.deleteSystemConfig(userIdFlag)
                PULL_SCHEDULE  -> UserCache.restoreSchedule(userIdFlag)
                PULL_BIRTH_SCHEDULE  -> UserCache.restoreBirthSchedule(userIdFlag)
                PULL_TARGET  -> UserCache.restoreTarget(userIdFlag)
                PULL_SCHEDULE_TAG -> UserCache.restoreScheduleTag(userIdFlag)
                PULL_TARGET_RECORD  -> UserCache.restoreTargetRecord(userIdFlag)
                PULL_TARGET_COUNT_RECORD  -> UserCache.restoreTargetCountRecord(userIdFlag)
                TEST_UPDATE_TAG  -> UserCache.deleteAll(userIdFlag)
                SYNC_LAST_DAY -> UserCache.deleteLastDay(userIdFlag)
                SYNC_SCHEDULE_MEDIA -> UserCache.deleteScheduleMedia(userIdFlag)
                SYNC_SCHEDULE_SUB -> UserCache.deleteScheduleSub(userIdFlag)
                SYNC_FRIEND_PERSON -> UserCache.deleteFriend(userIdFlag)
                SYNC_SCHEDULE_CHILD -> UserCache.deleteScheduleChild(userIdFlag)
                SYNC_SORT_SCHEDULE_CHILD -> UserCache.deleteSortScheduleChild(userIdFlag)
                SYNC_SORT_SCHEDULE -> UserCache.deleteSortSchedule(userIdFlag)
                SYNC_SORT_UNCOMING -> UserCache.deleteSortUncoming(userIdFlag)
                SYNC_SCHEDULE_PERSON -> UserCache.deleteSchedulePerson(userIdFlag)
                SYNC_TAG_ASSOCIATE_PERSON -> UserCache.deleteTagAssociatedPerson(userIdFlag)
                SYNC_SC_OPERATE_RECORD -> UserCache.deleteScheduleOperateRecord(userIdFlag)
                SYNC_SC_PERSON_FINISH_STATE -> UserCache.deletePersonFinishedState(userIdFlag)
                SYNC_SORT_UNCOM_CHILD -> UserCache.deleteSortUncomingChild(userIdFlag)
                SYNC_UNCOM_CHILD -> UserCache.deleteUncomingChild(userIdFlag)
                PULL_RECYCLE_BIN -> UserCache.deleteRecycleBin(userIdFlag)
                SYNC_TERM -> UserCache.deleteTerm(userIdFlag)
                SYNC_COURSE -> UserCache.deleteCourse(userIdFlag)
                SYNC_COURSE_SUB -> UserCache.deleteCourseSub(userIdFlag)
                SYNC_COURSE_SUB_DEL -> UserCache.deleteCourseSubDelete(userIdFlag)
                SYNC_COURSE_SUB_RELATED -> UserCache.deleteCourseSubRelated(userIdFlag)
                SYNC_SORT_TARGET-> UserCache.deleteTargetSort(userIdFlag)
                SYNC_SORT_BASE-> UserCache.deleteSortPomodoro(userIdFlag)
                SYNC_WEEK_NOTE-> UserCache.deleteWeekNote(userIdFlag)
                SYNC_DIARY_CONTENT-> UserCache.deleteDiaryContent(userIdFlag)

            }
        } finally {
            // Runs even when a UserCache call throws; without it the type would stay in
            // runningTasks, and every later job of that type would be dropped for the rest of the
            // process.
            releaseTask(syncType)
        }
    }

}
