/*
 * Stores to-do items in the SQLite table tb_uncoming_scheduler through BaseDao, but serves most
 * reads from the in-memory list returned by CacheManager.getAll() rather than from the database.
 * Every write goes through the overridden insert, update and delete, which pass each successful
 * change on to CacheManager; a write that bypassed them would leave the cache out of step with the
 * table. Saving runs fillDefaultsAndValidate and then either updates a live cached row or hands
 * off to createSchedule, which also stores attached media and subtasks. Removal takes three forms:
 * soft delete (DELETE), recycle (RECYCLE) and hiding one day of a repeat through
 * allDeleteListingDateString, and each marks the row NO_SYNC so that getUnsyncedSchedules selects
 * it later. mergeSyncedSchedules and syncFinishedStates fold incoming rows and per-person
 * completion records back into the local rows.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.DatabaseManager
import android.database.Cursor
import android.view.View
import android.view.Window
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AllDayType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AutoBuyVipEvent
import com.calsavik.calendartime.CacheOperation
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DiaryChangedEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.FloatWindowManager
import com.calsavik.calendartime.NotEndType
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent6
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.CacheManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper
import java.util.TimeZone

/**
 * 待办 Dao
 */
class UncomingScheduleDao : BaseDao<UncomingScheduleModel>() {

    /**
     * Helpers that need no DAO instance. The four toast helpers are identical: each finds the top
     * activity, its window and its decor view, and anchors the delete-permission message there. If
     * any of the three is null, nothing is shown. Callers in this class reach them through
     * ThreadUtils.runOnUiThread, because the toast touches views.
     */
    companion object {

        /** 顶部 Toast（待办删除无权限） */
        fun showDeleteDeniedToast() {
            // Used by deleteScheduleOnDate. When the app has no top activity, for example while it
            // is in the background, the call does nothing.
            val topActivity = ZjzyApplication.getTopActivity()
            if (topActivity != null) {
                val window: Window? = topActivity.window
                if (window != null) {
                    val decorView: View? = window.decorView
                    if (decorView != null) {
                        AlertToast.showAnchoredToast(
                            ZjzyApplication.getAppContext().getString(
                                R.string.the_contributor_does_not_have_delete_permissions
                            ),
                            decorView,
                            1
                        )
                    }
                }
            }
        }

        /**
         * Used by deleteSchedule when the item's role is JOIN and the permission check is on.
         */
        fun showDeleteDeniedToastOnDelete() {
            val topActivity = ZjzyApplication.getTopActivity()
            if (topActivity != null) {
                val window: Window? = topActivity.window
                if (window != null) {
                    val decorView: View? = window.decorView
                    if (decorView != null) {
                        AlertToast.showAnchoredToast(
                            ZjzyApplication.getAppContext().getString(
                                R.string.the_contributor_does_not_have_delete_permissions
                            ),
                            decorView,
                            1
                        )
                    }
                }
            }
        }

        /**
         * Used by deleteScheduleQuietly, the delete path without widget refresh or change events,
         * when a JOIN item is refused.
         */
        fun showDeleteDeniedToastOnBatch() {
            val topActivity = ZjzyApplication.getTopActivity()
            if (topActivity != null) {
                val window: Window? = topActivity.window
                if (window != null) {
                    val decorView: View? = window.decorView
                    if (decorView != null) {
                        AlertToast.showAnchoredToast(
                            ZjzyApplication.getAppContext().getString(
                                R.string.the_contributor_does_not_have_delete_permissions
                            ),
                            decorView,
                            1
                        )
                    }
                }
            }
        }

        /** 记录操作流水 */
        fun writeOperateRecord(
            addTime: Long,
            operateCode: String,
            dateStr: String,
        ) {
            // The user may be missing. In that case the record is saved without userID, nickName
            // or photoUrl, and the other fields are still filled.
            val user = UserManager.apiService.loadUserInfo()
            val dao = DatabaseManager.getInstance()
                .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            // operateTime is the moment the record is written. listingAddTime ties the record to
            // its to-do through that to-do's addTime key.
            val operate = ScheduleOperateRecordModel().apply {
                operateTime = System.currentTimeMillis()
                listingAddTime = addTime
                operateRecord = operateCode
                // An empty dateStr leaves dateString at the model default. Delete records pass no
                // date, while finishSchedule passes the yyyyMMdd completion day.
                if (dateStr.isNotEmpty()) dateString = dateStr
                if (user != null) {
                    // toLongOrNull turns a non-numeric user id into null instead of throwing.
                    userID = user.id?.toLongOrNull()
                    nickName = user.nickName
                    photoUrl = user.photo
                }
            }
            // When reached through recordOperate, this save runs on a background thread, not on
            // the caller's thread.
            dao.saveRecord(operate)
        }


        /**
         * Called on the UI thread by clearPomodoroRecords when the running pomodoro belongs to a
         * to-do that is being moved to the recycle bin.
         */
        fun resetPomodoroTimer() {
            //将番茄钟重置
            FloatWindowManager.refresh()
        }

        /**
         * Used by moveToRecycle when a JOIN item is refused.
         */
        fun showDeleteDeniedToastOnRecycle() {
            val topActivity = ZjzyApplication.getTopActivity()
            if (topActivity != null) {
                val window: Window? = topActivity.window
                if (window != null) {
                    val decorView: View? = window.decorView
                    if (decorView != null) {
                        AlertToast.showAnchoredToast(
                            ZjzyApplication.getAppContext().getString(
                                R.string.the_contributor_does_not_have_delete_permissions
                            ),
                            decorView,
                            1
                        )
                    }
                }
            }
        }
    }

    /** 当天结束时间（拼接 23:59） */
    fun getDayEndTime(endTime: Long): Long {
        // Formats the instant as a local date, appends ":23:59" and parses the result back with
        // DATE_TIME_FORMAT, giving 23:59 on the same day. The !! throws if parsing fails, so
        // DATE_FORMAT plus the suffix has to stay parseable by DATE_TIME_FORMAT.
        return TimeUtils.parseTimeMillis(
            TimeUtils.formatTime(endTime, TimeUtils.DATE_FORMAT) + ":23:59",
            TimeUtils.DATE_TIME_FORMAT
        )!!
    }

    /** 当天开始时间（拼接 00:00） */
    fun getDayStartTime(startTime: Long): Long {
        // Same approach as getDayEndTime, with ":00:00" appended, giving the start of the local
        // day. queryByDate uses the two methods together as an inclusive range.
        return TimeUtils.parseTimeMillis(
            TimeUtils.formatTime(startTime, TimeUtils.DATE_FORMAT) + ":00:00",
            TimeUtils.DATE_TIME_FORMAT
        )!!
    }

