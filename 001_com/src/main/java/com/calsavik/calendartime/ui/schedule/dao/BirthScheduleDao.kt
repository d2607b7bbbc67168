/*
 * Stores birthdays in tb_birth_scheduler and keeps two derived things in step with them: each
 * row's showBirthTime (the next birthday's day start, kept as text) and the type-3 birthday
 * alarms. nextBirthday is the one calculation behind both. Reads through
 * getActiveBirthSchedules(true) or getWithShowBirthTime write a changed showBirthTime back to the
 * row. Saving, marking deleted and a sync that changes rows each end in refreshAlarms, which
 * rebuilds the whole birthday alarm list and hands it to the alarm dao.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.core.baselibrary.db.BaseDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 生日表 tb_birth_scheduler。beginTime 为出生日（isLunar 为 1 时按农历算），showBirthTime 存下一次生日的时间戳。
 */
class BirthScheduleDao : BaseDao<BirthScheduleModel>() {

    /**
     * addTime is the primary key, so each birthday is one row that is found, updated and deleted
     * by it.
     */
    override fun createTable(): String =
        "create table if not exists tb_birth_scheduler(addTime integer NOT NULL PRIMARY KEY,state integer,updateTime integer," +
                "birthTitle text,beginTime integer,isLunar integer,isIgnoreYear integer,remind integer,remindTypeString text," +
                "birthRemindTime text,noteString text,tel text,bellString text,bellType text,showBirthTime text," +
                "deleteState integer,sex integer,timeZoneName text)"

    /**
     * This model has only addTime set and is passed as the where argument of query, update and
     * delete.
     */
    private fun whereAddTime(addTime: Long) = BirthScheduleModel().apply { this.addTime = addTime }

