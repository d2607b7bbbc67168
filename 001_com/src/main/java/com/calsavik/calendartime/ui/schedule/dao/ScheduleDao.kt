/*
 * Stores schedules in tb_scheduler and answers the app's day, range and quadrant queries by
 * expanding repeating rows in occurrencesBetween, which produces one ScheduleModel per occurrence.
 * One row holds a whole series. The finished and deleted states of its single occurrences are
 * yyyyMMdd days in comma-separated strings, which isFinished and canEdit read. Writes mark the row
 * NO_SYNC (CANCEL_RECYCLE on restore) so it can be uploaded. saveSchedule, resetFinishState and
 * refresh rebuild the type-1 reminder alarms through refreshAlarms. syncSchedules merges server
 * rows in one transaction, keeping the newer updateTime.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SummaryCache
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.Max2023SchduleBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.NotEndType
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.core.baselibrary.db.BaseDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 日程表 tb_scheduler。一条重复日程的某一次由 showBeginDate 标识：完成的日期记在 finishedListingDateString，
 * 删除的日期记在 allDeleteListingDateString（逗号分隔的 yyyyMMdd）；不重复的日程用 finished 标记完成。
 * 删除、回收都是改 deleteState 并置为未同步，由同步任务上传。
 */
class ScheduleDao : BaseDao<ScheduleModel>() {

    /**
     * addTime is the primary key, so every read and write below finds a schedule by it.
     */
    override fun createTable(): String =
        "create table if not exists tb_scheduler(addTime integer NOT NULL PRIMARY KEY,state integer,updateTime integer," +
                "listingContent text,listingNote text,className text,allDay integer,finished integer,remind integer," +
                "remindTypeString text,allDayRemindTime text,repeatType integer,repeatText text,customRepeatString text," +
                "endRepeatDate integer,bellString text,bellType text,finishedListingDateString text," +
                "allDeleteListingDateString text,notEnd integer,beginTime integer,endTime integer,showBeginDate integer," +
                "showEndDate integer,deleteState integer,systemFlag integer,systemEvent text,noteString text," +
                "monthBackground text,priorityType integer,autoPutOff integer,oriBeginTime integer,role text,isShared text," +
                "userId text,oriEndTime integer,buildCron integer,timeZoneName text,executorId text,fixedTime integer," +
                "createTime integer,selectedCustomRemindTypeString text,longRemind integer)"

    /** Rows of a select with its values bound as parameters. */
    private fun queryArgs(sql: String, vararg args: Any): List<ScheduleModel> {
        // Every argument is turned into a string and bound to a ? placeholder. A failure while
        // mapping rows is printed and yields an empty list. The cursor is closed in every case.
        val cursor = db.rawQuery(sql, args.map { it.toString() }.toTypedArray())
        return try {
            cursorToList(cursor)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        } finally {
            cursor.close()
        }
    }