    /**
     * addTime is the primary key and the only identity this class uses for lookups, updates and
     * deletes. The other columns have no defaults or constraints, so fillDefaultsAndValidate
     * supplies the defaults. "if not exists" makes repeated calls harmless, but it will not add
     * new columns to a table that already exists.
     */
    override fun createTable(): String {
        return "create table if not exists tb_uncoming_scheduler(" +
                "addTime integer NOT NULL " + "PRIMARY KEY," +
                "state text," +
                "updateTime integer," +
                "listingContent text," +
                "listingNote text," +
                "className text," +
            "allDay text," +
                "finished integer," +
                "remind integer," +
                "remindTypeString text," +
                "allDayRemindTime text," +
                "repeatType integer," +
                "repeatText text," +
                "customRepeatString text," +
                "endRepeatDate integer," +
                "bellString text," +
                "bellType text," +
                "finishedListingDateString text," +
                "allDeleteListingDateString text," +
                "notEnd text," +
                "beginTime integer," +
                "endTime integer," +
                "showBeginDate integer," +
                "showEndDate integer," +
                "deleteState integer," +
                "systemFlag text," +
                "systemEvent text," +
                "monthBackground text," +
                "priorityType integer," +
            "role text," +
            "isShared text," +
                "userId text," +
                "timeZoneName text," +
                "fixedTime integer," +
                "executorId text," +
                "createTime integer," +
                "noteString text)"
    }

    /** 保存待办：存在即更新，否则新增 */
    fun saveSchedule(
        scheduleModel: UncomingScheduleModel,
        mediaList: List<ScheduleMediaModel>? = null,
        childList: List<UncomingChildModel>? = null,
        umParame: String = "",
        touchWidgetUpdate: Boolean = true,
    ): Long {
        // The widget refresh is requested before the save result is known, so it also runs when
        // the method returns -1.
        if (touchWidgetUpdate) {
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
        }

        // A non-null addTime is treated as an edit. A null addTime always goes to createSchedule
        // through the else branch.
        if (scheduleModel.addTime != null) {
            Analytics.onEvent("operate", "更新待办")
            // The where model matches only rows whose deleteState is DEFAULT, so a recycled or
            // deleted row with the same addTime is never overwritten here.
            val where = UncomingScheduleModel()
            where.addTime = scheduleModel.addTime
            where.deleteState = DeleteState.DEFAULT.value
            // On every edit, the display dates are reset to the real begin and end times, and the
            // row is marked NO_SYNC with a fresh updateTime so it is selected for upload.
            scheduleModel.showBeginDate = scheduleModel.beginTime
            scheduleModel.showEndDate = scheduleModel.endTime
            scheduleModel.state = SyncState.NO_SYNC.value
            scheduleModel.updateTime = TimeUtils.getNowMillis()

            // The existence check reads the cache, not the database.
            val existing = CacheManager.getAll().filter {
                it.addTime == scheduleModel.addTime && it.deleteState == DeleteState.DEFAULT.value
            }.firstOrNull()
            // If no live cached item has this addTime, the model is created instead, with its
            // given addTime kept. This path passes no umParame and does not send the create
            // analytics of the else branch.
            if (existing == null) {
                return createSchedule(scheduleModel, mediaList, childList)
            }

            // This call returns -1 only when listingContent is blank. It also fills in null fields
            // on the caller's model before that check.
            val validId = fillDefaultsAndValidate(scheduleModel)
            if (validId > 0) {
                // Each successful edit stamps the device's current time-zone id and sets fixedTime
                // to 1.
                scheduleModel.timeZoneName = TimeZone.getDefault().id
                scheduleModel.fixedTime = 1
                // A tag whose shared flag is "1" marks the item shared. In every other case
                // isShared keeps its old value, so an edit never clears sharing.
                val tagName = scheduleModel.className
                when {
                    tagName.isNullOrEmpty() -> Unit
                    else -> {
                        val tag = WidgetDataManager.findScheduleTagType(tagName)
                        if (tag?.shared == "1") {
                            scheduleModel.isShared = "1"
                        }
                    }
                }
                val rowsAffected = update(scheduleModel, where).toLong()
                if (rowsAffected > 0) CacheManager.notifyChange(scheduleModel, CacheOperation.UPDATE)
                // For an edit, the result is the number of affected rows: 0 when no live row
                // matched in the table. The create paths return insert's row id instead.
                return rowsAffected
            }
            // -1 here means validation failed, that is, the content was blank.
            return -1L
        } else {
            // A new item: the create analytics are sent first, then the caller's umParame is
            // passed through as the analytics label.
            Analytics.onEvent("operate", "创建待办")
            Analytics.trackAddSchedule(ZjzyApplication.getAppContext(), "add_schedule")
            return createSchedule(scheduleModel, mediaList, childList, umParame)
        }
    }

    /** 保存待办（不刷新小组件） */
    fun saveScheduleSilently(
        scheduleModel: UncomingScheduleModel,
        mediaList: List<ScheduleMediaModel>? = null,
        childList: List<UncomingChildModel>? = null,
        umParame: String = "",
    ): Long {
        // Follows the same flow as saveSchedule, but never refreshes widgets and, on create, sends
        // no trackAddSchedule event. Changes to either method usually belong in both.
        if (scheduleModel.addTime != null) {
            Analytics.onEvent("operate", "更新待办")
            val where = UncomingScheduleModel()
            where.addTime = scheduleModel.addTime
            where.deleteState = DeleteState.DEFAULT.value
            scheduleModel.showBeginDate = scheduleModel.beginTime
            scheduleModel.showEndDate = scheduleModel.endTime
            scheduleModel.state = SyncState.NO_SYNC.value
            scheduleModel.updateTime = TimeUtils.getNowMillis()

            val existing = CacheManager.getAll().filter {
                it.addTime == scheduleModel.addTime && it.deleteState == DeleteState.DEFAULT.value
            }.firstOrNull()
            if (existing == null) {
                return createSchedule(scheduleModel, mediaList, childList)
            }

            val validId = fillDefaultsAndValidate(scheduleModel)
            if (validId > 0) {
                scheduleModel.timeZoneName = TimeZone.getDefault().id
                scheduleModel.fixedTime = 1
                val tagName = scheduleModel.className
                when {
                    tagName.isNullOrEmpty() -> Unit
                    else -> {
                        val tag = WidgetDataManager.findScheduleTagType(tagName)
                        if (tag?.shared == "1") {
                            scheduleModel.isShared = "1"
                        }
                    }
                }
                val rowsAffected = update(scheduleModel, where).toLong()
                if (rowsAffected > 0) CacheManager.notifyChange(scheduleModel, CacheOperation.UPDATE)
                return rowsAffected
            }
            return -1L
        } else {
            Analytics.onEvent("operate", "创建待办")
            return createSchedule(scheduleModel, mediaList, childList, umParame)
        }
    }

    /** 按标签类型筛选的列表查询 */
    fun getSchedulesByTag(tagType: ScheduleFilter = ScheduleFilter()): List<UncomingScheduleModel> {
        // Keeps only live items, sorts them by addTime in ascending order, then applies the tag
        // filter. A null className counts as "", so such items pass only when isAll() is true or
        // "" is a selected key. Example: with selectedKeys {"A"}, items tagged "A", null and "B"
        // leave only "A".
        val list = CacheManager.getAll()
            .filter { it.deleteState == DeleteState.DEFAULT.value }
            .toMutableList()
        list.sortBy { it.addTime }
        return list.filter { item ->
            val cls = item.className ?: ""
            tagType.isAll() || tagType.selectedKeys.contains(cls)
        }
    }

