/*
 * Data access for rows in tb_lastday, keyed by addTime, with soft deletion through delState and a
 * sync flag in state. Insert, update and delete mark the row NO_SYNC, post DiaryChangedEvent and
 * OperationEvent on EventBus, send the update broadcast, refresh the widgets, and then rebuild the
 * reminder alarms. The rebuild runs through resetAlarms, which deletes alarms of type 4 and calls
 * refreshAlarms, which computes the future reminder times and hands them to
 * AlarmDao.scheduleInsertAlarms. mergeLastDays writes synced remote rows in one transaction. Most
 * read methods filter on DeleteState.DEFAULT; getUnsyncedLastDays and mergeLastDays do not.
 */
package com.calsavik.calendartime.ui.lastday.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DiaryChangedEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.HolidayFeature
import com.calsavik.calendartime.LunarFlag
import com.calsavik.calendartime.OperationEvent
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import java.util.ArrayList
import java.util.Date

/**
 * 倒数日数据访问对象
 */
class LastDayDao : BaseDao<LastDayModel>() {

    companion object {
        /**
         * 获取倒数日列表
         *
         * @return 倒数日列表
         */
        fun getLastDayList(): List<LastDayModel> {
            // Reads the holiday list from whichever HolidayFeature implementation
            // Internationalization returns; mergeLastDays matches local rows against these addTime
            // values.
            return Internationalization.getImplementation(HolidayFeature::class.java, false).getHolidays()
        }
    }

    /**
     * 获取展开后的所有倒数日列表
     *
     * @return 展开后的倒数日列表
     */
    fun getExpandedLastDays(): List<LastDayModel> {
        val queryModel = LastDayModel().apply {
            delState = DeleteState.DEFAULT.value
        }
        val allLastDays = query(queryModel)
        val result = ArrayList<LastDayModel>()

        // When there are no rows, the method returns the same empty list that query produced.
        if (allLastDays!!.isEmpty()) return allLastDays

        // repeatType 为 2000 且日期已过去的倒数日排在最后
        val noExpandGroup = allLastDays.filter {
            it.repeatType == 2000
                    && DateCalculator.calculateDate(it) < DayBoundaryUtils.getStartOfDay(System.currentTimeMillis())
        }
        // A row goes into exactly one of the two groups, so general plus noExpandGroup covers
        // every non-deleted row.
        val general = allLastDays - noExpandGroup

        // Both groups use the same order: rows with a larger isTop come first, then a larger
        // integer from characters 1 to 7 of lastDayDate. isTop and lastDayDate must be non-null,
        // and those seven characters must be digits, or the sort throws.
        val sortedNoExpand = noExpandGroup.sortedWith(
            compareBy({ -it.isTop!! }, { -it.lastDayDate!!.substring(1, 8).toInt() })
        )

        result.addAll(general.sortedWith(
            compareBy({ -it.isTop!! }, { -it.lastDayDate!!.substring(1, 8).toInt() })
        ))
        result.addAll(sortedNoExpand)

        return result
    }