    /**
     * Reads the first column of the first row, as a count(*) select returns it. An empty result
     * gives 0.
     */
    private fun countArgs(sql: String, vararg args: Any): Long {
        val cursor = db.rawQuery(sql, args.map { it.toString() }.toTypedArray())
        return try {
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
    }

    /**
     * The media dao is fetched from DatabaseManager on each call rather than kept in a field.
     */
    private fun mediaDao() = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

    /**
     * This model has only addTime set and is passed as the where argument of query, update and
     * delete.
     */
    private fun whereAddTime(addTime: Long) = ScheduleModel().apply { this.addTime = addTime }

    /**
     * This is the key of one occurrence: the local yyyyMMdd of its begin, the same form stored in
     * finishedListingDateString and allDeleteListingDateString.
     */
    private fun dayString(time: Long): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(time)

    /**
     * A null repeatType counts as not repeating, the same as NONE.
     */
    private fun isRepeating(model: ScheduleModel) = model.repeatType != null && model.repeatType != RepeatType.NONE.value

    /** 当天 00:00:00.000 */
    fun getDayStartTime(startTime: Long): Long = Calendar.getInstance().apply {
        // Day boundaries here and in getDayEndTime use the device's default time zone.
        timeInMillis = startTime
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 当天 23:59:59.999 */
    fun getDayEndTime(endTime: Long): Long = getDayStartTime(endTime) + 24L * 3600 * 1000 - 1

    /** 未删除的日程 */
    fun findByAddTime(addTime: Long): ScheduleModel? =
        queryArgs("select * from tb_scheduler where addTime = ? and deleteState = ?", addTime, DeleteState.DEFAULT.value)
            .firstOrNull()

    /** 新建（addTime 为空）或更新日程，连同附件与子任务 */
    @Synchronized
    fun saveSchedule(
        model: ScheduleModel,
        mediaList: List<ScheduleMediaModel>? = null,
        childList: List<ScheduleChildModel>? = null
    ): Long {
        // Every save marks the row unsynced and not deleted. Unset fields get defaults: the
        // default time zone, systemFlag 1 and an empty deleted-days string.
        val now = System.currentTimeMillis()
        model.state = SyncState.NO_SYNC.value
        model.updateTime = now
        model.deleteState = DeleteState.DEFAULT.value
        if (model.timeZoneName == null) model.timeZoneName = TimeZone.getDefault().id
        if (model.systemFlag == null) model.systemFlag = 1
        if (model.allDeleteListingDateString == null) model.allDeleteListingDateString = ""
        // A repeat with no end date (0 or null) never ends; any other end date ends it there.
        model.notEnd = if ((model.endRepeatDate ?: 0L) > 0L) NotEndType.HAS_END.value else NotEndType.NO_END.value
        // Unset shown times and original times start as the base times, so a single schedule's
        // first occurrence is its own begin and end.
        if (model.showBeginDate == null) model.showBeginDate = model.beginTime
        if (model.showEndDate == null) model.showEndDate = model.endTime
        if (model.oriBeginTime == null) model.oriBeginTime = model.beginTime
        if (model.oriEndTime == null) model.oriEndTime = model.endTime
        val addTime = model.addTime
        // An addTime that matches a row updates it. Otherwise the row is inserted, with a missing
        // addTime set to now. Only a new row gets the defaults for createTime, repeatType NONE and
        // finished 0. Only a successful insert (row id > 0) logs a CREATE operation record.
        val result = if (addTime != null && query(whereAddTime(addTime)).isNotEmpty()) {
            update(model, whereAddTime(addTime)).toLong()
        } else {
            if (model.addTime == null) model.addTime = now
            if (model.createTime == null) model.createTime = now
            if (model.repeatType == null) model.repeatType = RepeatType.NONE.value
            if (model.finished == null) model.finished = 0
            val row = insert(model) ?: -1L
            if (row > 0) ScheduleChildDao.insertRecord(model.addTime!!, ScheduleOperateRecordModel.OPERATE.CREATE.value, "")
            row
        }
        // Media and sub-tasks are attached to the schedule's addTime only after a successful
        // write. The update branch returns the affected row count, so an update that matched
        // nothing skips them. The alarms are then rebuilt with this schedule as forceUpdate.
        if (result > 0) {
            val pid = model.addTime!!
            mediaList?.forEach { it.listingAddTime = pid; mediaDao().insertModel(it) }
            childList?.forEach { it.pID = pid.toString(); DaoProvider.scheduleChildDao.save(it) }
            refreshAlarms(null, pid)
        }
        return result
    }

    /** 更新整条日程（按 addTime），置为未同步 */
    fun updateSchedule(model: ScheduleModel): Int {
        // Overwrites the whole row found by addTime and marks it for upload. A model without an
        // addTime returns -1 and writes nothing.
        model.state = SyncState.NO_SYNC.value
        model.updateTime = System.currentTimeMillis()
        return update(model, whereAddTime(model.addTime ?: return -1))
    }

    /** 直接删掉这一行（同步下来的删除） */
    fun deleteByAddTime(addTime: Long): Int = delete(whereAddTime(addTime))

    /** 删除整条日程：标记删除待同步，并删掉它的子任务与附件 */
    fun deleteSchedule(addTime: Long, delRes: String = "", needPermission: Boolean = true): Int {
        // The row is read whatever its deleteState. A row whose role is JOIN is refused unless
        // needPermission is false. Sub-tasks and media are removed right away and a DEL record is
        // logged, while the schedule itself is only marked deleted for upload.
        val raw = query(whereAddTime(addTime)).firstOrNull() ?: return -1
        if (needPermission && raw.role == ScheduleTagTypeDao.TagRole.JOIN.value) return -1
        raw.deleteState = DeleteState.DELETE.value
        raw.state = SyncState.NO_SYNC.value
        raw.updateTime = System.currentTimeMillis()
        DaoProvider.scheduleChildDao.deleteByPid(addTime)
        mediaDao().deleteByScheduleId(addTime)
        ScheduleChildDao.insertRecord(addTime, ScheduleOperateRecordModel.OPERATE.DEL.value, "")
        return update(raw, whereAddTime(addTime))
    }

    /** 删除某一次：重复日程记下这一天，不重复的整条删除 */
    fun deleteScheduleOnDate(addTime: Long, deleteTime: Long, delRes: String = ""): Int {
        // A non-repeating schedule is deleted whole. For a repeating one, only the day of
        // deleteTime is added to its deleted days, and only once.
        val raw = findByAddTime(addTime) ?: return -1
        if (!isRepeating(raw)) return deleteSchedule(addTime, delRes)
        if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value) return -1
        val day = dayString(deleteTime)
        val deleted = raw.allDeleteListingDateString.orEmpty()
        // Example: an empty string plus 20240305 becomes ",20240305". The empty first item never
        // matches a real day.
        if (!deleted.split(",").contains(day)) raw.allDeleteListingDateString = "$deleted,$day"
        raw.state = SyncState.NO_SYNC.value
        raw.updateTime = System.currentTimeMillis()
        return update(raw, whereAddTime(addTime))
    }

    /** 完成某一次（completeTime 为这一次的 showBeginDate） */
    fun finishSchedule(addTime: Long, completeTime: Long): Int {
        // For a repeating schedule, the occurrence's day is added to the list unless it is already
        // there, and empty items are dropped. Example: "20240301" plus 5 March gives
        // "20240301,20240305". A single schedule sets finished to 1 and keeps only that day. A
        // FINISHED record with the day is logged in both cases.
        val raw = findByAddTime(addTime) ?: return -1
        val day = dayString(completeTime)
        val done = raw.finishedListingDateString.orEmpty().split(",").filter { it.isNotEmpty() }
        if (isRepeating(raw)) {
            if (!done.contains(day)) raw.finishedListingDateString = (done + day).joinToString(",")
        } else {
            raw.finished = 1
            raw.finishedListingDateString = day
        }
        raw.state = SyncState.NO_SYNC.value
        raw.updateTime = System.currentTimeMillis()
        ScheduleChildDao.insertRecord(addTime, ScheduleOperateRecordModel.OPERATE.FINISHED.value, "", day)
        return update(raw, whereAddTime(addTime))
    }

    /** 取消某一次的完成 */
    fun cancelFinishSchedule(addTime: Long, completeTime: Long): Int {
        // For a repeating schedule, only that day is removed from the list. For a single schedule,
        // the list is cleared. finished becomes 0 in both cases.
        val raw = findByAddTime(addTime) ?: return -1
        val day = dayString(completeTime)
        raw.finishedListingDateString = if (isRepeating(raw)) {
            raw.finishedListingDateString.orEmpty().split(",").filter { it.isNotEmpty() && it != day }.joinToString(",")
        } else ""
        raw.finished = 0
        raw.state = SyncState.NO_SYNC.value
        raw.updateTime = System.currentTimeMillis()
        return update(raw, whereAddTime(addTime))
    }

    /** 这一次是否已完成 */
    fun isFinished(addTime: Long, showBeginDate: Long?): Boolean {
        // A missing or deleted schedule counts as not finished. For a single schedule, or when no
        // occurrence is given, the finished flag decides. Otherwise the occurrence's day must be
        // in the finished list.
        val raw = findByAddTime(addTime) ?: return false
        if (!isRepeating(raw) || showBeginDate == null) return raw.finished == 1
        return raw.finishedListingDateString.orEmpty().split(",").contains(dayString(showBeginDate))
    }

    /** 能否修改：日程仍在、不是被加入者的日程、且这一次没有被删除 */
    fun canEdit(addTime: Long, showBeginDate: Long?): Boolean {
        // A JOIN-role row is never editable. An occurrence whose day is in the deleted list is not
        // editable either. With no occurrence given, only the role is checked.
        val raw = findByAddTime(addTime) ?: return false
        if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value) return false
        return showBeginDate == null || !raw.allDeleteListingDateString.orEmpty().split(",").contains(dayString(showBeginDate))
    }