    /** 日期落在 time 那天、还没完成的待办 */
    fun queryByDate(time: Long): List<UncomingScheduleModel> {
        // Both bounds come from the local day that contains time.
        val start = getDayStartTime(time)
        val end = getDayEndTime(time)
        return CacheManager.getAll().filter {
            // A null showBeginDate becomes -1, which falls outside any day range, so undated items
            // never match. A null finished is not 1, so such items count as unfinished.
            it.deleteState == DeleteState.DEFAULT.value && it.finished != 1 && (it.showBeginDate ?: -1L) in start..end
        }.sortedBy { it.addTime }
    }

    /** 按日期获取已完成的待办 */
    fun getFinishedSchedulesOnDate(
        time: Long,
        checkThread: Boolean = true,
    ): List<UncomingScheduleModel> {
        // checkThread only triggers AlarmRefresher.refresh. It has no effect on the result.
        if (checkThread) {
            AlarmRefresher.refresh()
        }
        // Uses an exact string match against the yyyyMMdd day. finishSchedule and the sync methods
        // write a single date into finishedListingDateString, which is why equality is enough. The
        // result is a mutable list exposed as a List.
        val todayStr = TimeUtils.formatTime(time, "yyyyMMdd") ?: ""
        return CacheManager.getAll().filter {
            it.finishedListingDateString == todayStr &&
                    it.deleteState == DeleteState.DEFAULT.value &&
                    it.finished == 1
        }.sortedBy { it.addTime }.toMutableList()
    }

    /** 月内有待办的日期集合（yyyy:MM:dd） */
    fun getScheduleDatesInMonth(
        year: Int,
        month: Int,
        startDay: Int = 1,
        endDay: Int = Int.MAX_VALUE,
        checkThread: Boolean = true,
        tagId: ScheduleFilter = ScheduleFilter(),
    ): Set<String> {
        // As in getFinishedSchedulesOnDate, checkThread only refreshes alarms.
        if (checkThread) {
            AlarmRefresher.refresh()
        }

        // Pads the month to two digits. For example, 3 becomes "03", so the range strings below
        // have a fixed width.
        val monthStr = if (month > 9) month.toString() else "0$month"
        val hasSet = LinkedHashSet<String>()

        val days = TimeUtils.getDaysInMonth(year, month)
        // Clamps endDay to the length of the month. The default Int.MAX_VALUE with a 29-day
        // February gives 29, and endDay 15 gives 15.
        val maxDay = if (endDay >= days) days else endDay
        val maxDayStr = if (maxDay > 9) maxDay.toString() else "0$maxDay"

        // 已完成（按完成日期）
        val finished = CacheManager.getAll().filter {
            // Items with no completion day are skipped here and handled by the unfinished branch
            // below.
            val finStr = it.finishedListingDateString
            if (finStr.isNullOrBlank()) return@filter false
            // Builds the range bounds. For year 2024, month 3 and endDay 15, they are 20240301 and
            // 20240315. Fixed-width yyyyMMdd values order the same way as dates, so comparing them
            // as Ints works.
            val s = "${year}${monthStr}01"
            val e = "${year}$monthStr$maxDayStr"
            // finishedListingDateString must hold a single all-digit yyyyMMdd value at this point.
            // Anything else makes toInt throw out of this method.
            val target = finStr.toInt()
            s.toInt() <= target && target <= e.toInt() &&
                    it.deleteState == DeleteState.DEFAULT.value
        }.let {
            getSchedulesByTagFilter(it.sortedBy { item -> item.addTime }, tagId)
        }
        // Converts each completion day from yyyyMMdd to yyyy:MM:dd. The LinkedHashSet drops
        // repeated days and keeps the first-seen order, which follows addTime.
        finished.forEach { item ->
            val key = item.finishedListingDateString!!
            val dateKey = TimeUtils.parseTimeMillis(key, "yyyyMMdd")?.let {
                TimeUtils.formatTime(it, "yyyy:MM:dd")
            }
            if (dateKey != null) hasSet += dateKey
        }

        // 未完成：以今天作为标记
        val unfinished = CacheManager.getAll().filter {
            (it.finishedListingDateString.isNullOrBlank()) &&
                    it.deleteState == DeleteState.DEFAULT.value
        }.sortedBy { it.addTime }.let {
            // Unfinished items are those with a blank completion day, whatever their begin dates
            // and whatever the requested month.
            getSchedulesByTagFilter(it, tagId)
        }

        // If any unfinished item passes the tag filter, today's key is added even when today lies
        // outside the requested year and month.
        if (unfinished.isNotEmpty()) {
            val today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy:MM:dd")
            if (today != null) hasSet += today
        }

        return hasSet
    }

    /** 标签筛选 */
    fun getSchedulesByTagFilter(
        schedules: List<UncomingScheduleModel>,
        tagId: ScheduleFilter,
    ): List<UncomingScheduleModel> {
        // Applies the same predicate as getSchedulesByTag to a list the caller supplies, keeping
        // the order it was given.
        return schedules.filter { item ->
            val cls = item.className ?: ""
            tagId.isAll() || tagId.selectedKeys.contains(cls)
        }
    }

    /** 查找单条待办 */
    fun findByAddTime(addTime: Long): UncomingScheduleModel? {
        // Returns null when no live item has this addTime. Otherwise it returns the result of
        // toCurZoneModel on the first match.
        return CacheManager.getAll().filter {
            it.addTime == addTime && it.deleteState == DeleteState.DEFAULT.value
        }.firstOrNull()?.toCurZoneModel()
    }

    /**
     * 复制某个待办，并清空 beginTime / endTime / showBeginDate / showEndDate
     */
    fun copyWithoutTime(addTime: Long): UncomingScheduleModel? {
        // Only live items are copied. The time fields are cleared on the object returned by
        // copy(), inside apply.
        return CacheManager.getAll().filter {
            it.addTime == addTime && it.deleteState == DeleteState.DEFAULT.value
        }.firstOrNull()?.copy()?.apply {
            this.beginTime = null
            this.endTime = null
            this.showBeginDate = null
            this.showEndDate = null
        }
    }

    /** 按标签查询全部待办 */
    fun getSchedulesByClassName(tagAddTime: String): List<UncomingScheduleModel> {
        // Compares className exactly and includes items in every deleteState. Callers filter by
        // state themselves.
        return CacheManager.getAll().filter { it.className == tagAddTime }
    }


    /** 标签取消共享/退出后，解除其下待办的共享标记；noSynced 为 true（加入的标签）时不再上传 */
    fun updateTagShare(tagAddTime: String, noSynced: Boolean) {
        // Only live items under the tag are changed. noSynced set to true stores SYNC, so
        // getUnsyncedSchedules skips these rows. false stores NO_SYNC, so the change is uploaded.
        getSchedulesByClassName(tagAddTime).filter { it.deleteState == DeleteState.DEFAULT.value }.forEach {
            it.isShared = "0"
            it.state = if (noSynced) SyncState.SYNC.value else SyncState.NO_SYNC.value
            it.updateTime = TimeUtils.getNowMillis()
            // This where model has only addTime set, so it matches the row whatever its
            // deleteState.
            if (update(it, UncomingScheduleModel().apply { addTime = it.addTime }) > 0) CacheManager.notifyChange(it, CacheOperation.UPDATE)
        }
    }

