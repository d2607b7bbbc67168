/*
 * Carries out the editing logic of a schedule editor page for one selected date. It finds which
 * reminder and other fields differ from the stored schedule, decides whether there are unsaved
 * changes, and writes per-day edits into a sub record (ScheduleSubModel) keyed by that date rather
 * than into the main schedule. Methods read and write the editor's state through enterView cast to
 * EnterScheduleFragment, and reach storage through DAOs from the DatabaseManager singleton.
 * recordChangedFields fills changedFields, recordEditUsage copies it into the fragment's
 * mChangedFields, and saveSchedule then consumes that set. hasPendingChanges sets the media and
 * child flags that saveSchedule and detachMediaAndChildren read, so it has to run before them.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.showToast
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleChildDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleOperateRecordDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingChildDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * EnterScheduleB 操作逻辑提取
 */
class EnterScheduleBOperate(private val enterView: EnterScheduleOperate.EnterView) {
    // The view is the editor (EnterScheduleFragment); every method here casts it to that page.

    private var mediaChanged = false
    /**
     * This flag and mediaChanged are written only by hasPendingChanges and read by
     * detachMediaAndChildren and saveSchedule; until hasPendingChanges has run, both stay false.
     */
    private var childChanged = false

    /** 当前编辑中被修改过的字段名集合 */
    private val changedFields: MutableSet<String> = mutableSetOf()