    /** 移入回收站 */
    fun moveToRecycle(addTime: Long): Int {
        // Like deleteSchedule, this reads the row whatever its deleteState and refuses JOIN-role
        // rows. It keeps the sub-tasks and media, so a restore brings the schedule back whole.
        val raw = query(whereAddTime(addTime)).firstOrNull() ?: return -1
        if (raw.role == ScheduleTagTypeDao.TagRole.JOIN.value) return -1
        raw.deleteState = DeleteState.RECYCLE.value
        raw.state = SyncState.NO_SYNC.value
        raw.updateTime = System.currentTimeMillis()
        return update(raw, whereAddTime(addTime))
    }

    /** 从回收站（或删除标记）恢复 */
    fun restoreFromRecycle(addTime: Long): Int {
        // This clears any deleteState, including a DELETE mark. CANCEL_RECYCLE is one of the two
        // states getUnsyncedSchedules uploads.
        val raw = query(whereAddTime(addTime)).firstOrNull() ?: return -1
        raw.deleteState = DeleteState.DEFAULT.value
        raw.state = SyncState.CANCEL_RECYCLE.value
        raw.updateTime = System.currentTimeMillis()
        return update(raw, whereAddTime(addTime))
    }

    /** 子任务；subAddTime 为某一次的修改记录（tb_schedule_sub）时只取那一次的子任务 */
    fun getChildSchedules(addTime: Long, subAddTime: String? = null): MutableList<ScheduleChildModel> {
        // With no subAddTime, the empty schedulerSubID selects the series' own sub-tasks. The
        // result is ordered by sortTime, with a missing sortTime counted as 0.
        val where = ScheduleChildModel().apply {
            pID = addTime.toString()
            deleteState = DeleteState.DEFAULT.value
            schedulerSubID = subAddTime ?: ""
        }
        return DaoProvider.scheduleChildDao.query(where).orEmpty().sortedBy { it.sortTime ?: 0L }.toMutableList()
    }