    /** 统计数量（异常时返回 0） */
    fun countSchedules(condition: String = ""): Long {
        // condition is appended as raw SQL after "and", so it must be a valid boolean expression.
        // For example, "finished=1" adds "and finished=1" to the deleteState filter. Any
        // exception, such as bad SQL, returns 0, and the finally block still closes the cursor.
        var cursor: Cursor? = null
        return try {
            var sql = "select count(*) from tb_uncoming_scheduler " +
                    "where deleteState=${DeleteState.DEFAULT.value}"
            if (condition.isNotEmpty()) {
                sql = "$sql and $condition"
            }
            val result = mDataBase.rawQuery(sql, null)
            cursor = result
            // count(*) always returns exactly one row, so the first column of that row is the
            // count.
            result.moveToFirst()
            result.getLong(0)
        } catch (e: Exception) {
            0L
        } finally {
            cursor?.close()
        }
    }

    /**
     * Physically removes the row, whatever its deleteState, through the overridden delete, which
     * passes the key-only model on to the cache. Media, subtasks and records are not touched.
     */
    fun deleteByAddTime(addTime: Long): Int {
        val where = UncomingScheduleModel().apply { this.addTime = addTime }
        return delete(where)
    }

    /** 删除待办（标记删除，记录操作流水，清理关联媒体/子项/番茄钟记录） */
    fun deleteSchedule(
        addTime: Long,
        delRes: String = ZjzyApplication.getAppContext().getString(R.string.list),
        needPermission: Boolean = true,
    ): Int {
        // The cache lookup ignores deleteState, so an item in the recycle bin can also be
        // soft-deleted here. If no cached item has this addTime, the result is -1.
        val where = UncomingScheduleModel().apply { this.addTime = addTime }
        val raw = CacheManager.getAll().filter { it.addTime == addTime }.firstOrNull()
        if (raw != null) {
            // A JOIN-role item is refused: the toast is posted to the UI thread and the method
            // returns -1. Passing needPermission as false skips this check.
            if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value && needPermission) {
                ThreadUtils.runOnUiThread { showDeleteDeniedToastOnDelete() }
                return -1
            }
            val tagAssociatedDao = DatabaseManager.getInstance()
                .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
            // The shared-delete analytics event is sent only when the item's tag has more than one
            // associated person and delRes equals the default list string.
            if (tagAssociatedDao.getByTag(raw.className ?: "").size > 1 &&
                delRes == ZjzyApplication.getAppContext().getString(R.string.list)
            ) {
                Analytics.onEvent("DeleteShareSchedule", "列表删除")
            }
            // Soft delete: the row stays in the table as DELETE and NO_SYNC, so
            // getUnsyncedSchedules uploads the deletion.
            raw.deleteState = DeleteState.DELETE.value
            raw.state = SyncState.NO_SYNC.value
            raw.updateTime = TimeUtils.getNowMillis()
            val mediaDao = DatabaseManager.getInstance()
                .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            // Media and subtasks are removed by the parent addTime before the parent row is
            // written.
            mediaDao.deleteByScheduleId(addTime)


            val sortUncomingChildDao = DatabaseManager.getInstance()
                .getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
            sortUncomingChildDao.deleteByPid(addTime)

            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
            EventBus.getDefault().post(DiaryChangedEvent("-"))

            // The event is built here, but it is posted only after the records and pomodoro
            // cleanup further down.
            val refreshEvent8 = ScheduleChangedEvent()
            UpdateDataReceiver.sendUpdateBroadcast()
            refreshEvent8.action = "delete"

            // 记录操作流水
            recordOperate(addTime, ScheduleOperateRecordModel.OPERATE.DEL.value)
            //清除操作流水
            val operateRecordDao = DatabaseManager.getInstance()
                .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            // The DEL record above is written on a background thread, while this clearing runs
            // now. This method does not fix the order between the two.
            operateRecordDao.deleteByListingAddTime(addTime)

            //清除番茄钟记录（软删除）
            val pomodoroDao = DatabaseManager.getInstance()
                .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
            // Pomodoro records linked to this to-do are soft-deleted rather than removed.
            pomodoroDao.softDeleteBySchedule(addTime)

            EventBus.getDefault().post(refreshEvent8)

            // The row is written last, after the widget refresh, broadcast and events. The return
            // value is the update's row count.
            return update(raw, where)
        } else {
            return -1
        }
    }

    /**
     * Covers every item whose className equals the argument, whatever its current deleteState.
     * Subtasks, operation records and pomodoro records are not cleaned up here.
     */
    fun deleteAllByClassName(addTime: String, immediateDel: Boolean = false): Int {
        UncomingScheduleModel().apply { this.className = addTime }
        val items = CacheManager.getAll().filter { it.className == addTime }
        // Starts at -1, which means no item had this className; otherwise it holds the number of
        // affected rows.
        var count = -1
        if (items.isNotEmpty()) {
            count = 0
            items.forEach { raw ->
                raw.deleteState = DeleteState.DELETE.value
                // These field changes are stored only by the soft-delete branch below. A hard
                // delete removes the row instead.
                raw.state = SyncState.NO_SYNC.value
                raw.updateTime = TimeUtils.getNowMillis()

                val mediaWhere = UncomingScheduleModel().apply { this.addTime = raw.addTime }
                val mediaDao = DatabaseManager.getInstance()
                    .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
                // immediateDel is passed on, so media removal follows the same hard-or-soft choice
                // as the rows.
                raw.addTime?.let { pid -> mediaDao.deleteByScheduleId(pid, immediateDel) }

                // true removes the row outright, and false saves it as DELETE and NO_SYNC.
                // Example: three matching rows that all succeed give 0+1+1+1 = 3.
                count += if (immediateDel){
                    delete(mediaWhere)
                }else{
                    update(raw, mediaWhere)
                }
            }
            // The widget refresh and diary event are sent once per batch, and only when at least
            // one item matched.
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
            EventBus.getDefault().post(DiaryChangedEvent("-"))
        }
        return count
    }

    /** 删除待办，不刷新小组件、不发送刷新事件 */
    fun deleteScheduleQuietly(
        addTime: Long,
        delRes: String = ZjzyApplication.getAppContext().getString(R.string.list),
        needPermission: Boolean = true,
    ): Int {
        // Same steps as deleteSchedule, but with no widget refresh, no update broadcast and no
        // ScheduleChangedEvent. DiaryChangedEvent is still posted, and the batch toast is used
        // when the item is refused.
        val where = UncomingScheduleModel().apply { this.addTime = addTime }
        val raw = CacheManager.getAll().filter { it.addTime == addTime }.firstOrNull()
        if (raw != null) {
            if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value && needPermission) {
                ThreadUtils.runOnUiThread { showDeleteDeniedToastOnBatch() }
                return -1
            }

            val tagAssociatedDao = DatabaseManager.getInstance()
                .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
            if (tagAssociatedDao.getByTag(raw.className ?: "").size > 1 &&
                delRes == ZjzyApplication.getAppContext().getString(R.string.list)
            ) {
                Analytics.onEvent("DeleteShareSchedule", "列表删除")
            }
            raw.deleteState = DeleteState.DELETE.value
            raw.state = SyncState.NO_SYNC.value
            raw.updateTime = TimeUtils.getNowMillis()

            val mediaDao = DatabaseManager.getInstance()
                .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            mediaDao.deleteByScheduleId(addTime)

            val sortUncomingChildDao = DatabaseManager.getInstance()
                .getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
            sortUncomingChildDao.deleteByPid(addTime)

            EventBus.getDefault().post(DiaryChangedEvent("-"))

            // 记录操作流水
            recordOperate(addTime, ScheduleOperateRecordModel.OPERATE.DEL.value)
            val operateRecordDao = DatabaseManager.getInstance()
                .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            operateRecordDao.deleteByListingAddTime(addTime)

            val pomodoroDao = DatabaseManager.getInstance()
                .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
            pomodoroDao.softDeleteBySchedule(addTime)

            return update(raw, where)
        } else {
            return -1
        }
    }

    /** 删除待办在某天的日程 */
    fun deleteScheduleOnDate(
        addTime: Long,
        deleteTime: Long,
        delRes: String = ZjzyApplication.getAppContext().getString(R.string.list),
    ): Int {
        // Hides one day of the item rather than deleting it: deleteState is unchanged, and media
        // and subtasks stay.
        val where = UncomingScheduleModel().apply { this.addTime = addTime }
        val items = CacheManager.getAll().filter { it.addTime == addTime }
        val raw = items.firstOrNull()
        if (raw != null) {
            // This method has no needPermission switch, so JOIN-role items are always refused.
            if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value) {
                ThreadUtils.runOnUiThread { showDeleteDeniedToast() }
                return -1
            }
            val tagAssociatedDao = DatabaseManager.getInstance()
                .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
            if (tagAssociatedDao.getByTag(raw.className ?: "").size > 1 &&
                delRes == ZjzyApplication.getAppContext().getString(R.string.list)
            ) {
                Analytics.onEvent("DeleteShareSchedule", "列表删除")
            }
            val deleteTimeStr = TimeUtils.formatTime(deleteTime, "yyyyMMdd")
            // Appends ",yyyyMMdd" to the list of hidden days. Starting from the default "",
            // deleting 15 and then 16 March 2024 gives ",20240315" and then ",20240315,20240316".
            raw.allDeleteListingDateString = raw.allDeleteListingDateString + "," + deleteTimeStr
            raw.state = SyncState.NO_SYNC.value
            raw.updateTime = TimeUtils.getNowMillis()

            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
            EventBus.getDefault().post(DiaryChangedEvent("-"))

            // 记录操作流水
            recordOperate(addTime, ScheduleOperateRecordModel.OPERATE.DEL.value)
            // Writes a DEL operation record without a date, then saves the row. No
            // ScheduleChangedEvent is posted on this path.
            return update(raw, where)
        } else {
            return -1
        }
    }

    /** 完成待办：打点 + 更新完成集合 + 个人完成状态表 + 广播 */
    fun finishSchedule(addTime: Long, completeTime: Long, uploadUm: Boolean = true): Int {
        // Only live items can be completed. Otherwise the method returns -1 and nothing is
        // written.
        val raw = CacheManager.getAll().filter {
            it.addTime == addTime && it.deleteState == DeleteState.DEFAULT.value
        }.firstOrNull()
        val where = UncomingScheduleModel().apply { this.addTime = addTime }
        if (raw != null) {
            Analytics.onEvent("finishToDo")
            raw.finished = 1

            // finishedListingDateString is replaced, not appended to. If it already contains the
            // completion day, it is kept as it is. Otherwise it becomes that single day. Example:
            // "20240314", finished on 20240315, becomes "20240315".
            val dateStr = TimeUtils.formatTime(completeTime, "yyyyMMdd")
            val finishedStr = raw.finishedListingDateString
            if (finishedStr != null) {
                if (!finishedStr.contains(dateStr!!)) {
                    raw.finishedListingDateString = dateStr.toString()
                }
            } else {
                raw.finishedListingDateString = dateStr.toString()
            }

            raw.operate = 1

            val tagAssociatedDao = DatabaseManager.getInstance()
                .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
            //共享标签下完成时埋点
            if (tagAssociatedDao.getByTag(raw.className ?: "").size > 1 && uploadUm) {
                Analytics.onEvent("FinishShareSchedule", "列表完成")
            }

            val personalDao = DatabaseManager.getInstance()
                .getDao(
                    SchedulePersonnelFinishedStateDao::class.java,
                    SchedulePersonnelFinishedStateModel::class.java
                ) as SchedulePersonnelFinishedStateDao
            // Also records the completion day in the per-person finished-state table.
            // syncFinishedStates and mergeSyncedSchedules read that table back later.
            personalDao.updateFinishedState(addTime, dateStr, true)

            // 记录操作流水
            recordOperate(addTime, ScheduleOperateRecordModel.OPERATE.FINISHED.value, dateStr!!)

            // Marks the row NO_SYNC so the completion is uploaded.
            raw.state = SyncState.NO_SYNC.value
            val className = raw.className
            // isShared is copied from the tag's shared flag, so a tag that is no longer shared
            // also clears it here. saveSchedule, by contrast, only ever sets it to "1".
            if (className != null) {//如果是共享标签下生成的日程，则需要标记
                val tagType = DaoProvider.scheduleTagTypeDao
                    ?.findByClassName(className)?.firstOrNull()
                if (tagType != null) {
                    raw.isShared = tagType.shared
                }
            }

            raw.updateTime = TimeUtils.getNowMillis()
            val rowsAffected: Int = update(raw, where)

            // Widgets and listeners are notified after the row is written, and the method returns
            // the update's row count.
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
            val refresh8 = ScheduleChangedEvent()
            refresh8.action = "complete"

            EventBus.getDefault().post(refresh8)
            return rowsAffected
        } else {
            return -1
        }
    }

    /** 取消完成：更新完成集合 + 广播 */
    fun cancelFinishSchedule(addTime: Long, completeTime: Long): Int {
        // Only live items. Unlike finishSchedule, this method writes no operation record.
        val raw = CacheManager.getAll().filter {
            it.addTime == addTime && it.deleteState == DeleteState.DEFAULT.value
        }.firstOrNull()
        val where = UncomingScheduleModel().apply { this.addTime = addTime }

        return if (raw != null) {
            raw.finished = 0
            // The old day is kept so that the per-person table can clear that same day, and then
            // the item's own field is emptied.
            val deleteDate = raw.finishedListingDateString
            raw.finishedListingDateString = ""

            val personalDao = DatabaseManager.getInstance()
                .getDao(
                    SchedulePersonnelFinishedStateDao::class.java,
                    SchedulePersonnelFinishedStateModel::class.java
                ) as SchedulePersonnelFinishedStateDao
            personalDao.updateFinishedState(addTime, deleteDate, false)

            // Here the widget refresh and the event go out before the row is written at the end of
            // the method.
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
            val refresh8 = ScheduleChangedEvent()
            refresh8.action = "cancelComplete"
            EventBus.getDefault().post(refresh8)

            raw.state = SyncState.NO_SYNC.value
            val className = raw.className
            if (className != null) {
                val tagType = DaoProvider.scheduleTagTypeDao
                    ?.findByClassName(className)?.firstOrNull()
                if (tagType != null) {
                    // As in finishSchedule, isShared follows the tag's current shared flag.
                    raw.isShared = tagType.shared
                }
            }
            raw.updateTime = TimeUtils.getNowMillis()

            update(raw, where)
        } else {
            -1
        }
    }

    /** 插入待办，并同步缓存 */
    override fun insert(entry: UncomingScheduleModel?): Long {
        // The !! assumes BaseDao returns a row id. A positive id means the row was stored.
        val rowId = super.insert(entry)!!
        if (rowId > 0) {
            // Inside the main app process, only the local cache is updated, with cacheOnly. In any
            // other process, notifyChange is used instead.
            val processName = LoadingHelper.getProcessName(android.os.Process.myPid())
            if (processName == AppConstants.packageName) {
                CacheManager.cacheOnly(entry!!, CacheOperation.ADD)
            } else {
                CacheManager.notifyChange(entry!!, CacheOperation.ADD)
            }
        }
        return rowId
    }

    /** 补齐默认值；内容为空时返回 -1，否则返回 addTime */
    fun fillDefaultsAndValidate(scheduleModel: UncomingScheduleModel): Long {
        // Generates an id when addTime is missing, so the final !! always has a value.
        if (scheduleModel.addTime == null) {
            scheduleModel.addTime = LoadingHelper.generateUniqueId()
        }
        // The model is changed even when -1 is returned later. It is always marked NO_SYNC with a
        // fresh updateTime, and its defaults stay set.
        scheduleModel.state = SyncState.NO_SYNC.value
        if (scheduleModel.deleteState == null) scheduleModel.deleteState = DeleteState.DEFAULT.value
        scheduleModel.updateTime = TimeUtils.getNowMillis()
        if (scheduleModel.systemFlag == null) scheduleModel.systemFlag = 1

        if (scheduleModel.finished == null) scheduleModel.finished = 0
        if (scheduleModel.finishedListingDateString == null) scheduleModel.finishedListingDateString = ""
        if (scheduleModel.allDeleteListingDateString == null) scheduleModel.allDeleteListingDateString = ""
        if (scheduleModel.bellType == null) scheduleModel.bellType = "mp3"

        // notEnd is always recomputed, overriding what the caller set. A null or 0L endRepeatDate
        // gives NO_END, and any other value gives HAS_END.
        if (scheduleModel.endRepeatDate != null) {
            if (scheduleModel.endRepeatDate == 0L) {
                scheduleModel.notEnd = NotEndType.NO_END.value
            } else {
                scheduleModel.notEnd = NotEndType.HAS_END.value
            }
        } else {
            scheduleModel.notEnd = NotEndType.NO_END.value
        }

        if (scheduleModel.repeatType == null) scheduleModel.repeatType = RepeatType.NONE.value
        if (scheduleModel.allDayRemindTime == null) scheduleModel.allDayRemindTime = "09:00"
        if (scheduleModel.remind == null) scheduleModel.remind = 0
        if (scheduleModel.allDay == null) scheduleModel.allDay = AllDayType.HALF_DAY.value

        // The blank-content check runs after the defaults are applied, so a rejected model still
        // carries its new addTime and defaults. If the caller saves that model again through
        // saveSchedule, it takes the edit path.
        if (scheduleModel.listingContent.isNullOrBlank()) {
            return -1L
        }
        return scheduleModel.addTime!!
    }

    fun createSchedule(
        scheduleModel: UncomingScheduleModel,
        mediaList: List<ScheduleMediaModel>? = null,
        childList: List<UncomingChildModel>? = null,
        umParame: String? = "",
    ): Long {
        val validId = fillDefaultsAndValidate(scheduleModel)
        // Both analytics events fire before validation, so they are sent for rejected input too. A
        // null or empty umParame falls back to the default label.
        Analytics.onEvent("addSchedule", umParame?.ifEmpty { null } ?: "待办")
        Analytics.onEvent("grown_attribution_event_scheduleadd")
        // An item with blank content gets no insert, no media and no subtasks.
        if (validId < 0) return -1

        // Both beginTime and endTime are required. An item missing either one is rejected with -1.
        if (scheduleModel.beginTime == null || scheduleModel.endTime == null) return -1

        // Posted before the repeat check, so listeners are notified even when that check rejects
        // the item.
        EventBus.getDefault().post(DiaryChangedEvent())

        scheduleModel.showBeginDate = scheduleModel.beginTime
        scheduleModel.showEndDate = scheduleModel.endTime
        // Creating an item always sets remind to 0 and stamps the current time-zone id, whatever
        // the caller passed.
        scheduleModel.remind = 0
        scheduleModel.timeZoneName = TimeZone.getDefault().id
        scheduleModel.fixedTime = 1

        val tagName = scheduleModel.className
        when {
            tagName.isNullOrEmpty() -> Unit
            else -> {
                val tag = WidgetDataManager.findScheduleTagType(tagName)
                if (tag?.shared == "1") {
                    scheduleModel.isShared = "1"
                }
            }
        }

        // 判断是否是全天日程
        val isRepeatTypeFlag =
            if (scheduleModel.allDay == AllDayType.HALF_DAY.value) AllDayType.HALF_DAY
            else AllDayType.ALL_DAY

        // 判断重复是不是跨天
        val repeatTypeList: List<RepeatType> = ScheduleRepeatUtil.getRepeatTypesForDayCategory(
            scheduleModel.beginTime!!,
            scheduleModel.endTime!!,
            isRepeatTypeFlag
        )
        // repeatType cannot be null here, because fillDefaultsAndValidate sets it to NONE when it
        // is missing. Any allDay value other than HALF_DAY is treated as ALL_DAY above.
        val repeatType1 = RepeatType.fromCode(scheduleModel.repeatType!!)

        EventBus.getDefault().post(AutoBuyVipEvent())

        // The item is stored only if its repeat type is one that ScheduleRepeatUtil allows for
        // this begin/end span and all-day flag. Otherwise -1 is returned and nothing is written.
        // Media and subtasks are saved under validId before the parent row is inserted, and the
        // result is insert's row id.
        if (repeatTypeList.contains(repeatType1)) {
            saveMediaList(validId, mediaList)
            saveChildList(validId, childList)
            return insert(scheduleModel)
        } else {
            return -1
        }
    }

    /** 写入一条操作流水（异步） */
    fun recordOperate(addTime: Long, operateCode: String, dateStr: String = "") {
        // Fire-and-forget: the record is written on a background thread, and any failure there
        // does not reach the caller.
        ThreadUtils.runInBackground {
            writeOperateRecord(addTime, operateCode, dateStr)
        }
    }

    /** 按个人完成记录还原待办的完成状态 */
    @Synchronized
    fun syncFinishedStates(uncomAddList: Set<Long>) {
        // @Synchronized serialises this method and mergeSyncedSchedules on this DAO instance. A
        // failure on one item is swallowed and the loop moves on to the next.
        try {
            if (uncomAddList.isEmpty()) return
            for (addTime in uncomAddList) {
                // findByAddTime returns live items only, so recycled and deleted ids are skipped.
                val raw = findByAddTime(addTime) ?: continue
                try {
                    val str =
                        DatabaseManager.getInstance()
                            .getDao(
                                SchedulePersonnelFinishedStateDao::class.java,
                                SchedulePersonnelFinishedStateModel::class.java
                            )
                            .getFinishedStringByListingTime(addTime.toString())?.let {
                                // Trims the string and removes one leading comma. Example:
                                // ",20240301,20240305" becomes "20240301,20240305", and the first
                                // day, "20240301", is used.
                                if (it.trim().startsWith(",")) it.trim().substring(1) else it
                            } ?: ""
                    //取第一个完成日期
                    val dateStr = if (str.contains(",")) {
                        try {
                            str.split(",")[0]
                        } catch (e: Exception) {
                            ""
                        }
                    } else {
                        str
                    }

                    // An empty result leaves the item's completion fields as they were. A
                    // non-empty one marks the item finished on that day.
                    if (dateStr.length > 0) {
                        raw.finishedListingDateString = (dateStr)
                        raw.finished = 1
                    }

                    // Matches the row only while it is live. Neither state nor updateTime is
                    // changed here.
                    val where = UncomingScheduleModel().apply {
                        this.addTime = addTime
                        this.deleteState = DeleteState.DEFAULT.value
                    }
                    update(raw, where)
                } catch (exception: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * tags holds the incoming rows. Any of them may be removed from it, and every one must have a
     * non-null addTime. uncomAddList has to be a mutable set, because each incoming addTime is
     * removed from it. Returns true when any row was updated, inserted or deleted.
     */
    @Synchronized
    fun mergeSyncedSchedules(
        tags: MutableList<UncomingScheduleModel>,
        uncomAddList: Set<Long>,
    ): Boolean {
        //本地全部待办
        val androidModels = query(UncomingScheduleModel())
        val androidModelMap = LinkedHashMap<Long, UncomingScheduleModel>()
        for (model in tags) {
            // 若有完成日期，则标记为已完成
            try {
                // Applies the first per-person completion day to each incoming row, using the same
                // leading-comma trim as syncFinishedStates. Errors leave the row as it was.
                val str =
                    DatabaseManager.getInstance()
                        .getDao(
                            SchedulePersonnelFinishedStateDao::class.java,
                            SchedulePersonnelFinishedStateModel::class.java
                        )
                        .getFinishedStringByListingTime(model.addTime.toString())?.let {
                            if (it.trim().startsWith(",")) it.trim().substring(1) else it
                        }
                        ?: ""
                val dateStr = if (str.contains(",")) {
                    try {
                        str.split(",")[0]
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    str
                }
                if (dateStr.length > 0) {
                    model.finishedListingDateString = dateStr
                    model.finished = 1
                }
            } catch (exception: Exception) {
            }
            // Indexes incoming rows by addTime. What is left in uncomAddList afterwards are local
            // ids that did not arrive.
            androidModelMap[model.addTime!!] = model
            (uncomAddList as MutableCollection<Long?>).remove(model.addTime)
        }

        val updateData = ArrayList<UncomingScheduleModel>()
        // An incoming row replaces the matching local row when it is RECYCLE, or when its
        // updateTime is strictly newer. Example: local 1000 and incoming 1500 gives an update.
        // Rows chosen here move from tags to updateData, while incoming DELETE rows and rows that
        // are not newer stay in tags for the next loop.
        for (model in androidModels) {
            val myModel = model
            val tagModel = androidModelMap[myModel.addTime!!]
            if (tagModel != null && tagModel.deleteState != DeleteState.DELETE.value) {
                if (tagModel.deleteState == DeleteState.RECYCLE.value) {
                    updateData.add(tagModel)
                    tags.remove(tagModel)
                } else if (tagModel.updateTime!! > myModel.updateTime!!) {
                    updateData.add(tagModel)
                    tags.remove(tagModel)
                }
            }
        }

        var isNeedRefresh = false

        try {
            updateData.forEach { x ->
                val updateModel = x
                val where = UncomingScheduleModel()
                where.addTime = updateModel.addTime
                // Winning rows are stored as SYNC with a new local updateTime. isNeedRefresh is
                // set even if the update throws.
                updateModel.state = SyncState.SYNC.value
                updateModel.updateTime = TimeUtils.getNowMillis()
                updateModel.deleteState = updateModel.deleteState

                try {
                    update(updateModel, where)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isNeedRefresh = true
            }

            val pomodoroDao = DatabaseManager.getInstance()
                .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
            // Every row left in tags is handled here. Rows whose deleteState is 1 are removed from
            // the table and their pomodoro records soft-deleted. The rest are stored as SYNC.
            tags.forEach { item ->
                if (item.deleteState == 1) {
                    val where = UncomingScheduleModel()
                    where.addTime = item.addTime
                    try {
                        delete(where)
                        item.addTime?.let { pid ->
                            pomodoroDao.softDeleteBySchedule(pid)
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    item.state = SyncState.SYNC.value
                    item.updateTime = TimeUtils.getNowMillis()
                    item.deleteState = item.deleteState

                    // isShared is recomputed from the local tag, and becomes "0" when no tag with
                    // that className is found.
                    if (!item.className.isNullOrEmpty()) {
                        val tagType = DaoProvider.scheduleTagTypeDao
                            ?.findByClassName(item.className!!)?.firstOrNull()
                        item.isShared = tagType?.shared ?: "0"
                    }

                    // A row is inserted only when it has content and both times. Otherwise it is
                    // dropped without notice, but the refresh flag is still set.
                    if (!item.listingContent.isNullOrBlank() && item.beginTime != null && item.endTime != null) {
                        try {
                            insert(item)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                isNeedRefresh = true
            }

            // For local live rows that did not arrive, the first per-person completion day is
            // applied again. When no finished string exists, the !! throws and the catch skips
            // that row.
            uncomAddList.forEach { addTime ->
                val model = findByAddTime(addTime) ?: return@forEach
                    try {
                        val str =
                            DatabaseManager.getInstance()
                                .getDao(
                                    SchedulePersonnelFinishedStateDao::class.java,
                                    SchedulePersonnelFinishedStateModel::class.java
                                )
                                .getFinishedStringByListingTime(addTime.toString())!!.let {
                                    if (it.trim().startsWith(",")) it.trim().substring(1) else it
                                }
                        val dateStr = if (str.contains(",")) {
                            try {
                                str.split(",")[0]
                            } catch (e: Exception) {
                                ""
                            }
                        } else {
                            str
                        }
                        if (dateStr.length > 0) {
                            model.finishedListingDateString = dateStr
                            model.finished = 1
                        }
                        val where = UncomingScheduleModel()
                        where.addTime = addTime
                        where.deleteState = model.deleteState
                        update(model, where)
                    } catch (e: Exception) {
                    }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posted on every call, whether or not anything changed.
        EventBus.getDefault().post(AutoBuyVipEvent())
        return isNeedRefresh
    }

    /** 查询子待办 */
    fun getChildSchedules(addTime: Long): List<UncomingChildModel> {
        // Subtasks link to their parent through pID, which holds the parent's addTime as a string,
        // as written by saveChildList. Only live subtasks are returned, and the result is an empty
        // list when the child DAO is unavailable.
        val where = UncomingChildModel().apply {
            deleteState = DeleteState.DEFAULT.value
            pID = addTime.toString()
        }
        return DaoProvider.uncomingChildDao?.query(where) ?: ArrayList()
    }

    /**恢复回收 */
    fun restoreFromRecycle(addTime: Long): Int {
        // Only an item that is currently in RECYCLE can be restored, and the where model matches
        // only that state.
        val where = UncomingScheduleModel()
        where.addTime = addTime
        where.deleteState = DeleteState.RECYCLE.value

        val raw: UncomingScheduleModel? = CacheManager.getAll().filter {
            it.addTime == addTime && it.deleteState == DeleteState.RECYCLE.value
        }.firstOrNull()
        if (raw != null) {
            raw.deleteState = DeleteState.DEFAULT.value
            // CANCEL_RECYCLE is one of the two states that getUnsyncedSchedules selects, so the
            // restore is uploaded. Pomodoro state detached at recycle time is not restored.
            raw.state = SyncState.CANCEL_RECYCLE.value
            raw.updateTime = TimeUtils.getNowMillis()
            WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
            EventBus.getDefault().post(DiaryChangedEvent("-"))

            val refreshEvent8 = ScheduleChangedEvent()
            refreshEvent8.action = "refresh"
            EventBus.getDefault().post(refreshEvent8)
            // Events are posted before the row is written. The result is the update's row count,
            // or -1 when no recycled item was found.
            return update(raw, where)
        } else {
            return -1
        }
    }

    /** 待办移入回收站，并清理关联番茄钟 */
    fun moveToRecycle(addTime: Long, needPermission: Boolean = true, updateWidget: Boolean = true): Int {
        // The cache lookup ignores deleteState.
        val where = UncomingScheduleModel().apply { this.addTime = addTime }
        val raw = CacheManager.getAll().filter { it.addTime == addTime }.firstOrNull()
        if (raw != null) {
            // A JOIN-role item is refused with the recycle toast and -1, unless needPermission is
            // false.
            if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value && needPermission) {
                ThreadUtils.runOnUiThread { showDeleteDeniedToastOnRecycle() }
                return -1
            }

            raw.deleteState = DeleteState.RECYCLE.value
            raw.state = SyncState.NO_SYNC.value
            raw.updateTime = TimeUtils.getNowMillis()

            // 清理番茄钟记录
            clearPomodoroRecords(addTime)

            // Passing updateWidget as false skips the widget refresh and both events. The row is
            // still updated.
            if (updateWidget) {
                WidgetDataManager.updateScheduleWidgets(ZjzyApplication.getAppContext())
                EventBus.getDefault().post(DiaryChangedEvent("-"))
                val refreshEvent8 = ScheduleChangedEvent()
                refreshEvent8.action = "refresh"
                EventBus.getDefault().post(refreshEvent8)
            }
            return update(raw, where)
        }
        return -1
    }

    /** 清理番茄钟记录 */
    private fun clearPomodoroRecords(addTime: Long) {
        // Finds pomodoro records by scheduleId. Those records stay in the table; this method only
        // detaches them from pending and running pomodoro state.
        val model = PomodoroModel()
        model.scheduleId = addTime
        val list: List<PomodoroModel>? =
            DaoProvider.pomodoroDao?.query(model)
        if (list != null && list.isNotEmpty()) {
            for (pomoModel in list) {
                // Posts one RefreshEvent6 for each linked record.
                EventBus.getDefault().post(pomoModel.addTime?.let { RefreshEvent6(it) })
                //如果是当前待添加的，清空
                if (pomoModel.addTime == PomodoroManager.pendingAddTime) {
                    PomodoroManager.pendingAddTime = null
                }

                //如果当前番茄钟正在使用该记录，则重置
                if (PomodoroManager.getPomodoroController() != null &&
                    pomoModel.addTime == PomodoroManager.getPomodoroController()?.currentModel?.addTime
                ) {
                    ThreadUtils.runOnUiThread {
                        resetPomodoroTimer()
                    }
                    //清除当前对象并重置
                    SpManager.setLastPomodoroAddTime(0L)
                }
            }
        }
    }

    /** 更新待办 */
    override fun update(entry: UncomingScheduleModel?, where: UncomingScheduleModel?): Int {
        // Every row write in this class ends here. On success, the whole entry is passed on to the
        // cache, so entry must not be null whenever rows change.
        val effectiveRows = super.update(entry, where)
        if (effectiveRows > 0) {
            CacheManager.notifyChange(entry!!, CacheOperation.UPDATE)
        }
        return effectiveRows
    }

    /** 删除待办 */
    override fun delete(where: UncomingScheduleModel?): Int {
        // On success, the cache receives the where model, which usually carries only addTime, not
        // the full row.
        val effectiveRows = super.delete(where)
        if (effectiveRows > 0) {
            CacheManager.notifyChange(where!!, CacheOperation.DELETE)
        }
        return effectiveRows
    }

    /** 查询未同步或取消回收的待办，按 addTime 升序 */
    fun getUnsyncedSchedules(): List<UncomingScheduleModel> {
        // Reads the database, not the cache, and includes every deleteState, so soft-deleted and
        // recycled rows are returned for upload too.
        return query(
            "select * from tb_uncoming_scheduler " +
                "where state == ${SyncState.NO_SYNC.value} or state == ${SyncState.CANCEL_RECYCLE.value} " +
                "ORDER BY addTime",
        )
    }

    /** 按内容搜索 */
    fun searchByContent(scheduleName: String = ""): List<UncomingScheduleModel> {
        // Case-sensitive substring match over live items. The default "" matches every live item
        // whose content is not null.
        return CacheManager.getAll().filter {
            val content = it.listingContent
            it.deleteState == DeleteState.DEFAULT.value &&
                    content != null && content.contains(scheduleName)
        }.sortedBy { it.addTime }

    }

    /**
     * Returns immediately for a null or empty list.
     */
    private fun saveMediaList(addTime: Long, mediaList: List<ScheduleMediaModel>?) {
        if (mediaList.isNullOrEmpty()) return
        val mediaDao = DatabaseManager.getInstance()
            .getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        mediaList.forEach { m ->
            m.addTime = null
            // Each media row is linked to its parent through listingAddTime, and its own addTime
            // is cleared before the save.
            m.listingAddTime = addTime
            mediaDao.saveModel(m)
            // Blocks the calling thread for 20 ms per item; five items take about 100 ms.
            Thread.sleep(20L)
        }
    }

    /**
     * Returns immediately for a null or empty list, so no sort-order record is written either.
     */
    private fun saveChildList(addTime: Long, childList: List<UncomingChildModel>?) {
        if (childList.isNullOrEmpty()) return
        val childDao = DatabaseManager.getInstance()
            .getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
        var childStr = ""
        childList.forEach { ch ->
            ch.pID = addTime.toString()
            // Each child gets the parent addTime as its pID, then is saved, logged for analytics
            // and followed by a 20 ms pause.
            childDao.save(ch)
            Analytics.onEvent("AddSubtasks", "添加日程时添加")
            Thread.sleep(20L)
            // Reads the child's addTime after the save, to build the order string. Children with
            // ids 11, 12 and 13 give "11,12,13" once the trailing comma is removed.
            childStr += "${ch.addTime}" + ","
        }
        childStr = childStr.removeSuffix(",")
        val order = SortUncomingChildModel()
        order.listingAddTime = addTime.toString()
        order.sortString = childStr
        // The order record is keyed by the parent addTime, and is skipped when the sort DAO is
        // unavailable.
        DaoProvider.sortUncomingChildDao?.saveChild(order)
    }
}