    /**
     * 重置提醒时间
     *
     * @param alarmModel 提醒对象
     * @param forceUpdate 需要强制更新的倒数日 addTime
     * @return 是否生成了提醒
     */
    fun refreshAlarms(alarmModel: AlarmModel?, forceUpdate: Long? = null) : Boolean{
        // Returns the same values as getRemindLastDays: only rows with isRemind 1 that are not
        // deleted, ordered by addTime.
        AlarmRefresher.refresh()
    
        val now = System.currentTimeMillis()
        val reminderList = mutableSetOf<LastDayModel>()
        var startTime = now - 24 * 60 * 60 * 1000L
        // Each of the two passes adds every row from getRemindLastDays into the set reminderList.
        for (i in 0 until 2) {
            val nextTime = DateUtils.addDays(Date(startTime), 1).time
            val tagReminderList = getRemindLastDays()
            tagReminderList.forEach { reminderList.add(it) }
            reminderList.sortedWith(compareBy { it.addTime })
            if (reminderList.isEmpty()) startTime = nextTime
        }
    
        val alarmDao = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
        val alarmsToInsert = mutableListOf<AlarmModel>()
    
        reminderList.forEach { lastDayModel ->
            val mDate = DateCalculator.calculateDate(lastDayModel)
    
            if (lastDayModel.isRemind != null && lastDayModel.isRemind == 1) {
                // Each comma-separated entry in remindTypeString is looked up in
                // TagLogoRepository.reminderOffsets. Entries with no offset are skipped, so a row
                // with two known entries yields up to two alarms.
                val remindTypeList = lastDayModel.remindTypeString?.split(",")
    
                remindTypeList?.forEach { remindType ->
                    val offset = TagLogoRepository.reminderOffsets[remindType]
                    if (offset != null && lastDayModel.remindTime != null) {
                        // Uses the row's next date from DateCalculator, the looked-up offset and
                        // remindTime, which prepareModel defaults to "09:00".
                        val remindTimestamp = TimeUtils.computeReminderTime(mDate, offset, lastDayModel.remindTime)
                        // Times earlier than now are dropped, so only future alarms are scheduled.
                        if (remindTimestamp != null && remindTimestamp >= now) {
                            // The alarm carries the row's addTime, the trigger time, type 4 (the
                            // same type resetAlarms deletes) and the event date.
                            val alarm = AlarmModel(lastDayModel.addTime!!, remindTimestamp, 4, mDate, SpManager.getNotifyId())
                            alarmsToInsert.add(alarm)
                        }
                    }
                }
            }
        }
    
        // Sorting by alarmTime hands scheduleInsertAlarms the alarms in ascending order of trigger
        // time.
        if (alarmsToInsert.size > 1) alarmsToInsert.sortBy { it.alarmTime }
        alarmDao!!.scheduleInsertAlarms(alarmsToInsert, 4, alarmModel, forceUpdate)
    
        // True when at least one alarm was built for scheduling.
        return alarmsToInsert.isNotEmpty() && alarmsToInsert.size > 0
    }