    /** 全部未删除的日程 */
    override fun queryAll(): List<ScheduleModel> =
        queryArgs("select * from tb_scheduler where deleteState = ? order by addTime", DeleteState.DEFAULT.value)

    /** 待上传：未同步或从回收站恢复的 */
    fun getUnsyncedSchedules(): List<ScheduleModel> =
        queryArgs("select * from tb_scheduler where state = ? or state = ? order by addTime", SyncState.NO_SYNC.value, SyncState.CANCEL_RECYCLE.value)

    /** 按内容搜索 */
    fun searchByContent(scheduleName: String): List<ScheduleModel> =
        queryArgs("select * from tb_scheduler where deleteState = ? and listingContent like ? order by beginTime desc",
            DeleteState.DEFAULT.value, "%$scheduleName%")

    /** 标签（className 存标签的 addTime）下的日程 */
    fun listByTag(tagAddTime: String): List<ScheduleModel> =
        queryArgs("select * from tb_scheduler where deleteState = ? and className = ?", DeleteState.DEFAULT.value, tagAddTime)

    /** 标签取消共享/退出后，解除其下日程的共享标记；noSynced 为 true（加入的标签）时不再上传 */
    fun updateTagShare(tagAddTime: String, noSynced: Boolean) {
        // Each tagged row is written on its own. A row without an addTime is skipped.
        listByTag(tagAddTime).forEach {
            it.isShared = "0"
            it.state = if (noSynced) SyncState.SYNC.value else SyncState.NO_SYNC.value
            it.updateTime = System.currentTimeMillis()
            update(it, whereAddTime(it.addTime ?: return@forEach))
        }
    }

    /**
     * A null tag counts the rows whose className is the empty string.
     */
    fun countByClassName(tagAddTime: String?): Long =
        countArgs("select count(*) from tb_scheduler where deleteState = ? and className = ?", DeleteState.DEFAULT.value, tagAddTime ?: "")

    /** 满足条件（SQL 片段，程序内拼出的常量）的日程数 */
    fun countBySql(condition: String): Long =
        countArgs("select count(*) from tb_scheduler where deleteState = ? and $condition", DeleteState.DEFAULT.value)

    /** 新建日程计数（试用限制用） */
    fun getScheduleCount(): Long = countArgs("select count(*) from tb_scheduler where deleteState = ?", DeleteState.DEFAULT.value)

    /** 按标签筛选 */
    fun filterByTag(list: List<ScheduleModel>, filter: ScheduleFilter): List<ScheduleModel> =
        if (filter.isAll) list else list.filter { filter.selectedKeys.contains(it.className ?: "") }

    /** [start, end] 内的每一次（重复日程展开），未删除的日子 */
    fun occurrencesBetween(start: Long, end: Long): List<ScheduleModel> {
        // The select keeps single schedules that begin by end, plus every repeating row.
        // ensureTimeFieldsCorrected runs on each row before its times are read.
        val rows = queryArgs("select * from tb_scheduler where deleteState = ? and (showBeginDate <= ? or repeatType != ?)",
            DeleteState.DEFAULT.value, end, RepeatType.NONE.value)
        val out = mutableListOf<ScheduleModel>()
        for (row in rows) {
            row.ensureTimeFieldsCorrected()
            if (!isRepeating(row)) {
                // A single schedule is kept when it overlaps [start, end]. A missing end counts as
                // its begin.
                if ((row.showBeginDate ?: 0L) <= end && (row.showEndDate ?: row.showBeginDate ?: 0L) >= start) out.add(row)
                continue
            }
            // Copies on a deleted day are dropped. begins keeps one copy per begin time, because
            // the queries of neighbouring days can return the same copy.
            val deleted = row.allDeleteListingDateString.orEmpty().split(",")
            val begins = HashSet<Long>()
            // getRepeatMapInRange gives the copies next to the range's end, so the range is asked one day at a time
            // (from the series' first day); a copy ending after the day's start and beginning by its end falls on it.
            // With none on the day, the first later copy it gives is the next day to ask.
            val day = Calendar.getInstance().apply { timeInMillis = getDayStartTime(maxOf(start, row.beginTime ?: start)) }
            // The walk starts at the day start of the later of start and the series' first begin,
            // and stops after the day that contains end.
            while (day.timeInMillis <= end) {
                // Each day's window is clipped to [start, end], so the first and last days ask
                // only for their part inside the range.
                val dayEnd = minOf(getDayEndTime(day.timeInMillis), end)
                val copies = ScheduleRepeatUtil.getRepeatMapInRange(row, maxOf(day.timeInMillis, start), dayEnd, ScheduleFilterType.ALL)
                var onDay = false
                // A copy that begins after dayEnd is not on this day. Its begin is used only
                // below, to skip ahead.
                copies.forEach { (copy, begin) ->
                    if (begin <= dayEnd) {
                        onDay = true
                        if (!deleted.contains(dayString(begin)) && begins.add(begin)) out.add(copy)
                    }
                }
                day.add(Calendar.DAY_OF_MONTH, 1)
                // Example: a weekly series, range starting Monday. Asking Tuesday yields no copy
                // on Tuesday but next Monday's, so the walk jumps to that Monday's day start
                // instead of asking each day in between.
                if (!onDay) copies.values.filter { it > dayEnd }.minOrNull()?.let { if (it > day.timeInMillis) day.timeInMillis = getDayStartTime(it) }
            }
        }
        // Single schedules and repeat copies come back mixed, ordered by occurrence begin.
        return out.sortedBy { it.showBeginDate ?: 0L }
    }

