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
class EnterScheduleBOperate(private val enterView: EnterView) {

    /**
     * Both flags are set only by hasPendingChanges(); saveSchedule() and detachMediaAndChildren()
     * read them, so hasPendingChanges() must run before either of those.
     */
    private var mediaChanged = false
    private var childChanged = false

    /** 当前编辑中被修改过的字段名集合 */
    private val changedFields: MutableSet<String> = mutableSetOf()


    /**
     * The view only receives the pomodoro totals. Every method here still casts it to
     * EnterScheduleBFragment, so any other implementation fails at the first such call.
     */
    interface EnterView {
        fun onPomodoroLoaded(finish: Long, focustime: Long, pomodoroModel: PomodoroModel?)
    }

    /**
     * 录入当前编辑状态中有改动的字段名到 [changedFields]。
     */
    fun recordChangedFields() {
        // Unsaved values from remindSetting win over the fragment's own fields. The fragment field
        // is used only when the remindSetting value is null.
        val f = enterView as EnterScheduleBFragment
        val curRemindVal = f.remindSetting.mRemind ?: f.remind
        val curIsAllDay = f.remindSetting.isAllDay ?: f.isAllDay
        val curSelectedAllType = f.remindSetting.mAllDayTimeString ?: f.allDayTimeString
        val curSelectedHalfType = f.remindSetting.mHalfDayTimeString ?: f.halfDayTimeString
        val curCustomAllType = f.remindSetting.mDayCustomRemind ?: f.dayCustomRemind
        val curCustomHalfType = f.remindSetting.mHalfCustomRemind ?: f.halfCustomRemind
        val curSelectedTimeString = f.remindSetting.mAllDayTimes ?: f.allDayTimes
        // The set is cleared before comparing, so it only ever holds the result of the latest
        // comparison.
        changedFields.clear()

        // === 提醒开关 ===
        val originalRemindType = if (!f.scheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") 1 else 0
        } else {
            f.originalScheduleModel?.remind
        }
        // An unknown original reminder state (null) always counts as a change.
        if (originalRemindType == null || curRemindVal != originalRemindType) {
            changedFields.add("remind")
        }

        // === 提醒时段 ===
        val originalTypeString = if (!f.scheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.remindTypeString else ""
        } else {
            f.originalScheduleModel?.remindTypeString ?: ""
        }
        // Only the string for the current mode (all-day or half-day) is compared. An edit made to
        // the other mode does not mark the field changed.
        val compareString = if (!curIsAllDay) curSelectedHalfType else curSelectedAllType
        if (originalTypeString != compareString) {
            changedFields.add("remindTypeString")
        }

        // === 全天提醒时间 ===
        val originalAllDayTimes = if (!f.scheduleSubModel?.allDayRemindTime.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.allDayRemindTime != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.allDayRemindTime else ""
        } else {
            f.originalScheduleModel?.allDayRemindTime ?: ""
        }
        if (originalAllDayTimes != curSelectedTimeString) {
            changedFields.add("allDayRemindTime")
        }

        // === 自定义提醒类型 ===
        val originalCustomTypeString = if (!f.scheduleSubModel?.selectedCustomRemindTypeString.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.selectedCustomRemindTypeString != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.selectedCustomRemindTypeString else ""
        } else {
            f.originalScheduleModel?.selectedCustomRemindTypeString ?: ""
        }
        val compareCustomString = if (!curIsAllDay) curCustomHalfType else curCustomAllType
        if (originalCustomTypeString != compareCustomString) {
            changedFields.add("customRemindTypeString")
        }
    }

    /** 对比本地图片列表与交接图片列表是否有差异 */
    fun mediaListDiffers(mine: List<ScheduleMediaModel>, handovers: List<ScheduleMediaModel>): Boolean {
        // The size is checked first, so the loop below only needs to test one direction. Items are
        // matched by addTime alone, so two images with the same addTime count as one match.
        if (mine.size != handovers.size) return true
        for (m in mine) {
            val hits = handovers.filter { it.addTime == m.addTime }
            if (hits.isEmpty()) return true
        }
        return false
    }