    /**
     * 合并同步下来的倒数日与本地数据
     *
     * @param tags 同步下来的倒数日列表
     * @return 是否有数据更新
     */
    @Synchronized
    fun mergeLastDays(tags: MutableList<LastDayModel>): Boolean {
        // The local query has no delState filter, so soft-deleted local rows can be matched by
        // remote rows too.
        val query = query(LastDayModel())
        // Remote rows are indexed by addTime; if two share an addTime, associateBy keeps the last
        // one.
        val map = tags.associateBy { it.addTime!! }
        val needUpdate = mutableListOf<LastDayModel>()

        val localList = query
        localList!!.forEach { local ->
            val remote = map[local.addTime!!]
            remote?.let {
                val isDelete = it.delState == DeleteState.DELETE.value
                // A matched remote row goes to the update path if it is deleted, if it is newer
                // than the local row, or if the local addTime is one of the holiday addTimes. Such
                // rows are taken out of tags; every row still in tags goes to the delete-or-insert
                // loop below.
                if (isDelete
                    || it.updateTime!! > local.updateTime!!
                    || getLastDayList()
                        .map { alarm -> alarm.addTime }
                        .contains(local.addTime!!)
                ) {
                    needUpdate.add(it)
                    tags.remove(it)
                }
            }
        }

        var isUpdate = false
        // All updates, deletes and inserts share one transaction. Each write has its own catch, so
        // one failing row is logged and does not roll back the others.
        db.beginTransaction()
        try {
            // Merged rows are stored as synced, with updateTime set to now. A row the remote
            // marked deleted stays deleted, and any other row is stored as not deleted.
            needUpdate.forEach { item ->
                val condition = LastDayModel().apply {
                    addTime = item.addTime
                }
                item.state = SyncState.SYNC.value
                item.updateTime = TimeUtils.getNowMillis()
                if (item.delState != DeleteState.DELETE.value) item.delState = DeleteState.DEFAULT.value
                try {
                    update(item, condition)
                } catch (e: Exception) { e.printStackTrace() }
                isUpdate = true
            }

            // A remote row with delState equal to 1 removes the local row with the same addTime.
            // Any other remote row is inserted as synced and not deleted.
            tags.forEach { remote ->
                if (remote.delState == 1) {
                    val cond = LastDayModel().apply { addTime = remote.addTime }
                    try { delete(cond) } catch (e: Exception) { e.printStackTrace() }
                } else {
                    remote.apply {
                        state = SyncState.SYNC.value
                        updateTime = TimeUtils.getNowMillis()
                        delState = DeleteState.DEFAULT.value
                    }
                    // A row with a blank title or an empty date is not inserted, but it still sets
                    // isUpdate.
                    if (!remote.lastDayTitle.isNullOrBlank() && !remote.lastDayDate.isNullOrEmpty()) {
                        try {
                            val oldWeekendAddTimes = listOf(-28800000L, -3600000L)
                            val weekendTitles = listOf("周六", "Saturday", "土曜日")
                            // A remote row is stored already soft-deleted and unsynced when all
                            // three checks match: one of these two addTime values, one of these
                            // titles, and repeatType 2001.
                            if (oldWeekendAddTimes.contains(remote.addTime) &&
                                weekendTitles.contains(remote.lastDayTitle) &&
                                remote.repeatType == 2001) {
                                remote.delState = DeleteState.DELETE.value
                                remote.state = SyncState.NO_SYNC.value
                            }
                            insert(remote)
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }
                // isUpdate becomes true for every row the loops reach, whether or not its write
                // succeeded.
                isUpdate = true
            }

            // Without this call, endTransaction rolls back every write above.
            db.setTransactionSuccessful()
        } catch (e: Exception) { e.printStackTrace() }
        finally { db.endTransaction() }
        return isUpdate
    }

    /**
     * 将旧的周六记录标记为已删除
     */
    fun markWeekdayTitlesDeleted(newAddTime: Long) {
        val weekdayTitles = listOf("周六", "Saturday", "土曜日")
        // addTime is the primary key, so this query matches at most one row, and only if its
        // repeatType equals DateCalculator.repeatWeekly().
        val queryModel = LastDayModel().apply {
            addTime = newAddTime
            repeatType = DateCalculator.repeatWeekly()
        }
        val oldLastDays = query(queryModel)
        oldLastDays!!.forEach {
            if (weekdayTitles.contains(it.lastDayTitle)) {
                // The row is soft-deleted and marked unsynced, so getUnsyncedLastDays returns it.
                it.delState = DeleteState.DELETE.value
                it.state = SyncState.NO_SYNC.value
                it.updateTime = TimeUtils.getNowMillis()

                val condition = LastDayModel().apply {
                    addTime = it.addTime
                }
                update(it, condition)
            }
        }
    }

    /**
     * 获取所有未同步情况
     * @return 倒数日日列表
     */
    fun getUnsyncedLastDays(): List<LastDayModel>? {
        // Only state is set in the condition, so soft-deleted unsynced rows are returned along
        // with live ones.
        val lastday = LastDayModel()
        lastday.state = SyncState.NO_SYNC.value
        return query(lastday)
    }

    /**
     * 重置倒数日提醒功能
     * @param alarmDao 提醒数据访问对象
     */
    fun resetAlarms(alarmDao: AlarmDao, forceUpdate : Long? = null) {
        // Existing type-4 alarms are deleted before refreshAlarms schedules the new ones.
        alarmDao.deleteByType(4)
        refreshAlarms(null,forceUpdate)
    }

    /**
     * 更新倒数日和定时提醒
     * @param model  倒数日对象
     * @return 操作结果与 addTime
     */
    fun saveLastDay(model: LastDayModel): Pair<Long?, Long?> {
        // A null addTime means a new row; otherwise updateLastDay runs, and it falls back to
        // insert if no live row has that addTime.
        return if (model.addTime == null) {
            insertLastDay(model)
        } else {
            updateLastDay(model)
        }
    }

    /**
     * Returns the first non-deleted row with this addTime, or null; soft-deleted rows are not
     * returned.
     */
    fun getLastDayByAddTime(addTime: Long): LastDayModel? {
        val queryModel = LastDayModel().apply {
            this.addTime = addTime
            delState = DeleteState.DEFAULT.value
        }
        val lastDays = query(queryModel)
        return if (lastDays!!.isNotEmpty()) lastDays[0] else null
    }

    /**
     * 更新倒数日到提醒任务
     * @param lastDay 倒数日对象
     * @return 更新行数与 addTime
     */
    fun updateLastDay(lastDay: LastDayModel): Pair<Long?, Long?> {
        val query = LastDayModel().apply {
            addTime = lastDay.addTime
            delState = DeleteState.DEFAULT.value
        }
        // 更新同步状态
        lastDay.state = SyncState.NO_SYNC.value
        lastDay.updateTime = TimeUtils.getNowMillis()
        var result: Pair<Long?, Long?>
        val lastDayList = query(query)
        // A row that exists but is soft-deleted does not match this query, so it also takes the
        // insert path.
        if (lastDayList != null && lastDayList.size > 0) {
            // 更新
            val lastDayModel = prepareModel(lastDay)
            // prepareModel returns 1L on every path, so this branch runs whenever a live row was
            // found.
            if (lastDayModel > 0L) {
                val alarmDao = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
                val updateRow = update(lastDay, query).toLong()
                EventBus.getDefault().post(DiaryChangedEvent())
                val event = OperationEvent()
                event.setOperation("update")
                EventBus.getDefault().post(event)
                UpdateDataReceiver.sendUpdateBroadcast()
                // 需要重置提醒
                WidgetDataManager.updateLastDayWidgets(ZjzyApplication.getContext())
                // The row's addTime is passed as forceUpdate to refreshAlarms and then to
                // scheduleInsertAlarms.
                resetAlarms(alarmDao!!,query.addTime)
                result = Pair(updateRow, if (lastDay.addTime != null) lastDay.addTime else -1)
            } else {
                result = Pair(-1L, if (lastDay.addTime != null) lastDay.addTime else -1)
            }
        } else {
            // 如果没有找到更新目标，则变为插入
            result = insertLastDay(lastDay)
        }
        return result
    }

    /**
     * Fills in defaults before a write: a new addTime from the current millis, which becomes the
     * primary key, isLunar NO_LUNAR, reminders on at "09:00", and a non-deleted delState. It
     * always sets updateTime to now and state to NO_SYNC.
     */
    fun prepareModel(lastDay: LastDayModel): Long {
        if (lastDay.addTime == null) {
            lastDay.addTime = System.currentTimeMillis()
        }
        lastDay.updateTime = TimeUtils.getNowMillis()
        if (lastDay.isLunar == null) {
            lastDay.isLunar = LunarFlag.NO_LUNAR.value
        }
        if (lastDay.isRemind == null) {
            lastDay.isRemind = 1
        }
        if (lastDay.remindTime == null) {
            lastDay.remindTime = "09:00"
        }
        lastDay.state = SyncState.NO_SYNC.value
        if (lastDay.delState == null) {
            lastDay.delState = DeleteState.DEFAULT.value
        }
        return 1L
    }

    /**
     * 插入一条倒数日
     *
     * @param lastDay 目标倒数日
     * @return 插入结果与 addTime
     */
    fun insertLastDay(lastDay: LastDayModel): Pair<Long?, Long?> {
        val lastDayModel = prepareModel(lastDay)
        var addTime = -1L
        if (lastDayModel < 0L) {
            return Pair(-1L, -1L)
        }
        val alarmDao = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
        val insertRow = insert(lastDay)
        EventBus.getDefault().post(DiaryChangedEvent())
        val event = OperationEvent()
        event.setOperation("add")
        EventBus.getDefault().post(event)
        UpdateDataReceiver.sendUpdateBroadcast()
        // 需要重置提醒
        WidgetDataManager.updateLastDayWidgets(ZjzyApplication.getContext())
        resetAlarms(alarmDao!!)
        // addTime is returned only when insert reported a positive result; otherwise the pair
        // carries -1. The events, broadcast and alarm reset above run either way.
        if (insertRow!! > 0L) addTime = lastDay.addTime!!
        return Pair(insertRow, addTime)
    }

    override fun createTable(): String {
        // addTime is the primary key; state and delState hold the values of SyncState and
        // DeleteState.
        return ("create table if not exists " + "tb_lastday"
                + "(addTime integer NOT NULL PRIMARY KEY"
                + ",updateTime integer"
                + ",lastDayTitle text" // 倒数日标题
                + ",lastDayDate text" // 事件的日期
                + ",isTop integer" // 是否置顶
                + ",repeatType integer"
                + ",remindTypeString text" // 提前提醒 多个以逗号分隔
                + ",remindTime text" // 提醒时间
                + ",isRemind integer" // 是否提醒(0不提醒 1提醒)
                + ",isLunar integer"
                + ",state integer"
                + ",delState integer)")
    }

    /**
     * 删除倒数日
     * @param addTime 编号
     * @return 更新行数
     */
    fun deleteLastDay(addTime: Long): Int {
        // This condition has no delState, so an already soft-deleted row is found and marked
        // deleted again.
        val query = LastDayModel().apply { this.addTime = addTime }
        val lastDayList = query(query)
        if (lastDayList != null && lastDayList.size > 0) {
            val lastDay = lastDayList[0]
            // The row is kept and only flagged deleted and unsynced, so getUnsyncedLastDays can
            // return it for sync.
            lastDay?.delState = DeleteState.DELETE.value
            lastDay?.state = SyncState.NO_SYNC.value
            lastDay?.updateTime = TimeUtils.getNowMillis()
            if (lastDay != null) {
                val ret = update(lastDay, query)
                EventBus.getDefault().post(DiaryChangedEvent("-"))
                val event = OperationEvent()
                event.setOperation("delete")
                EventBus.getDefault().post(event)
                WidgetDataManager.updateLastDayWidgets(ZjzyApplication.getContext())
                UpdateDataReceiver.sendUpdateBroadcast()
                // 需要重置提醒
                DbHelper.getAlarmDao()?.let { dao ->
                    resetAlarms(dao)
                }
                return ret
            }
        }
        // -1 means no row with this addTime exists.
        return -1
    }

    /**
     * 获取所有未删除的倒数日，按 addTime 排序
     *
     * @return 倒数日列表
     */
    fun getAllSortedByAddTime(): List<LastDayModel> {
        val query = LastDayModel().apply {
            delState = DeleteState.DEFAULT.value
        }

        val result = query(query)

        return if (result!!.isEmpty()) {
            ArrayList()
        } else {
            // Ascending addTime, which prepareModel fills from the current millis when a row is
            // created.
            result.sortedBy { it.addTime }.toMutableList()
        }
    }

    /**
     * 获取某天内的倒数日列表
     */
    fun getLastDaysOnDay(queryTime: Long): List<LastDayModel> {
        val queryModel = LastDayModel().apply {
            delState = DeleteState.DEFAULT.value
        }
        val allLastDays = query(queryModel)

        return if (allLastDays!!.isEmpty()) {
            ArrayList()
        } else {
            // Each row's date is computed relative to queryTime. For example, a queryTime of 15:30
            // keeps every row whose computed date falls anywhere on that same day.
            allLastDays.filter { lastDay ->
                val calcDate = DateCalculator.calculateDate(lastDay, queryTime)
                DayBoundaryUtils.getStartOfDay(calcDate) == DayBoundaryUtils.getStartOfDay(queryTime)
            }.sortedBy { it.addTime }.toMutableList()
        }
    }

    /**
     * 获取需要提醒的倒数日列表
     * @return 倒数日-提醒 列表
     */
    fun getRemindLastDays(): List<LastDayModel> {
        AlarmRefresher.refresh()
        val reminderList = mutableListOf<LastDayModel>()
        // The query text is built only from constants and DeleteState.DEFAULT.value.
        val sql = "select * from " + "tb_lastday" + " where isRemind == 1 and delState == " + DeleteState.DEFAULT.value + " ORDER BY addTime"
        val lastDayList = query(sql)
        // The result is copied into a new mutable list, so callers can change it without affecting
        // the query result.
        reminderList.addAll(lastDayList!!)
        return reminderList
    }

    /**
     * 查询置顶的倒数日
     */
    fun getTopLastDays(): List<LastDayModel> {
        val query = LastDayModel().apply {
            delState = DeleteState.DEFAULT.value
            isTop = 1
        }
        // A null result from query becomes an empty list.
        return query(query) ?: ArrayList()
    }
}