    /**
     * day 所在那天的每一次日程（与当天相交）。给了 cacheEvents（调用方的重复日程，调用方自己用
     * ScheduleRepeatExpander 的分组补上它们的每一次）时只给当天不重复的日程；下面的日查询都按这个意思。
     */
    private fun dayOccurrences(day: Long, cacheEvents: List<ScheduleModel>?): List<ScheduleModel> =
        getDayStartTime(day).let { occurrencesBetween(it, getDayEndTime(it)) }.filter { cacheEvents == null || !isRepeating(it) }

    /** 当天的日程（桌面小组件的日程列表） */
    fun queryScheduleList(day: Long, regs: MutableList<ScheduleModel>, filter: ScheduleFilter?, withRemind: Boolean, withSystem: Boolean): List<ScheduleModel> =
        dayOccurrences(day, null)

    /** 某天的日程（cacheEvents 见 dayOccurrences） */
    fun queryScheduleByDate(day: Long, filter: ScheduleFilter?, withSystem: Boolean, cacheEvents: List<ScheduleModel>? = null): List<ScheduleModel> =
        dayOccurrences(day, cacheEvents).let { if (filter == null) it else filterByTag(it, filter) }

    /** 四象限：当天已完成的日程 */
    fun queryNormalSchedules(day: Long, regs: MutableList<ScheduleModel>, filter: ScheduleFilter?, withRemind: Boolean, cacheEvents: List<ScheduleModel>? = null): List<ScheduleModel> =
        dayOccurrences(day, cacheEvents).filter { isFinished(it.addTime ?: return@filter false, it.showBeginDate) }

    /** 四象限：当天未完成、已经开始的日程 */
    fun queryNowSchedules(day: Long, regs: MutableList<ScheduleModel>, filter: ScheduleFilter?, cacheEvents: List<ScheduleModel>? = null): List<ScheduleModel> {
        // Unfinished occurrences that begin at or before now. A missing begin counts as 0, so such
        // an occurrence lands here.
        val now = System.currentTimeMillis()
        return dayOccurrences(day, cacheEvents).filter {
            !isFinished(it.addTime ?: return@filter false, it.showBeginDate) && (it.showBeginDate ?: 0L) <= now
        }
    }

    /** 四象限：当天未完成、还没开始的日程 */
    fun queryLaterSchedules(day: Long, filter: ScheduleFilter?, cacheEvents: List<ScheduleModel>? = null): List<ScheduleModel> {
        // Now is the split point: an unfinished occurrence with an addTime goes either to
        // queryNowSchedules (begin <= now) or here (begin > now).
        val now = System.currentTimeMillis()
        return dayOccurrences(day, cacheEvents).filter {
            !isFinished(it.addTime ?: return@filter false, it.showBeginDate) && (it.showBeginDate ?: 0L) > now
        }
    }

    /** 当天还没完成、已经结束的每一次（tagId 为标签 addTime，null 为全部） */
    fun queryUnexpired(day: Long, tagId: String? = null): List<ScheduleModel> {
        // An occurrence has ended when showEndDate is before now; a missing end counts as 0, so it
        // counts as ended. The tag filter compares className with the tag's addTime.
        val now = System.currentTimeMillis()
        return dayOccurrences(day, null).filter {
            (tagId == null || it.className == tagId) && !isFinished(it.addTime ?: return@filter false, it.showBeginDate) && (it.showEndDate ?: 0L) < now
        }
    }

    /** 当天还没完成、还没结束的每一次 */
    fun queryToday(day: Long, filter: ScheduleFilter?): List<ScheduleModel> {
        // Keeps occurrences that end at or after now, the opposite of the ended test in
        // queryUnexpired. A missing end counts as 0 and is left out.
        val now = System.currentTimeMillis()
        return dayOccurrences(day, null).filter {
            !isFinished(it.addTime ?: return@filter false, it.showBeginDate) && (it.showEndDate ?: 0L) >= now
        }.let { if (filter == null) it else filterByTag(it, filter) }
    }