    /**
     * Local midnight in the device's default time zone. nextBirthday compares and returns values
     * in this form.
     */
    private fun dayStart(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** 下一次（今天或以后）生日那天的 00:00 */
    private fun nextBirthday(model: BirthScheduleModel, now: Long): Long? {
        // Without a birth date there is no next birthday. Callers then keep the stored
        // showBirthTime or skip the row.
        val birth = model.beginTime ?: return null
        val b = Calendar.getInstance().apply { timeInMillis = birth }
        val today = dayStart(now)
        val year = Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.YEAR)
        // A lunar birthday is passed to LunarCalendarUtil with the birth year, the 1-based month
        // (hence +1), the day, the current year and the years since the birth year (clamped at 0).
        // A result of 0 or less is treated as none found.
        if (model.isLunar == 1) {
            val next = LunarCalendarUtil.INSTANCE.findNextLunarMillis(
                b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DAY_OF_MONTH), year,
                maxOf(0, year - b.get(Calendar.YEAR)), now
            )
            return if (next > 0) dayStart(next) else null
        }
        // A solar birthday tries this year and then next year, and the day is clamped to the
        // month's length. Example: born 2000-02-29, now 2023-06-01. 2023-02-28 is before today, so
        // 2024-02-29 00:00 is returned.
        for (y in year..year + 1) {
            val c = Calendar.getInstance().apply {
                // clear() zeroes the time fields, so each candidate is a day start and can be
                // compared directly with today.
                clear()
                set(Calendar.YEAR, y)
                set(Calendar.MONTH, b.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, minOf(b.get(Calendar.DAY_OF_MONTH), getActualMaximum(Calendar.DAY_OF_MONTH)))
            }
            // The >= makes a birthday that falls today still count as the next one.
            if (c.timeInMillis >= today) return c.timeInMillis
        }
        return null
    }

    /** 刷新一条的 showBirthTime（变了就写回） */
    private fun withShowTime(model: BirthScheduleModel): BirthScheduleModel {
        // If no next birthday is found, the model is returned unchanged.
        val next = nextBirthday(model, System.currentTimeMillis())?.toString() ?: return model
        // The value is written back only when it differs, so repeated reads do not issue updates.
        // The update model sets only showBirthTime.
        if (next != model.showBirthTime && model.addTime != null) {
            model.showBirthTime = next
            update(BirthScheduleModel().apply { showBirthTime = next }, whereAddTime(model.addTime!!))
        }
        return model
    }

    /** 未删除的一条 */
    fun getByAddTime(addTime: Long): BirthScheduleModel? =
        query(BirthScheduleModel().apply { this.addTime = addTime; deleteState = DeleteState.DEFAULT.value }).orEmpty().firstOrNull()

    /** 未删除的一条，showBirthTime 为下一次生日 */
    fun getWithShowBirthTime(addTime: Long?): BirthScheduleModel? = addTime?.let { getByAddTime(it) }?.let { withShowTime(it) }

    /** 全部未删除的生日；updateShowTime 时先把 showBirthTime 算到下一次 */
    fun getActiveBirthSchedules(updateShowTime: Boolean = true): List<BirthScheduleModel> {
        val list = query(BirthScheduleModel().apply { deleteState = DeleteState.DEFAULT.value }).orEmpty()
        return if (updateShowTime) list.map { withShowTime(it) } else list
    }

    /** 新建（addTime 为空）或更新 */
    @Synchronized
    fun saveBirthSchedule(model: BirthScheduleModel): Long {
        // Every save marks the row unsynced and not deleted so the sync task uploads it. The
        // default time zone is filled in only when none is set.
        val now = System.currentTimeMillis()
        model.state = SyncState.NO_SYNC.value
        model.updateTime = now
        model.deleteState = DeleteState.DEFAULT.value
        if (model.timeZoneName == null) model.timeZoneName = TimeZone.getDefault().id
        // If no next birthday can be found, the stored showBirthTime is kept.
        model.showBirthTime = nextBirthday(model, now)?.toString() ?: model.showBirthTime
        val addTime = model.addTime
        // An addTime that matches a row updates it and returns the affected row count. An unknown
        // addTime is inserted as given. A missing one becomes now, which then serves as the
        // primary key. A failed insert gives -1.
        val result = if (addTime != null && query(whereAddTime(addTime)).orEmpty().isNotEmpty()) {
            update(model, whereAddTime(addTime)).toLong()
        } else {
            if (model.addTime == null) model.addTime = now
            insert(model) ?: -1L
        }
        // This birthday's addTime is passed as forceUpdate, so the alarm dao can treat its alarms
        // specially.
        refreshAlarms(null, model.addTime)
        return result
    }

    /** 删除：标记删除待同步 */
    fun markDeletedByAddTime(addTime: Long): Int {
        // This is a soft delete: the row stays, marked DELETE and NO_SYNC, so the deletion can be
        // uploaded. Because getActiveBirthSchedules skips it, the rebuilt alarms no longer include
        // it.
        val result = update(BirthScheduleModel().apply {
            deleteState = DeleteState.DELETE.value
            state = SyncState.NO_SYNC.value
            updateTime = System.currentTimeMillis()
        }, whereAddTime(addTime))
        refreshAlarms(null)
        return result
    }

    /** 直接删掉这一行 */
    fun deleteByAddTime(addTime: Long): Int = delete(whereAddTime(addTime))

    /** 某月 [startDay, endDay] 中有生日的日子（yyyy:MM:dd） */
    fun getBirthDays(year: Int, month: Int, startDay: Int, endDay: Int): Set<String> {
        // month is 1-based, hence month - 1. Each birthday's next occurrence is counted from the
        // range's first day, so a birthday earlier in the month than startDay moves to a later
        // year and falls out. Example: March 2024, days 1 to 31, a birthday on 15 March gives
        // 2024-03-15 00:00, which is inside the range.
        val fmt = SimpleDateFormat("yyyy:MM:dd", Locale.getDefault())
        val from = Calendar.getInstance().apply { clear(); set(year, month - 1, startDay) }.timeInMillis
        // to is endDay at 00:00. A birthday on endDay still passes because nextBirthday returns
        // day starts.
        val to = Calendar.getInstance().apply { clear(); set(year, month - 1, endDay) }.timeInMillis
        return getActiveBirthSchedules(false).mapNotNull { nextBirthday(it, from) }.filter { it in from..to }
            .map { fmt.format(it) }.toSet()
    }

    /** 重新排生日提醒（提醒类型 3）：下一次生日按提醒项与提醒时刻（缺省 09:00） */
    fun refreshAlarms(alarmModel: AlarmModel?, forceUpdate: Long? = null): Boolean {
        val now = System.currentTimeMillis()
        val alarms = mutableListOf<AlarmModel>()
        for (model in getActiveBirthSchedules(false)) {
            // Only birthdays with remind 1 get alarms.
            if (model.remind != 1) continue
            val day = nextBirthday(model, now) ?: continue
            val hm = (model.birthRemindTime ?: "09:00").split(":")
            // The reminder moment is the birthday's day start plus HH:mm. A missing or non-numeric
            // part falls back to 9 hours or 0 minutes. Example: "08:30" gives the day start plus
            // 510 minutes.
            val at = day + ((hm.getOrNull(0)?.toIntOrNull() ?: 9) * 60L + (hm.getOrNull(1)?.toIntOrNull() ?: 0)) * 60 * 1000
            // Each comma-separated reminder key adds one alarm at its offset before that moment.
            // Unknown keys and moments already past are skipped.
            for (key in model.remindTypeString.orEmpty().split(",")) {
                val offset = TagLogoRepository.reminderOffsets[key] ?: continue
                if (at - offset < now) continue
                // Each alarm gets a new notify id from SpManager, and the birthday's day start is
                // passed alongside the alarm time.
                alarms.add(AlarmModel(model.addTime!!, at - offset, 3, day, SpManager.getNotifyId()).apply {
                    title = model.birthTitle
                    desc = model.noteString
                    sound = model.bellString
                })
            }
        }
        // The alarms are sorted by time and passed with type 3 to the alarm dao. The method
        // returns whether any alarm was made.
        alarms.sortBy { it.alarmTime }
        DaoProvider.alarmDao.scheduleInsertAlarms(alarms, 3, alarmModel, forceUpdate)
        return alarms.isNotEmpty()
    }

    /** 生日数据变了：重算下一次生日并重排提醒 */
    fun refreshCache() {
        // This call is made only for its side effect of writing back each changed showBirthTime;
        // the returned list is not used.
        getActiveBirthSchedules(true)
        refreshAlarms(null)
    }

    /** 并入服务端的生日：较新的覆盖本地，删除的直接删掉；返回是否有变化 */
    @Synchronized
    fun syncBirthSchedules(remote: MutableList<BirthScheduleModel>): Boolean {
        // All merges run in one transaction. A remote deletion removes the local row outright
        // instead of marking it. A new row is inserted. An existing row is overwritten only when
        // the remote updateTime is strictly newer, so equal times keep the local row. Merged rows
        // are stored as SYNC so they are not uploaded again.
        var changed = false
        db.beginTransaction()
        try {
            for (item in remote) {
                val addTime = item.addTime ?: continue
                val local = query(whereAddTime(addTime)).orEmpty().firstOrNull()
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
            }
            // If an exception leaves the loop before this line, endTransaction rolls back every
            // merge of the batch.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // showBirthTime values and alarms are rebuilt once, after the transaction, and only when
        // something changed.
        if (changed) refreshCache()
        return changed
    }
}