    /**
     * 录入当前编辑状态中有改动的字段名到 [changedFields]。
     */
    fun recordChangedFields() {
        val f = enterView as EnterScheduleFragment
        val curRemindVal = f.mRemind
        val curIsAllDay = f.mIsAllDay
        val curSelectedAllType = f.mAllDayRemindTypeString
        val curSelectedHalfType = f.mRemindTypeString
        val curCustomAllType = f.mAllDayCustomRemindTypeString
        val curCustomHalfType = f.mCustomRemindTypeString
        val curSelectedTimeString = f.mAllDayRemindTime
        // Clearing first makes the set reflect only this comparison, so a field edited and then
        // reverted drops out again.
        changedFields.clear()

        // === 提醒开关 ===
        val originalRemindType = if (!f.mScheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            // A sub record for the selected day takes precedence: a real reminder type there means
            // reminders were on (1), and the "(@UserAutoSetting_Null^)" marker means they were
            // explicitly off (0). Only an empty or missing sub value falls back to the main
            // schedule's remind.
            if (f.mScheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") 1 else 0
        } else {
            f.mOldScheduleModel?.remind
        }
        // A null original, meaning no sub value and no old model, always counts as a change.
        if (originalRemindType == null || curRemindVal != originalRemindType) {
            changedFields.add("remind")
        }

        // === 提醒时段 ===
        val originalTypeString = if (!f.mScheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            // The marker becomes "" so it compares equal to an empty current selection. For
            // example, a sub value of the marker and a current mRemindTypeString of "" record no
            // change.
            if (f.mScheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.remindTypeString else ""
        } else {
            f.mOldScheduleModel?.remindTypeString ?: ""
        }
        // Only the type list for the current mode is compared. When the page is in all-day mode,
        // edits made to the timed list are ignored here.
        val compareString = if (!curIsAllDay) curSelectedHalfType else curSelectedAllType
        if (originalTypeString != compareString) {
            changedFields.add("remindTypeString")
        }

        // === 全天提醒时间 ===
        val originalAllDayTimes = if (!f.mScheduleSubModel?.allDayRemindTime.isNullOrEmpty()) {
            if (f.mScheduleSubModel!!.allDayRemindTime != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.allDayRemindTime else ""
        } else {
            f.mOldScheduleModel?.allDayRemindTime ?: ""
        }
        // Unlike the type lists, the all-day reminder time is compared whatever the all-day mode
        // is.
        if (originalAllDayTimes != curSelectedTimeString) {
            changedFields.add("allDayRemindTime")
        }

        // === 自定义提醒类型 ===
        val originalCustomTypeString = if (!f.mScheduleSubModel?.selectedCustomRemindTypeString.isNullOrEmpty()) {
            if (f.mScheduleSubModel!!.selectedCustomRemindTypeString != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.selectedCustomRemindTypeString else ""
        } else {
            f.mOldScheduleModel?.selectedCustomRemindTypeString ?: ""
        }
        // Chooses between the timed and all-day custom lists in the same way as the reminder type
        // above.
        val compareCustomString = if (!curIsAllDay) curCustomHalfType else curCustomAllType
        if (originalCustomTypeString != compareCustomString) {
            changedFields.add("customRemindTypeString")
        }
    }

    /** 对比本地图片列表与交接图片列表是否有差异 */
    fun mediaListDiffers(mine: List<ScheduleMediaModel>, handovers: List<ScheduleMediaModel>): Boolean {
        // Items are matched only by addTime, and only in one direction. Equal sizes with
        // duplicates can therefore hide a difference: mine [A, A] against handovers [A, B] returns
        // false.
        if (mine.size != handovers.size) return true
        for (m in mine) {
            val hits = handovers.filter { it.addTime == m.addTime }
            if (hits.isEmpty()) return true
        }
        return false
    }

    /** 对比本地人员列表与交接人员列表是否有差异 */
    fun personnelListDiffers(mine: List<SchedulePersonnelModel>, subID: Long, scheduleId: String): Boolean {
        // The stored list is loaded from the database using subID as a string, so the comparison
        // runs against persisted persons, not against a second in-memory list.
        val existing = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).getPersonsByScheduleAddTime(subID.toString())
        if (existing.size != mine.size) return true
        for (e in existing) {
            // People are matched by userID alone. Any other field changed on a person is not
            // detected.
            val hits = mine.filter { it.userID == e.userID }
            if (hits.isEmpty()) return true
        }
        return false
    }

    /** 对比本地子任务列表与交接子任务列表是否有差异 */
    fun childListDiffers(mine: List<ScheduleChildModel>, handovers: List<ScheduleChildModel>): Boolean {
        if (mine.size != handovers.size) return true
        for (m in mine) {
            // Children are matched by listingContent only. A child whose finished state changed
            // but whose text stayed the same counts as equal.
            val hits = handovers.filter { it.listingContent == m.listingContent }
            if (hits.isEmpty()) return true
        }
        return false
    }

    /**
     * 将旧 listingAddTime 下的操作记录、完成状态及子任务迁移到新的 listingAddTime；非本人的操作记录被删除。
     * @return 恒为 1
     */
    fun updateListingAddTime(oldListAddTime: Long, newListAddTime: Long): Long {
        val f = enterView as EnterScheduleFragment
        // Records belonging to the current user are moved to the new listing time. Records of
        // other users are marked deleted. If mUserInfo is null, no userID string equals null, so
        // every record is marked deleted.
        DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            .listDeletedRecords(oldListAddTime).forEach { m ->
                if (m.userID.toString() == f.mUserInfo?.id) {
                    m.listingAddTime = newListAddTime
                    DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                        .updateByAddTime(m.addTime!!, m)
                } else {
                    DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                        .markDeleted(m.addTime!!)
                }
            }

        // Finds the current user's finished-state row for the old time. A non-numeric user id
        // becomes null through toIntOrNull.
        val entity = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
            .findByListingTime(oldListAddTime.toString(), f.mUserInfo?.id?.toIntOrNull())
        if (entity != null) {
            entity.listingAddTime = newListAddTime
            DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java).saveOrUpdate(entity)
        }

        // This guard matters. When both times are equal, markDeletedByListingTime(old) would also
        // hit the row that was just saved above under that same time.
        if (oldListAddTime != newListAddTime) {
            DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java).markDeletedByListingTime(oldListAddTime)
            // To-dos and schedules keep their children in different tables, so the mode decides
            // which DAO re-parents them. Each child's pID is set to the new time.
            if (f.mIsTodo) {
                f.mUncomingDao.getChildSchedules(oldListAddTime).forEach { m ->
                    m.pID = newListAddTime.toString()
                    DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java).save(m)
                }
            } else {
                f.mScheduleDao.getChildSchedules(oldListAddTime).forEach { m ->
                    m.pID = newListAddTime.toString()
                    DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).save(m)
                }
            }
        }
        return 1L
    }

    /** 加载番茄钟统计 */
    fun loadPomodoroStats(scheduleId: Long) {
        val dao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        // Query by example: only the first pomodoro matched by scheduleId is used.
        val pomo = dao.query(PomodoroModel().apply { this.scheduleId = scheduleId })

        if (!pomo.isNullOrEmpty()) {
            try {
                val pomodoroModel = pomo.first()
                val pomodoroId = pomodoroModel.addTime
                // The sums cover only that pomodoro's log rows in the default (not deleted) delete
                // state.
                val sql =
                    "select sum(pomodoroCount),sum(focustime) from tb_pomodoro_log where pomodoroId = ${pomodoroId} and deleteState = ${DeleteState.DEFAULT.value}"

                val cursor: Cursor = dao.db.rawQuery(sql, null)

                try {
                    // An aggregate query without GROUP BY yields exactly one row, so moveToFirst
                    // is not checked.
                    cursor.moveToFirst()
                    val finish = cursor.getLong(0)
                    val focustime = cursor.getLong(1)
                    // If reading the columns throws, the inner catch swallows it and
                    // onPomodoroStats is never called for this load. The view only hears of an
                    // error as zeros when rawQuery itself raises SQLiteException.
                    enterView.onPomodoroStats(finish, focustime, pomodoroModel)
                } catch (e: Exception) {
                    // ignore
                } finally {
                    cursor.close()
                }
            } catch (e: SQLiteException) {
                enterView.onPomodoroStats(0L, 0L, null)
            }
        } else {
            enterView.onPomodoroStats(0L, 0L, null)
        }
    }

    /**
     * 判断当前是否有待保存的变更，同时刷新图片与子任务的变更标记。
     *
     * @return true 表示有未保存变更；false 表示没有
     */
    fun hasPendingChanges(): Boolean {
        val f = enterView as EnterScheduleFragment
        // 重复类型在"无重复"(10) 与其他类型之间切换时直接返回 false
        if (f.mRepeatType == 10 && f.mScheduleModel.repeatType != 10) {
            return false
        }
        if (f.mRepeatType != 10 && f.mScheduleModel.repeatType == 10) {
            return false
        }

        // canEdit is asked about the schedule on the selected date. The `!!` throws if the DAO or
        // its answer is null.
        val isSchedule = f.mScheduleDao?.canEdit(
            f.mScheduleModel.addTime!!, f.mSelectedDate
        )!!
        mediaChanged = mediaListDiffers(f.mediaList, f.mOldMediaList)
        childChanged = childListDiffers(f.mChildList, f.mOldChildList)
        // Field changes are taken from f.mChangedFields, which recordEditUsage fills, not from
        // changedFields. The media and child comparisons run even when editing is not allowed, so
        // their flags stay current either way.
        return isSchedule && (f.mChangedFields.isNotEmpty() || mediaChanged || childChanged)
    }

    /** 查出日程的子记录，并选出当天的那条 */
    fun selectSubForToday() {
        val f = enterView as EnterScheduleFragment
        val items = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)!!
            .queryBySchedule(f.mScheduleModel.addTime!!)
        // mHasScheduleSub is true when a sub record exists for any date. mScheduleSubModel is only
        // the one whose modifyDate equals the selected day as yyyyMMdd, and null otherwise.
        f.mHasScheduleSub = items.isNotEmpty()
        val today = TimeUtils.formatTime(f.mSelectedDate, "yyyyMMdd")
        f.mScheduleSubModel = items.find { mm ->
            mm.modifyDate == today
        }
    }

    /** 保存图片 */
    fun saveMedia(scheduleId: String) {
        val list = mutableListOf<ScheduleMediaModel>()
        val dao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

        val f = enterView as EnterScheduleFragment
        // Copies are taken so that the no-sub path below can clear addTime and re-point
        // schedulerSubID without touching the fragment's own media items.
        list.addAll(deepCopy(f.mediaList))
        // If a sub record for the day already exists, the fragment's items are saved unchanged.
        // Otherwise the copies are attached to the sub id passed in.
        val media = if (f.mScheduleSubModel != null) f.mediaList else list.map {
            it.apply {
                addTime = null
                schedulerSubID = scheduleId
            }
        }
        media.forEach { dao!!.saveModel(it) }
    }

    /** 保存子任务 */
    fun saveChildren(scheduleId: String) {
        val list = mutableListOf<ScheduleChildModel>()
        val subDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)

        val f = enterView as EnterScheduleFragment
        list.addAll(deepCopy(f.mChildList))
        // Every copy loses its addTime before insertion, whether or not a sub record exists.
        val children = list.map { it.apply { addTime = null } }

        // Children removed in the editor are deleted first, then rows for children still in the
        // list. The whole current list is then reinserted under the sub id by insertChildren.
        f.mDeletedChildList.forEach {
            childDao.deleteByAddTime(it.addTime!!, false)
        }
        f.mChildList.forEach {
            it.addTime?.let { addTime ->
                childDao.deleteByAddTime(addTime, false)
            }
        }

        // Checks whether a sub record with this id is already stored. saveSchedule saves a newly
        // created sub only after calling this method, so for a new sub the check finds nothing.
        val existsubs = subDao.query(ScheduleSubModel().apply { this.addTime = scheduleId })
        val subChanged = existsubs.isNotEmpty()

        val schedule = f.mScheduleModel
        subDao.insertChildren(schedule.addTime!!, scheduleId, children, true)

        // Only when no sub record existed yet are the original children saved back. This is the
        // case when a day is first given its own record.
        if (!subChanged) {
            f.mOldChildList.forEach {
                childDao.save(it, true, false)
            }
        }
    }

    /** 保存负责人 */
    fun savePersonnel(scheduleId: String) {
        val list = mutableListOf<SchedulePersonnelModel>()
        val subDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        val persDao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)

        val f = enterView as EnterScheduleFragment
        val parentId = f.mScheduleModel.addTime.toString()
        // Persons are read from the main schedule, keyed by its addTime as a string.
        val existing = persDao.getPersonsByScheduleAddTime(parentId)
        list.addAll(deepCopy(existing))
        // With an existing sub record, the copies are inserted unchanged. Otherwise they are
        // cloned onto the new sub id with addTime cleared.
        val pers = if (f.mScheduleSubModel != null) list else list.map {
            it.apply {
                addTime = null
                schedulerSubID = scheduleId
            }
        }
        subDao.insertPersons(pers)

        // The first time a day gets its own record, the main schedule's stored persons are
        // soft-deleted. The editor's current mPersonnelList is then inserted in their place.
        if (f.mScheduleSubModel == null) {
            existing.forEach {
                persDao.softDeleteByAddTime(it.addTime!!)
            }
            subDao.insertPersons(f.mPersonnelList)
        }
    }

    /** 图片/子任务有变更时，删除旧关联并以空子记录 ID 重新保存 */
    fun detachMediaAndChildren() {
        val f = enterView as EnterScheduleFragment
        // These branches depend on the flags set by hasPendingChanges. Without that call both stay
        // false and nothing is rewritten.
        if (mediaChanged) {
            val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)!!
            // Only the main schedule's media are deleted (onlyDelMain). Each current item is then
            // inserted with an empty schedulerSubID, so it is attached to the main schedule rather
            // than to any sub record.
            mediaDao.deleteByScheduleId(f.mScheduleModel.addTime!!, onlyDelMain = true)
            f.mediaList.forEach {
                it.schedulerSubID = ""
                mediaDao.insertModel(it)
            }
        }
        if (childChanged) {
            val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
            // The same pattern applies to children: rows under the schedule are deleted, then each
            // current child is saved with an empty schedulerSubID.
            childDao.deleteByPid(f.mScheduleModel.addTime!!, true)
            f.mChildList.forEach {
                it.schedulerSubID = ""
                childDao.save(it, true, false)
            }
        }
    }

    /** 保存主日程与变更类型 */
    fun saveSchedule() {
        val f = enterView as EnterScheduleFragment
        // When the selected day has no sub record yet, one is built with a fresh addTime and the
        // day as yyyyMMdd. Its text fields start empty and are overwritten just below.
        val currentItem = f.mScheduleSubModel ?: ScheduleSubModel().apply {
            this.addTime = LoadingHelper.newAddTime()
            this.scheduleId = f.mScheduleModel.addTime!!.toString()
            this.modifyDate = TimeUtils.formatTime(f.mSelectedDate, "yyyyMMdd")
            this.remindTypeString = ""
            this.listingNote = ""
            this.executorId = ""
            this.allDayRemindTime = ""
            this.bellString = ""
            this.selectedCustomRemindTypeString = ""
        }
        // 保存当前编辑的提醒设置到子记录
        val selectedType = if (f.mIsAllDay) f.mAllDayRemindTypeString else f.mRemindTypeString
        val selectedCustomRemind = if (f.mIsAllDay) f.mAllDayCustomRemindTypeString else f.mCustomRemindTypeString
        // Empty choices are stored as the marker rather than "". This lets readers such as
        // recordChangedFields tell an explicit "none" from an unset column that falls back to the
        // main schedule.
        currentItem.remindTypeString = if (selectedType.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else selectedType
        currentItem.listingNote = if (f.mListingNote.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else f.mListingNote
        currentItem.executorId = if (f.mExecutorId.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else f.mExecutorId
        // The all-day reminder time and bell are copied as they are, with no marker for empty
        // values.
        currentItem.allDayRemindTime = f.mAllDayRemindTime
        currentItem.bellString = f.mBellString
        // 自定义提醒为空时写入占位标记
        currentItem.selectedCustomRemindTypeString = if (selectedCustomRemind.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else selectedCustomRemind

        // 逐项处理关键字段，有修改则从原始 model 同步到 f.mScheduleModel 上
        f.mChangedFields.forEach {
            if (it == "remindTypeString") {
                f.mScheduleModel.remindTypeString = f.mOldScheduleModel?.remindTypeString
            }
            if (it == "listingNote") {
                f.mScheduleModel.listingNote = f.mOldScheduleModel?.listingNote ?: ""
            }
            if (it == "executorId") {
                f.mScheduleModel.executorId = f.mOldScheduleModel?.executorId ?: ""
            }
            if (it == "allDayRemindTime") {
                f.mScheduleModel.allDayRemindTime = f.mOldScheduleModel?.allDayRemindTime
            }
            if (it == "bellString") {
                f.mScheduleModel.bellString = f.mOldScheduleModel?.bellString
            }
            if (it == "remind") {
                f.mScheduleModel.remind = f.mOldScheduleModel?.remind
            }
            if (it == "customRemindTypeString") {
                f.mScheduleModel.selectedCustomRemindTypeString = f.mOldScheduleModel?.selectedCustomRemindTypeString
            }
        }

        val subDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        // Changed media go through saveMedia under the sub id. Unchanged media are still copied
        // onto a newly created sub, and that path clears addTime on the fragment's own items.
        if (mediaChanged) saveMedia(currentItem.addTime!!) else if (f.mediaList.isNotEmpty() && null == f.mScheduleSubModel) {
            val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            f.mediaList.forEach {
                it.addTime = null
                it.schedulerSubID = currentItem.addTime.toString()
                mediaDao!!.saveModel(it)
            }
        }
        // Children follow the same pattern, but the unchanged path copies mOldChildList, not the
        // edited mChildList.
        if (childChanged) saveChildren(currentItem.addTime!!) else if (f.mOldChildList.isNotEmpty() && null == f.mScheduleSubModel) {
            val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
            f.mOldChildList.forEach {
                it.addTime = null
                it.schedulerSubID = currentItem.addTime!!
                childDao!!.save(it, saveOpe = false)
            }
        }

        // The sub record is saved last. The existence check inside saveChildren therefore still
        // sees a new sub as absent.
        subDao.save(currentItem)
    }

    /** 更新番茄钟关联的日程 ID */
    fun updatePomodoroScheduleId(oldScheduleId: Long, newScheduleId: Long) {
        val pomDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        // Moves pomodoro links from the old schedule id to the new one through the DAO.
        pomDao.reassignSchedule(oldScheduleId, newScheduleId)
    }

    /**
     * 记录编辑页的使用情况（埋点事件与操作记录）。
     */
    fun recordEditUsage() {
        val f = enterView as EnterScheduleFragment
        // 记录本次修改的字段
        f.mChangedFields.clear(); f.mChangedFields.addAll(changedFields)
        // A null end-repeat date is normalized to 0, so a stored null (also read as 0) does not
        // count as a change.
        if (f.mEndRepeatDate == null) f.mEndRepeatDate = 0L
        if (f.mEndRepeatDate != (f.mScheduleModel.endRepeatDate ?: 0L)) f.mEditScheduleEvents.add("设置结束重复")
        // End times are compared at minute precision, so changes in seconds alone are ignored.
        val oldDate = TimeUtils.formatTime(f.mScheduleModel.endTime!!, "yyyyMMddHHmm")
        val newDate = TimeUtils.formatTime(f.mEndTime, "yyyyMMddHHmm")
        // For a to-do that is not being converted, "设置时间点" is always recorded.
        if (f.mScheduleModel.beginTime != f.mBeginTime || oldDate != newDate ||
            (f.mIsTodo && !f.mConvertToTodo))
            f.mEditScheduleEvents.add("设置时间点")
        val originalRepeat = f.mOldScheduleModel
        // With the same repeat type, only custom repeat (17) is compared further, using trimmed
        // strings. A changed type, or no old model at all, counts as choosing a repeat.
        if (originalRepeat != null && originalRepeat.repeatType == f.mRepeatType) {
            if (f.mRepeatType == 17) {
                if (f.mOldScheduleModel?.customRepeatString?.trim() != f.mCustomRepeatString.trim()) {
                    f.mEditScheduleEvents.add("修改自定义重复内容")
                }
            }
        } else {
            if (f.mRepeatType == 17) f.mEditScheduleEvents.add("选择自定义重复") else f.mEditScheduleEvents.add("选择重复")
        }
        if (f.mOldScheduleModel?.repeatType != f.mRepeatType) {
            if (f.mRepeatType == 10) f.mUsageEvents.add("无重复") else f.mUsageEvents.add("开启重复")
        }
        // A stored null priority is compared as 4000.
        if (f.mPriorityType != (f.mScheduleModel.priorityType ?: 4000)) {
            f.mEditScheduleEvents.add("设置优先级")
            f.mUsageEvents.add("修改优先级")
        }
        val scheduleClassName = f.mScheduleModel.className
        // An empty stored class name compares as "标签", so leaving that text selected is not
        // treated as choosing a label.
        if ((if (scheduleClassName.isNullOrEmpty()) "标签" else scheduleClassName) != f.mClassName) {
            f.mEditScheduleEvents.add("选择标签")
        }
        if (f.mColorChanged) {
            f.mEditScheduleEvents.add("选择背景色")
            f.mUsageEvents.add("设置背景色")
        }
        val originalNote = if (!f.mScheduleSubModel?.listingNote.isNullOrEmpty()) {
            if (f.mScheduleSubModel!!.listingNote != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.listingNote else ""
        } else f.mScheduleModel.listingNote ?: ""
        if (f.mListingNote != originalNote) {
            f.mEditScheduleEvents.add("填写备忘")
            f.mUsageEvents.add("添加编辑备忘")
            f.mChangedFields.add("listingNote")
        }
        val originalBellString = if (!f.mScheduleSubModel?.bellString.isNullOrEmpty()) {
            if (f.mScheduleSubModel!!.bellString != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.bellString else ""
        } else f.mScheduleModel.bellString
        // Only the 0 to on and 1 to off transitions are recorded. Any other stored autoPutOff
        // value produces no event.
        if (f.mScheduleModel.autoPutOff == 0 && f.mAutoPutOff) {
            f.mEditScheduleEvents.add("打开顺延")
            f.mUsageEvents.add("开启顺延")
        }
        if (f.mScheduleModel.autoPutOff == 1 && !f.mAutoPutOff) {
            f.mEditScheduleEvents.add("关闭顺延")
            f.mUsageEvents.add("关闭顺延")
        }
        // The original executor prefers the day's sub record and falls back to the old model.
        val originalExecutor = if (!f.mScheduleSubModel?.executorId.isNullOrEmpty()) {
            if (f.mScheduleSubModel!!.executorId != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.executorId else ""
        } else f.mOldScheduleModel?.executorId ?: ""
        // An executor change is tracked only when the new executor is non-empty. Clearing the
        // executor records nothing.
        if (f.mExecutorId.isNotEmpty() && originalExecutor != f.mExecutorId) {
            f.mEditScheduleEvents.add("负责人调整")
            // Assign versus change is decided from the main old model's executor, not from the sub
            // record.
            val givenType = if (f.mOldScheduleModel?.executorId.isNullOrEmpty()) "指派负责人" else "变更负责人"
            f.mChangedFields.add("executorId")
            Analytics.onEvent("givenPIC", givenType)
        }
        // The share event needs more than one user and an increase over the count held when
        // editing began.
        if (f.mShareUserList.size > 1 && f.mShareUserList.size > f.mOldShareUserCount) {
            Analytics.onEvent("ScheduleShare", "编辑日程时邀请协作")
        }
        val originalRemind = if (!f.mScheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            if (f.mScheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") 1 else 0
        } else f.mScheduleModel.remind
        // A reminder toggle records on or off. Only when reminders stay on are the period, the
        // all-day time and the custom type compared in detail.
        if (originalRemind == null || f.mRemind != originalRemind) {
            f.mEditScheduleEvents.add(if (f.mRemind == 1) "开启提醒" else "关闭提醒")
            if (f.mRemind == 1) f.mUsageEvents.add("开启提醒")
            else f.mUsageEvents.add("无提醒")
        } else if (f.mRemind == 1) {
            val originalPeriod = if (!f.mScheduleSubModel?.remindTypeString.isNullOrEmpty()) {
                if (f.mScheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.remindTypeString else ""
            } else f.mScheduleModel.remindTypeString ?: ""
            if (originalPeriod != (if (f.mIsAllDay) f.mAllDayRemindTypeString else f.mRemindTypeString)) f.mEditScheduleEvents.add("修改了提醒类型")
            val originalAllDayTime = if (!f.mScheduleSubModel?.allDayRemindTime.isNullOrEmpty()) {
                if (f.mScheduleSubModel!!.allDayRemindTime != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.allDayRemindTime else ""
            } else f.mScheduleModel.allDayRemindTime ?: ""
            if (originalAllDayTime != f.mAllDayRemindTime) f.mEditScheduleEvents.add("修改了全天提醒时间")
            val originalCustomPeriod = if (!f.mScheduleSubModel?.selectedCustomRemindTypeString.isNullOrEmpty()) {
                if (f.mScheduleSubModel!!.selectedCustomRemindTypeString != "(@UserAutoSetting_Null^)") f.mScheduleSubModel!!.selectedCustomRemindTypeString else ""
            } else f.mScheduleModel.selectedCustomRemindTypeString ?: ""
            if (originalCustomPeriod != (if (f.mIsAllDay) f.mAllDayCustomRemindTypeString else f.mCustomRemindTypeString)) f.mEditScheduleEvents.add("修改了自定义类型")
        }
        // Media events come from counts alone. Equal counts with edited items are reported further
        // down as "编辑了图片".
        if (f.mediaList.size > f.mOldMediaCount) {
            f.mEditScheduleEvents.add("添加图片")
            f.mUsageEvents.add("成功上传图片")
        }
        val allDayValue = if (f.mIsAllDay) 1 else 0
        // A stored null allDay counts as all-day (1).
        if (allDayValue != (f.mScheduleModel.allDay ?: 1)) {
            f.mEditScheduleEvents.add("修改了是否全天")
        }
        if (f.mediaList.size < f.mOldMediaCount) {
            f.mEditScheduleEvents.add("删除图片")
        }
        // The title is compared only while the activity is alive.
        if (ActivityStateUtil.isActivityAlive(f.activity)
            && f.mScheduleModel.listingContent != (enterView as EnterScheduleFragment).mListingContent) {
            f.mEditScheduleEvents.add("修改标题")
        }
        if (f.mScheduleModel.finished != f.mOldScheduleModel?.finished) {
            if (f.mScheduleModel.finished == 1) f.mEditScheduleEvents.add("完成日程")
            else f.mEditScheduleEvents.add("取消完成日程")
        }
        // If the finished-date string now contains the selected day, the day counts as completed,
        // otherwise as uncompleted. Personnel finished states are then updated on a background
        // thread.
        if (f.mScheduleModel.finishedListingDateString != f.mOldScheduleModel?.finishedListingDateString) {
            val currentDateObj = TimeUtils.formatTime(f.mSelectedDate, "yyyyMMdd")
            val cd = currentDateObj ?: ""
            if (f.mScheduleModel.finishedListingDateString?.contains(cd) == true) {
                f.mEditScheduleEvents.add("完成日程")
                ThreadUtils.runInBackground { markPersonnelFinished(f, cd) }
            } else {
                f.mEditScheduleEvents.add("取消完成日程")
                ThreadUtils.runInBackground { markPersonnelUnfinished(f, cd) }
            }
        }
        if (!f.mIsTodo) {
            if (f.mConvertToTodo) {
                f.mEditScheduleEvents.add("日程转待办")
                f.mUsageEvents.add("转为待办")
            }
        }
        val originalSub = f.mOldScheduleModel
        // Compared against the old model, so a null old model always records a conversion event.
        if (originalSub?.allDay != allDayValue) {
            if (allDayValue == 0) f.mUsageEvents.add("转为时间点日程") else f.mUsageEvents.add("转为全天日程")
        }
        if (f.mediaList.size == f.mOldMediaCount && f.mEditedMediaList.isNotEmpty()) {
            f.mEditScheduleEvents.add("编辑了图片")
        }
        // When sizes match, children are compared as "content,finished" strings with containsAll.
        // Order and duplicates are ignored, and a deletion is still caught through mChildDeleted.
        if (f.mChildList.size != f.mOldChildList.size) {
            f.mEditScheduleEvents.add("修改子任务")
            f.mUsageEvents.add("添加编辑子任务")
        } else {
            val currentItems = f.mChildList.map { "${it.listingContent},${it.finishedListingDateString}" }
            val originalItems = f.mOldChildList.map { "${it.listingContent},${it.finishedListingDateString}" }
            if (!currentItems.containsAll(originalItems)) {
                f.mEditScheduleEvents.add("修改子任务")
                f.mUsageEvents.add("添加编辑子任务")
            } else {
                if (f.mChildDeleted) {
                    f.mEditScheduleEvents.add("修改子任务")
                    f.mUsageEvents.add("添加编辑子任务")
                }
            }
        }
        // Both event lists are sent as they stand, even when empty.
        Analytics.onEvent("EditScheduleSet", f.mEditScheduleEvents)
        Analytics.onEvent("UsageeditingpageB", f.mUsageEvents)
        if (f.mEditScheduleEvents.contains("完成日程")) {
            if (f.mIsTodo) Analytics.onEvent("finishToDo") else Analytics.onEvent("finishSchedule")
        }
        // The label event fires only when the schedule had no label before and a real label, not
        // the "标签" placeholder, is now chosen.
        if (f.mOldScheduleModel?.className.isNullOrEmpty() && f.mClassName.isNotEmpty() && f.mClassName != "标签") {
            Analytics.onEvent("SetLabelForSchedule", f.mLabelName)
        }
        // 负责人是否变更
        var isEmployeesLabelChanged = 0
        // This compares with the main old model's executor, so the result can differ from the
        // executor check above, which uses the sub record.
        if (f.mExecutorId.isNotEmpty() && f.mOldScheduleModel?.executorId != f.mExecutorId) {
            isEmployeesLabelChanged = 1
        }
        // At most one operate record is written. Completion takes priority over an executor
        // change.
        if (f.mEditScheduleEvents.size > 0) {
            if (f.mEditScheduleEvents.contains("完成日程")) {
                if (f.mShareCount > 1)
                    Analytics.onEvent("FinishShareSchedule", "详情页完成")
                val datefinish = TimeUtils.formatTime(f.mSelectedDate, "yyyyMMdd")!!
                // The finished record carries the selected day, formatted as yyyyMMdd.
                ScheduleChildDao.insertRecord(
                    f.mScheduleModel.addTime!!,
                    ScheduleOperateRecordModel.OPERATE.FINISHED.value,
                    "",
                    datefinish
                )
            } else if (isEmployeesLabelChanged == 1) {
                val dc = f.mExecutorId
                ScheduleChildDao.insertRecord(
                    f.mScheduleModel.addTime!!,
                    ScheduleOperateRecordModel.OPERATE.EXECUTOR.value,
                    ""
                )
            }
        }
    }

    /**
     * Runs on a background thread started from recordEditUsage and marks the given day as finished
     * for this schedule.
     */
    private fun markPersonnelFinished(f: EnterScheduleFragment, dateStr: String) {
        val finisheddao = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
        finisheddao.updateFinishedState(f.mScheduleModel.addTime!!, dateStr, true)
    }

    /**
     * Counterpart of markPersonnelFinished, clearing the finished state for the given day.
     */
    private fun markPersonnelUnfinished(f: EnterScheduleFragment, dateStr: String) {
        val finisheddao = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
        finisheddao.updateFinishedState(f.mScheduleModel.addTime!!, dateStr, false)
    }

    companion object {
        private fun showModifiedLabelsToast(f: EnterScheduleFragment) {
            // The toast is shown only while the fragment is alive, so requireActivity does not
            // throw on a detached fragment.
            if (!ActivityStateUtil.isFragmentAlive(f)) return
            f.requireActivity().showToast(
                ZjzyApplication.getContext().getString(R.string.shared_schedules_have_modified_labels))
        }
    }
}