    /** 某天不是全天的日程（repeatList 同 dayOccurrences 的 cacheEvents） */
    fun queryDaySchedules(day: Long, filter: ScheduleFilter?, repeatList: List<ScheduleModel>? = null): List<ScheduleModel> =
        dayOccurrences(day, repeatList).filter { it.allDay != 1 }.let { if (filter == null) it else filterByTag(it, filter) }

    /** 某天的全天日程 */
    fun queryAllDaySchedules(day: Long, isAllDay: Boolean? = null, repeatList: List<ScheduleModel>? = null): List<ScheduleModel> =
        dayOccurrences(day, repeatList).filter { it.allDay == 1 }

    /** day 之前已经结束、还没完成的不重复日程 */
    fun queryPastSchedules(day: Long, regs: MutableList<ScheduleModel>, filter: ScheduleFilter?, withRemind: Boolean): List<ScheduleModel> =
        queryArgs("select * from tb_scheduler where deleteState = ? and repeatType = ? and showEndDate < ? order by showBeginDate",
            DeleteState.DEFAULT.value, RepeatType.NONE.value, getDayStartTime(day))
            .filter { it.finished != 1 }.let { if (filter == null) it else filterByTag(it, filter) }

    /** 过期未完成：regs（调用方已展开的重复日程）加上 day 之前已结束、还没完成的不重复日程（tagId 为标签 addTime，null 为全部） */
    fun queryOverdue(day: Long, filter: ScheduleFilter? = null, tagId: String?, withRemind: Boolean = false, regs: MutableList<ScheduleModel>): List<ScheduleModel> =
        regs + queryPastSchedules(day, regs, filter, withRemind).filter { tagId == null || it.className == tagId }

    /** 月视图要展开的日程：全部未删除的日程（重复的由调用方展开） */
    fun queryScheduleCalendar(userId: Long, type: Int, time: Long, offset: Int, forceReload: Boolean, source: String, typeGroup: Int = 0): MutableList<ScheduleModel> =
        queryAll().onEach { it.ensureTimeFieldsCorrected() }.toMutableList()

    /** 2023 年完成的日程（年度总结）：全部、完成最多的月份及该月的、各标签完成的（多者在前）；算出后留在 SummaryCache */
    fun max2023Schedule(): Max2023SchduleBean {
        // When SummaryCache.year is set it is returned as is, so the scan below runs only while
        // the cache is empty.
        SummaryCache.year?.let { return it }
        // The range is all of 2023 in local time: from 1 January 2023 00:00 to 1 ms before 1
        // January 2024.
        val start = TimeUtils.parseTimeMillis("20230101", "yyyyMMdd") ?: 0L
        val end = (TimeUtils.parseTimeMillis("20240101", "yyyyMMdd") ?: 0L) - 1
        // State 5 is what getRecordsBetween gives a finished occurrence.
        val finished = getRecordsBetween(start, end).filter { it.state == 5 }
        // Months are keyed "yyyyMM" by occurrence begin. On a tie, maxByOrNull keeps the first
        // group met, which follows occurrence order.
        val month = finished.groupBy { SimpleDateFormat("yyyyMM", Locale.getDefault()).format(it.scheduleBean?.showBeginDate ?: 0L) }
            .maxByOrNull { it.value.size }
        val byTag = LinkedHashMap<ScheduleTagTypeModel, List<ScheduleRecordBean>>()
        // Tags are taken in order of finished count, largest first, into a LinkedHashMap that
        // keeps that order. Rows without a tag, or whose tag is not found, are left out.
        finished.groupBy { it.scheduleBean?.scheduleModel?.className }.entries.sortedByDescending { it.value.size }.forEach { (tag, list) ->
            tag?.let { DaoProvider.scheduleTagTypeDao.findByAddTime(it) }?.let { byTag[it] = list }
        }
        return Max2023SchduleBean(finished, month?.key, month?.value, byTag).also { SummaryCache.year = it }
    }

    /** [start, end] 内的每一次，作为列表行 */
    fun getRecordsBetween(start: Long, end: Long): List<ScheduleRecordBean> =
        occurrencesBetween(start, end).map {
            // Each occurrence becomes a type-1 row with state 5 when finished and 4 otherwise.
            // isFinished reads the schedule's row again for each occurrence.
            ScheduleRecordBean(1, ScheduleAndBirthBean(it, null, it.showBeginDate, it.showEndDate), null, if (isFinished(it.addTime!!, it.showBeginDate)) 5 else 4)
        }