    /** 对比本地人员列表与交接人员列表是否有差异 */
    fun personnelListDiffers(mine: List<SchedulePersonnelModel>, subID: Long, scheduleId: String): Boolean {
        // The stored list is read from the database under subID, not passed in. Personnel are
        // matched by userID only.
        val existing = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java).queryPersonnelList(subID.toString())
        if (existing.size != mine.size) return true
        for (e in existing) {
            val hits = mine.filter { it.userID == e.userID }
            if (hits.isEmpty()) return true
        }
        return false
    }

    /** 对比本地子任务列表与交接子任务列表是否有差异 */
    fun childListDiffers(mine: List<ScheduleChildModel>, handovers: List<ScheduleChildModel>): Boolean {
        // Subtasks are matched by listingContent text only. Reordering or editing other fields
        // does not count as a difference here.
        if (mine.size != handovers.size) return true
        for (m in mine) {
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
        val f = enterView as EnterScheduleBFragment
        // Only the current user's operate records move to the new listingAddTime. Records by other
        // users are deleted outright. The !! on addTime throws if a stored record lacks one.
        DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            .queryByListingAddTime(oldListAddTime).forEach { m ->
                if (m.userID.toString() == f.userInfo?.id) {
                    m.listingAddTime = newListAddTime
                    DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                        .updateRecord(m.addTime!!, m)
                } else {
                    DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                        .deleteRecord(m.addTime!!)
                }
            }

        // Only the current user's finished-state row is moved. A non-numeric user id becomes null
        // through toIntOrNull.
        val entity = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
            .queryByUser(oldListAddTime.toString(), f.userInfo?.id?.toIntOrNull())
        if (entity != null) {
            entity.listingAddTime = newListAddTime
            DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java).updateModel(entity)
        }

        // When the two times are equal the work above has already been done, and deleting by the
        // old time would wipe the row just updated. So the remaining finished states and the child
        // reparenting only run when the time actually changes.
        if (oldListAddTime != newListAddTime) {
            DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java).deleteByListingAddTime(oldListAddTime)
            // To-dos keep their children in the uncoming table and schedules in the schedule child
            // table. Each child's pid is the listingAddTime as a string.
            if (f.isTodo) {
                f.uncomingDao.queryUncomingChildList(oldListAddTime).forEach { m ->
                    m.pid = newListAddTime.toString()
                    DatabaseManager.getInstance().getDao(UncomingChildDao::class.java, UncomingChildModel::class.java).updateChild(m)
                }
            } else {
                f.mScheduleDao.queryChildList(oldListAddTime).forEach { m ->
                    m.pid = newListAddTime.toString()
                    DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java).save(m)
                }
            }
        }
        // The result is always 1, whatever was moved.
        return 1L
    }

    /** 加载番茄钟统计 */
    fun loadPomodoroStats(scheduleId: Long) {
        val dao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        val pomo = dao.query(PomodoroModel().apply { this.scheduleId = scheduleId })

        // No pomodoro linked to the schedule reports zero counts and a null model.
        if (!pomo.isNullOrEmpty()) {
            try {
                val pomodoroModel = pomo.first()
                val pomodoroId = pomodoroModel.addTime
                // The totals cover only log rows in the default delete state, so deleted logs are
                // excluded. pomodoroId is the first pomodoro's addTime; other pomodoros for the
                // same schedule are ignored.
                val sql =
                    "select sum(pomodoroCount),sum(focustime) from tb_pomodoro_log where pomodoroId = ${pomodoroId} and deleteState = ${DeleteState.DEFAULT.value}"

                val cursor: Cursor = dao.db.rawQuery(sql, null)

                // If reading the row fails, the error is swallowed and the view gets no callback
                // at all. The cursor is still closed.
                try {
                    cursor.moveToFirst()
                    val finish = cursor.getLong(0)
                    val focustime = cursor.getLong(1)
                    enterView.onPomodoroLoaded(finish, focustime, pomodoroModel)
                } catch (e: Exception) {
                    // ignore
                } finally {
                    cursor.close()
                }
            } catch (e: SQLiteException) {
                enterView.onPomodoroLoaded(0L, 0L, null)
            }
        } else {
            enterView.onPomodoroLoaded(0L, 0L, null)
        }
    }

    /**
     * 判断当前是否有待保存的变更，同时刷新图片与子任务的变更标记。
     *
     * @return true 表示有未保存变更；false 表示没有
     */
    fun hasPendingChanges(): Boolean {
        val f = enterView as EnterScheduleBFragment
        // 重复类型在"无重复"(10) 与其他类型之间切换时直接返回 false
        if (f.repeatType == 10 && f.scheduleModel.repeatType != 10) {
            return false
        }
        if (f.repeatType != 10 && f.scheduleModel.repeatType == 10) {
            return false
        }

        // checkEditState must not return null; the !! throws if it does or if mScheduleDao is
        // null.
        val isSchedule = f.mScheduleDao?.checkEditState(
            f.scheduleModel.addTime!!, f.selectedDate
        )!!
        // These flags are refreshed here as a side effect and are later read by the save methods.
        mediaChanged = f.operate.mediaListDiffers(f.mediaList, f.originalMediaList)
        childChanged = f.operate.childListDiffers(f.childList, f.originalChildList)
        // Edits only count as pending when checkEditState allows editing for the selected date.
        return isSchedule && (f.modifiedKeys.isNotEmpty() || mediaChanged || childChanged)
    }

    /** 查出日程的子记录，并选出当天的那条 */
    fun selectSubForToday() {
        val f = enterView as EnterScheduleBFragment
        val items = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)!!
            .querySubList(f.scheduleModel.addTime!!)
        f.hasSubModel = items.isNotEmpty()
        // Sub-records are matched by modifyDate in yyyyMMdd form. For example, selectedDate on the
        // 5th of March 2024 matches "20240305". If no sub-record matches, scheduleSubModel becomes
        // null.
        val today = TimeUtils.format(f.selectedDate, "yyyyMMdd")
        f.scheduleSubModel = items.find { mm ->
            mm.modifyDate == today
        }
    }

    /** 保存图片 */
    fun saveMedia(scheduleId: String) {
        val list = mutableListOf<ScheduleMediaModel>()
        val dao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

        val f = enterView as EnterScheduleBFragment
        list.addAll(f.mediaList.deepCopy())
        // With an existing sub-record the live list is saved as is. Otherwise deep copies have
        // addTime cleared so they are saved as new rows under scheduleId, and the originals stay
        // attached to the parent.
        val media = if (f.scheduleSubModel != null) f.mediaList else list.map {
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

        val f = enterView as EnterScheduleBFragment
        list.addAll(f.childList.deepCopy())
        // Copies with cleared addTime are saved as new rows. The old rows are deleted below.
        val children = list.map { it.apply { addTime = null } }

        // Both subtasks removed in the editor and the stored rows of the current ones are deleted,
        // so the re-save does not leave duplicates. deleted entries must carry an addTime.
        f.deletedChildList.forEach {
            childDao.deleteChild(it.addTime!!, false)
        }
        f.childList.forEach {
            it.addTime?.let { addTime ->
                childDao.deleteChild(addTime, false)
            }
        }

        // Whether a sub-record with this id already existed decides below whether the original
        // subtasks are restored for the parent.
        val existsubs = subDao.query(ScheduleSubModel().apply { this.addTime = scheduleId })
        val subChanged = existsubs.isNotEmpty()

        val schedule = f.scheduleModel
        subDao.saveChildList(schedule.addTime!!, scheduleId, children, true)

        // When the sub-record is new, the original subtasks are saved again so the parent schedule
        // keeps its own list while the day gets the edited copy.
        if (!subChanged) {
            f.originalChildList.forEach {
                childDao.saveChild(it, true, false)
            }
        }
    }

    /** 保存负责人 */
    fun savePersonnel(scheduleId: String) {
        val list = mutableListOf<SchedulePersonnelModel>()
        val subDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        val persDao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)

        val f = enterView as EnterScheduleBFragment
        val parentId = f.scheduleModel.addTime.toString()
        val existing = persDao.queryPersonnelList(parentId)
        list.addAll(existing.deepCopy())
        // With no sub-record, the stored personnel are copied under scheduleId with fresh ids. The
        // parent's rows are then replaced by the edited personnelList.
        val pers = if (f.scheduleSubModel != null) list else list.map {
            it.apply {
                addTime = null
                schedulerSubID = scheduleId
            }
        }
        subDao.savePersonnelList(pers)

        if (f.scheduleSubModel == null) {
            existing.forEach {
                persDao.deletePersonnel(it.addTime!!)
            }
            subDao.savePersonnelList(f.personnelList)
        }
    }

    /** 图片/子任务有变更时，删除旧关联并以空子记录 ID 重新保存 */
    fun detachMediaAndChildren() {
        val f = enterView as EnterScheduleBFragment
        // The old media are deleted by the parent's addTime, and the current list is re-added with
        // an empty sub id, which attaches it to the parent.
        if (mediaChanged) {
            val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)!!
            mediaDao.deleteMediaList(f.scheduleModel.addTime!!, async = true)
            f.mediaList.forEach {
                it.schedulerSubID = ""
                mediaDao.addModel(it, true)
            }
        }
        if (childChanged) {
            val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
            childDao.deleteChildList(f.scheduleModel.addTime!!, true)
            f.childList.forEach {
                it.schedulerSubID = ""
                childDao.saveChild(it, true, false)
            }
        }
    }

    /** 保存主日程与变更类型 */
    fun saveSchedule() {
        val f = enterView as EnterScheduleBFragment
        // Without a sub-record for the day, a new one is created with a fresh addTime, keyed to
        // the schedule and the selected date. Its fields start empty and are filled below.
        val currentItem = f.scheduleSubModel ?: ScheduleSubModel().apply {
            this.addTime = LoadingHelper.newAddTime()
            this.scheduleId = f.scheduleModel.addTime!!.toString()
            this.modifyDate = TimeUtils.format(f.selectedDate, "yyyyMMdd")
            this.remindTypeString = ""
            this.listingNote = ""
            this.executorId = ""
            this.allDayRemindTime = ""
            this.bellString = ""
            this.selectedCustomRemindTypeString = ""
        }
        // 保存当前编辑的提醒设置到子记录
        val selectedType = if (f.isAllDay) f.allDayTimeString else f.halfDayTimeString
        val selectedCustomRemind = if (f.isAllDay) f.dayCustomRemind else f.halfCustomRemind
        // An empty choice is stored as the placeholder rather than "", so readers can tell an
        // explicit clear apart from "not overridden".
        currentItem.remindTypeString = if (selectedType.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else selectedType
        currentItem.listingNote = if (f.noteText.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else f.noteText
        currentItem.executorId = if (f.executorId.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else f.executorId
        currentItem.allDayRemindTime = f.allDayTimes
        currentItem.bellString = f.bellString
        // 自定义提醒为空时写入占位标记
        currentItem.selectedCustomRemindTypeString = if (selectedCustomRemind.isNullOrEmpty()) "(@UserAutoSetting_Null^)" else selectedCustomRemind

        // 逐项处理关键字段，有修改则从原始 model 同步到 f.scheduleModel 上
        f.modifiedKeys.forEach {
            if (it == "remindTypeString") {
                f.scheduleModel.remindTypeString = f.originalScheduleModel?.remindTypeString
            }
            if (it == "listingNote") {
                f.scheduleModel.listingNote = f.originalScheduleModel?.listingNote ?: ""
            }
            if (it == "executorId") {
                f.scheduleModel.executorId = f.originalScheduleModel?.executorId ?: ""
            }
            if (it == "allDayRemindTime") {
                f.scheduleModel.allDayRemindTime = f.originalScheduleModel?.allDayRemindTime
            }
            if (it == "bellString") {
                f.scheduleModel.bellString = f.originalScheduleModel?.bellString
            }
            if (it == "remind") {
                f.scheduleModel.remind = f.originalScheduleModel?.remind
            }
            if (it == "customRemindTypeString") {
                f.scheduleModel.selectedCustomRemindTypeString = f.originalScheduleModel?.selectedCustomRemindTypeString
            }
        }

        val subDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        // Media are only written when they changed, or when a new sub-record needs its own copy of
        // a non-empty list. In that case addTime is cleared so the rows are inserted as new.
        if (mediaChanged) saveMedia(currentItem.addTime!!) else if (f.mediaList.isNotEmpty() && null == f.scheduleSubModel) {
            val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            f.mediaList.forEach {
                it.addTime = null
                it.schedulerSubID = currentItem.addTime.toString()
                mediaDao!!.saveModel(it)
            }
        }
        // Same rule for subtasks, except the original list is copied rather than the edited one.
        if (childChanged) saveChildren(currentItem.addTime!!) else if (f.originalChildList.isNotEmpty() && null == f.scheduleSubModel) {
            val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
            f.originalChildList.forEach {
                it.addTime = null
                it.schedulerSubID = currentItem.addTime!!
                childDao!!.save(it, isNotify = false)
            }
        }

        // The sub-record is saved last, after the media and subtasks that reference its addTime.
        subDao.saveSubModel(currentItem)
    }

    /** 更新番茄钟关联的日程 ID */
    fun updatePomodoroScheduleId(oldScheduleId: Long, newScheduleId: Long) {
        val pomDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        pomDao.updateScheduleId(oldScheduleId, newScheduleId)
    }

    /**
     * 记录编辑页的使用情况（埋点事件与操作记录）。
     */
    fun recordEditUsage() {
        val f = enterView as EnterScheduleBFragment
        // 记录本次修改的字段
        f.modifiedKeys.clear(); f.modifiedKeys.addAll(changedFields)
        // A null end date is stored as 0 so it compares equal to a schedule with no end date.
        if (f.endRepeatDate == null) f.endRepeatDate = 0L
        if (f.endRepeatDate != (f.scheduleModel.endRepeatDate ?: 0L)) f.editEvents.add("设置结束重复")
        // End times are compared at minute precision, so a change in seconds alone is not
        // reported.
        val oldDate = TimeUtils.format(f.scheduleModel.endTime!!, "yyyyMMddHHmm")
        val newDate = TimeUtils.format(f.endTime, "yyyyMMddHHmm")
        if (f.scheduleModel.beginTime != f.beginTime || oldDate != newDate ||
            (f.isTodo && !f.isToTodo))
            f.editEvents.add("设置时间点")
        val originalRepeat = f.originalScheduleModel
        // With an unchanged repeat type, only type 17 compares its custom text, trimmed. Any
        // change of type, or a missing original, counts as choosing a repeat.
        if (originalRepeat != null && originalRepeat.repeatType == f.repeatType) {
            if (f.repeatType == 17) {
                if (f.originalScheduleModel?.customRepeatString?.trim() != f.customRepeatString.trim()) {
                    f.editEvents.add("修改自定义重复内容")
                }
            }
        } else {
            if (f.repeatType == 17) f.editEvents.add("选择自定义重复") else f.editEvents.add("选择重复")
        }
        if (f.originalScheduleModel?.repeatType != f.repeatType) {
            if (f.repeatType == 10) f.usageEvents.add("无重复") else f.usageEvents.add("开启重复")
        }
        // A schedule with no stored priority is treated as 4000.
        if (f.priorityType != (f.scheduleModel.priorityType ?: 4000)) {
            f.editEvents.add("设置优先级")
            f.usageEvents.add("修改优先级")
        }
        val scheduleClassName = f.scheduleModel.className
        // An empty class name is compared as the default label "标签".
        if ((if (scheduleClassName.isNullOrEmpty()) "标签" else scheduleClassName) != f.className) {
            f.editEvents.add("选择标签")
        }
        if (f.isBgColorChanged) {
            f.editEvents.add("选择背景色")
            f.usageEvents.add("设置背景色")
        }
        val originalNote = if (!f.scheduleSubModel?.listingNote.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.listingNote != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.listingNote else ""
        } else f.scheduleModel.listingNote ?: ""
        if (f.noteText != originalNote) {
            f.editEvents.add("填写备忘")
            f.usageEvents.add("添加编辑备忘")
            f.modifiedKeys.add("listingNote")
        }
        val originalBellString = if (!f.scheduleSubModel?.bellString.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.bellString != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.bellString else ""
        } else f.scheduleModel.bellString
        if (f.scheduleModel.autoPutOff == 0 && f.isAutoPutOff) {
            f.editEvents.add("打开顺延")
            f.usageEvents.add("开启顺延")
        }
        if (f.scheduleModel.autoPutOff == 1 && !f.isAutoPutOff) {
            f.editEvents.add("关闭顺延")
            f.usageEvents.add("关闭顺延")
        }
        val originalExecutor = if (!f.scheduleSubModel?.executorId.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.executorId != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.executorId else ""
        } else f.originalScheduleModel?.executorId ?: ""
        // Clearing the executor is never reported; only a non-empty new value counts.
        if (f.executorId.isNotEmpty() && originalExecutor != f.executorId) {
            f.editEvents.add("负责人调整")
            val givenType = if (f.originalScheduleModel?.executorId.isNullOrEmpty()) "指派负责人" else "变更负责人"
            f.modifiedKeys.add("executorId")
            Analytics.onEvent("givenPIC", givenType)
        }
        if (f.memberList.size > 1 && f.memberList.size > f.originalMemberCount) {
            Analytics.onEvent("ScheduleShare", "编辑日程时邀请协作")
        }
        val originalRemind = if (!f.scheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            if (f.scheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") 1 else 0
        } else f.scheduleModel.remind
        // If the reminder switch changed, the finer reminder checks below are skipped. They only
        // run when the reminder stays on.
        if (originalRemind == null || f.remind != originalRemind) {
            f.editEvents.add(if (f.remind == 1) "开启提醒" else "关闭提醒")
            if (f.remind == 1) f.usageEvents.add("开启提醒")
            else f.usageEvents.add("无提醒")
        } else if (f.remind == 1) {
            val originalPeriod = if (!f.scheduleSubModel?.remindTypeString.isNullOrEmpty()) {
                if (f.scheduleSubModel!!.remindTypeString != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.remindTypeString else ""
            } else f.scheduleModel.remindTypeString ?: ""
            if (originalPeriod != (if (f.isAllDay) f.allDayTimeString else f.halfDayTimeString)) f.editEvents.add("修改了提醒类型")
            val originalAllDayTime = if (!f.scheduleSubModel?.allDayRemindTime.isNullOrEmpty()) {
                if (f.scheduleSubModel!!.allDayRemindTime != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.allDayRemindTime else ""
            } else f.scheduleModel.allDayRemindTime ?: ""
            if (originalAllDayTime != f.allDayTimes) f.editEvents.add("修改了全天提醒时间")
            val originalCustomPeriod = if (!f.scheduleSubModel?.selectedCustomRemindTypeString.isNullOrEmpty()) {
                if (f.scheduleSubModel!!.selectedCustomRemindTypeString != "(@UserAutoSetting_Null^)") f.scheduleSubModel!!.selectedCustomRemindTypeString else ""
            } else f.scheduleModel.selectedCustomRemindTypeString ?: ""
            if (originalCustomPeriod != (if (f.isAllDay) f.dayCustomRemind else f.halfCustomRemind)) f.editEvents.add("修改了自定义类型")
        }
        if (f.mediaList.size > f.originalMediaCount) {
            f.editEvents.add("添加图片")
            f.usageEvents.add("成功上传图片")
        }
        val allDayValue = if (f.isAllDay) 1 else 0
        // A schedule with no stored allDay value is treated as all-day (1).
        if (allDayValue != (f.scheduleModel.allDay ?: 1)) {
            f.editEvents.add("修改了是否全天")
        }
        if (f.mediaList.size < f.originalMediaCount) {
            f.editEvents.add("删除图片")
        }
        if (ActivityStateUtil.isActivityAlive(f.activity)
            && f.scheduleModel.listingContent != (enterView as EnterScheduleBFragment).titleText) {
            f.editEvents.add("修改标题")
        }
        if (f.scheduleModel.finished != f.originalScheduleModel?.finished) {
            if (f.scheduleModel.finished == 1) f.editEvents.add("完成日程")
            else f.editEvents.add("取消完成日程")
        }
        // Completion for the selected day is judged by whether that date string appears in
        // finishedListingDateString. Personnel state is updated on a background thread.
        if (f.scheduleModel.finishedListingDateString != f.originalScheduleModel?.finishedListingDateString) {
            val currentDateObj = TimeUtils.format(f.selectedDate, "yyyyMMdd")
            val cd = currentDateObj ?: ""
            if (f.scheduleModel.finishedListingDateString?.contains(cd) == true) {
                f.editEvents.add("完成日程")
                ThreadUtils.runInBackground { markPersonnelFinished(f, cd) }
            } else {
                f.editEvents.add("取消完成日程")
                ThreadUtils.runInBackground { markPersonnelUnfinished(f, cd) }
            }
        }
        if (!f.isTodo) {
            if (f.isToTodo) {
                f.editEvents.add("日程转待办")
                f.usageEvents.add("转为待办")
            }
        }
        val originalSub = f.originalScheduleModel
        if (originalSub?.allDay != allDayValue) {
            if (allDayValue == 0) f.usageEvents.add("转为时间点日程") else f.usageEvents.add("转为全天日程")
        }
        if (f.mediaList.size == f.originalMediaCount && f.editedMediaList.isNotEmpty()) {
            f.editEvents.add("编辑了图片")
        }
        if (f.childList.size != f.originalChildList.size) {
            f.editEvents.add("修改子任务")
            f.usageEvents.add("添加编辑子任务")
        } else {
            // With equal sizes, the subtasks are compared as "content,finished dates" pairs. An
            // order change alone is not a difference, and isChildModified covers other edits.
            val currentItems = f.childList.map { "${it.listingContent},${it.finishedListingDateString}" }
            val originalItems = f.originalChildList.map { "${it.listingContent},${it.finishedListingDateString}" }
            if (!currentItems.containsAll(originalItems)) {
                f.editEvents.add("修改子任务")
                f.usageEvents.add("添加编辑子任务")
            } else {
                if (f.isChildModified) {
                    f.editEvents.add("修改子任务")
                    f.usageEvents.add("添加编辑子任务")
                }
            }
        }
        Analytics.onEvent("EditScheduleSet", f.editEvents)
        Analytics.onEvent("UsageeditingpageB", f.usageEvents)
        if (f.editEvents.contains("完成日程")) {
            if (f.isTodo) Analytics.onEvent("finishToDo") else Analytics.onEvent("finishSchedule")
        }
        if (f.originalScheduleModel?.className.isNullOrEmpty() && f.className.isNotEmpty() && f.className != "标签") {
            Analytics.onEvent("SetLabelForSchedule", f.labelName)
        }
        // 负责人是否变更
        var isEmployeesLabelChanged = 0
        if (f.executorId.isNotEmpty() && f.originalScheduleModel?.executorId != f.executorId) {
            isEmployeesLabelChanged = 1
        }
        // Only one operate record is written per save. Finishing takes precedence over an executor
        // change.
        if (f.editEvents.size > 0) {
            if (f.editEvents.contains("完成日程")) {
                if (f.shareUserCount > 1)
                    Analytics.onEvent("FinishShareSchedule", "详情页完成")
                val datefinish = TimeUtils.format(f.selectedDate, "yyyyMMdd")!!
                f.mScheduleDao.addOperateRecord(
                    f.scheduleModel.addTime!!,
                    ScheduleOperateRecordModel.OPERATE.FINISHED.value,
                    datefinish,
                    "",
                    ""
                )
            } else if (isEmployeesLabelChanged == 1) {
                val dc = f.executorId
                f.mScheduleDao.addOperateRecord(
                    f.scheduleModel.addTime!!,
                    ScheduleOperateRecordModel.OPERATE.EXECUTOR.value,
                    "",
                    dc,
                    ""
                )
            }
        }
    }

    private fun markPersonnelFinished(f: EnterScheduleBFragment, dateStr: String) {
        val finisheddao = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
        finisheddao.updateFinishedState(f.scheduleModel.addTime!!, dateStr, true)
    }

    private fun markPersonnelUnfinished(f: EnterScheduleBFragment, dateStr: String) {
        val finisheddao = DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
        finisheddao.updateFinishedState(f.scheduleModel.addTime!!, dateStr, false)
    }

    companion object {
        private fun showModifiedLabelsToast(f: EnterScheduleBFragment) {
            if (!ActivityStateUtil.isFragmentAlive(f)) return
            f.requireActivity().showToast(
                ZjzyApplication.getContext().getString(R.string.shared_schedules_have_modified_labels))
        }
    }
}