    /**
     * 重新生成日程提醒（提醒类型 1）：未来 8 天内每一次按提醒项（提前量）算出提醒时间。
     * forceUpdate 为需要强制更新提醒的日程 addTime。
     */
    fun refreshAlarms(alarmModel: AlarmModel?, forceUpdate: Long? = null): Boolean {
        // Occurrences from 7 days back up to the alarm dao's cutoff for type 1 are expanded. Only
        // those with remind 1 that are not finished give alarms.
        val alarmDao = DaoProvider.alarmDao
        val now = System.currentTimeMillis()
        val alarms = mutableListOf<AlarmModel>()
        for (occ in occurrencesBetween(now - 7L * 24 * 3600 * 1000, alarmDao.getCutoffTime(1))) {
            if (occ.remind != 1 || isFinished(occ.addTime!!, occ.showBeginDate)) continue
            val begin = occ.showBeginDate ?: continue
            for (key in occ.remindTypeString.orEmpty().split(",")) {
                val offset = TagLogoRepository.reminderOffsets[key] ?: continue
                // An all-day occurrence counts its offsets from its day's remind time
                // (allDayRemindTime, 09:00 by default); other occurrences count from their begin.
                // Example: all-day on 5 March with "08:00" and an offset worth 10 minutes gives
                // 07:50 on 5 March.
                val base = if (occ.allDay == 1) dayTime(begin, occ.allDayRemindTime) else begin
                val time = base - offset
                // Reminder moments already in the past are dropped, so an occurrence from the
                // look-back window keeps only its later reminders.
                if (time < now) continue
                alarms.add(AlarmModel(occ.addTime!!, time, 1, begin, SpManager.getNotifyId()).apply {
                    title = occ.listingContent
                    desc = occ.listingNote
                    sound = occ.bellString
                    mScheduleClassName = occ.className
                })
            }
        }
        // The alarms are sorted by time and passed with type 1, alarmModel and forceUpdate to the
        // alarm dao. The method returns whether any alarm was made.
        alarms.sortBy { it.alarmTime }
        alarmDao.scheduleInsertAlarms(alarms, 1, alarmModel, forceUpdate)
        return alarms.isNotEmpty()
    }

    /** 某天的 HH:mm（全天日程的提醒时刻，缺省 09:00） */
    private fun dayTime(day: Long, hhmm: String?): Long {
        // HH:mm is parsed leniently: a missing or non-numeric part falls back to 9 hours or 0
        // minutes. Example: "18:xx" gives 18:00 on that day.
        val parts = (hhmm ?: "09:00").split(":")
        val h = parts.getOrNull(0)?.toIntOrNull() ?: 9
        val m = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return getDayStartTime(day) + (h * 60L + m) * 60 * 1000
    }

    /**
     * 每天一次：开了自动顺延（autoPutOff）且未完成的过期单次日程顺延到今天，原时间留在 oriBeginTime/oriEndTime。
     */
    fun resetFinishState(force: Boolean = false, refreshAlarm: Boolean = true) {
        // Selects single, unfinished, auto-postponed schedules whose shown end is before today's
        // start. Each is moved by whole days so that its begin falls on today, keeping its time of
        // day and length. Example: 3 March 14:00 to 15:00, today 5 March: the shift is two days,
        // giving 5 March 14:00 to 15:00.
        val today = getDayStartTime(System.currentTimeMillis())
        val rows = queryArgs("select * from tb_scheduler where deleteState = ? and autoPutOff = 1 and finished = 0 and repeatType = ? and showEndDate < ?",
            DeleteState.DEFAULT.value, RepeatType.NONE.value, today)
        for (row in rows) {
            val begin = row.beginTime ?: continue
            val end = row.endTime ?: begin
            val shift = today - getDayStartTime(begin)
            // A begin already on or after today's start gives a shift of 0 or less and is skipped,
            // unless force moves it to today anyway.
            if (shift <= 0 && !force) continue
            // Only the first postponement records the original times; later ones leave them as
            // they are.
            if (row.oriBeginTime == null) { row.oriBeginTime = begin; row.oriEndTime = end }
            row.beginTime = begin + shift; row.endTime = end + shift
            row.showBeginDate = row.beginTime; row.showEndDate = row.endTime
            updateSchedule(row)
        }
        if (refreshAlarm) refreshAlarms(null)
    }

    /** 回到前台：提醒重新排（时区变了也随之按新时区算） */
    fun refresh(timeZoneChanged: Boolean) {
        // After a time-zone change, postponement runs without its own alarm rebuild, because the
        // rebuild follows on the next line.
        if (timeZoneChanged) resetFinishState(false, false)
        refreshAlarms(null)
    }

    /** 最近创建的一条日程的 addTime（不晚于 time） */
    fun findLatestAddTime(time: Long): Long? =
        queryArgs("select * from tb_scheduler where deleteState = ? and addTime <= ? order by addTime desc limit 1",
            DeleteState.DEFAULT.value, time).firstOrNull()?.addTime

    /** 不计入番茄统计的日程：已删除或在回收站的 */
    fun getExcludedScheduleIds(): List<String> =
        queryArgs("select * from tb_scheduler where deleteState = ? or deleteState = ?", DeleteState.DELETE.value, DeleteState.RECYCLE.value)
            .mapNotNull { it.addTime?.toString() }

    /** 某月 [startDay, endDay] 中有日程的日子（yyyy:MM:dd），重复日程按开始日算 */
    fun getScheduleDays(year: Int, month: Int, startDay: Int, endDay: Int, filter: ScheduleFilter = ScheduleFilter()): Set<String> {
        // month is 1-based. The range runs from startDay 00:00 to endDay 23:59:59.999. Rows are
        // matched by their stored shown times, and each is reported on its begin day, or on the
        // range's first day if it began earlier. Example: shown 28 Feb to 2 Mar 2024, asked for
        // March 1 to 31: reported as "2024:03:01".
        val cal = Calendar.getInstance().apply { clear(); set(year, month - 1, startDay) }
        val from = cal.timeInMillis
        cal.set(year, month - 1, endDay)
        val to = getDayEndTime(cal.timeInMillis)
        return filterByTag(
            queryArgs("select * from tb_scheduler where deleteState = ? and showBeginDate <= ? and showEndDate >= ?",
                DeleteState.DEFAULT.value, to, from), filter
        ).mapNotNull { it.showBeginDate?.let { t -> SimpleDateFormat("yyyy:MM:dd", Locale.getDefault()).format(maxOf(t, from)) } }.toSet()
    }

    /** 某月 [startDay, endDay] 中有日程的日子，格式 "yyyy:MM:dd" */
    fun queryScheduleDates(year: Int, month: Int, startDay: Int, endDay: Int): List<String> =
        getScheduleDays(year, month, startDay, endDay).toList()

    /** 长期提醒开关：所有日程的 longRemind */
    fun updateLongRemind(checked: Boolean) {
        // One statement sets longRemind on every undeleted row and marks the rows for upload.
        // Alarms are rebuilt separately, by updateAllRemind.
        db.execSQL("update tb_scheduler set longRemind = ?, state = ? where deleteState = ?",
            arrayOf<Any>(if (checked) 1 else 0, SyncState.NO_SYNC.value, DeleteState.DEFAULT.value))
    }

    /** 长期提醒开关变了：所有日程的提醒重新排 */
    fun updateAllRemind() {
        refreshAlarms(null)
    }

    /** 日程的修改时间改为现在（相关记录变了） */
    fun updateModifyTime(addTime: Long) {
        // Moving updateTime to now and setting NO_SYNC makes the next sync upload the schedule.
        db.execSQL("update tb_scheduler set updateTime = ?, state = ? where addTime = ?",
            arrayOf<Any>(System.currentTimeMillis(), SyncState.NO_SYNC.value, addTime))
    }

    /**
     * 把服务端的日程并入本地：较新的覆盖本地，删除的直接删掉。返回（是否有变化，并入的 addTime）；
     * childIds 收集到有子任务的日程。
     */
    @Synchronized
    fun syncSchedules(remote: MutableList<ScheduleModel>, childIds: MutableSet<Long>): Pair<Boolean, List<Long>> {
        // A remote deletion removes the local row outright. Otherwise a new row is inserted, and
        // an existing row is overwritten only when its remote updateTime is strictly newer; merged
        // rows are stored as SYNC. Every non-deleted remote addTime goes into the returned ids,
        // whether or not it changed anything.
        var changed = false
        val ids = mutableListOf<Long>()
        db.beginTransaction()
        try {
            for (item in remote) {
                val addTime = item.addTime ?: continue
                val local = query(whereAddTime(addTime)).firstOrNull()
                if (item.deleteState == DeleteState.DELETE.value) {
                    if (local != null) { delete(whereAddTime(addTime)); changed = true }
                    continue
                }
                item.state = SyncState.SYNC.value
                if (local == null) {
                    insert(item); changed = true
                } else if ((item.updateTime ?: 0L) > (local.updateTime ?: 0L)) {
                    update(item, whereAddTime(addTime)); changed = true
                }
                ids.add(addTime)
                // A schedule that has local sub-tasks is added to the caller's childIds set in
                // place.
                if (DaoProvider.scheduleChildDao.query(ScheduleChildModel().apply { pID = addTime.toString() }).orEmpty().isNotEmpty()) childIds.add(addTime)
            }
            // If an exception leaves the loop before this line, endTransaction rolls back every
            // merge of the batch.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // No alarm rebuild happens here; the caller gets the changed flag and the merged ids.
        return Pair(changed, ids)
    }

    /** 已同步的日程 addTime（含有子任务的） */
    fun collectSyncedIds(childIds: MutableSet<Long>): List<Long> =
        queryArgs("select * from tb_scheduler where state = ?", SyncState.SYNC.value).mapNotNull { it.addTime }
            .onEach { id ->
                if (DaoProvider.scheduleChildDao.query(ScheduleChildModel().apply { pID = id.toString() }).orEmpty().isNotEmpty()) childIds.add(id)
            }
}
