/*
 * Helps the schedule edit screen save and describe edits, working against the fragment's editing
 * state, the stored schedule, and an optional per-date record (ScheduleSubModel) that overrides
 * reminder, note, executor, media, child and personnel values for one day. collectChangedFields
 * fills changedFields, and recordChanges copies that set into the fragment's mChangedFields, adds
 * to it, and builds the analytics event lists. checkRelatedChanges sets mediaChanged and
 * childrenChanged, which unlinkRemovedItems and saveChanges read later, so it must run before them
 * for those flags to be true. Writes go through DAOs from DatabaseManager. Pomodoro totals go back
 * to the screen through EnterView.onPomodoroStats.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.DatabaseManager
import android.database.Cursor
import android.database.sqlite.SQLiteException
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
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
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * Most methods cast view to EnterScheduleFragment, so they throw ClassCastException if the class
 * is built with any other EnterView implementation.
 */
class EnterScheduleOperate(private val view: EnterView) {

    /**
     * Receives pomodoro totals for a schedule; queryPomodoroStats passes zeros and a null model
     * when no pomodoro is found or the SQL query throws SQLiteException.
     */
    interface EnterView {
        fun onPomodoroStats(pomodoroCount: Long, focusTime: Long, model: PomodoroModel?)
    }

    companion object {
        /** 子修改记录中表示“未设置”的占位值 */
        private const val STABILITY_PLACE_HOLDER = "(@UserAutoSetting_Null^)"
        /**
         * Repeat type that checkRelatedChanges treats as no repeat; recordChanges tests the same
         * value written as the literal 10.
         */
        private const val SCHEDULE_NO_REPEAT = 10
    }

    /**
     * Names of reminder fields that differ from their baseline. collectChangedFields rebuilds it
     * and recordChanges copies it into the fragment's mChangedFields, which saveChanges and
     * checkRelatedChanges read.
     */
    var changedFields = mutableSetOf<String>()
    /**
     * Set only by checkRelatedChanges and false until it runs; unlinkRemovedItems and saveChanges
     * use it to decide whether media is rewritten.
     */
    private var mediaChanged = false
    /**
     * Set only by checkRelatedChanges; decides in unlinkRemovedItems and saveChanges whether
     * children are rewritten.
     */
    private var childrenChanged = false

    /** 采集提醒相关的变更字段到 [changedFields] */
    fun collectChangedFields() {
        // Each baseline comes from the per-date record when its field is non-empty, and otherwise
        // from the old schedule model. A placeholder in the per-date record counts as an explicit
        // empty value.
        val p = view as EnterScheduleFragment
        changedFields.clear()
        val mRemindType = p.mScheduleSubModel?.remindTypeString
        // A non-empty per-date reminder type means on (1), or off (0) when it holds the
        // placeholder. Example: a per-date value equal to STABILITY_PLACE_HOLDER gives 0, so a
        // current mRemind of 1 adds "remind".
        val remindOn = if (!mRemindType.isNullOrEmpty()) {
            if (p.mScheduleSubModel!!.remindTypeString != STABILITY_PLACE_HOLDER) 1 else 0
        } else (p.mOldScheduleModel)?.remind
        // A null baseline, with no per-date value and no old model or remind value, always counts
        // as a change.
        if (remindOn == null || p.mRemind != remindOn) changedFields.add("remind")
        // The elvis falls back to the schedule only when the per-date longRemind is null, so a
        // stored 0 on the per-date record wins over the schedule's value.
        val longRemindDb = p.mScheduleSubModel?.longRemind ?: p.mOldScheduleModel?.longRemind
        if (longRemindDb == null || p.mLongRemind != longRemindDb) changedFields.add("longRemind")
        // The placeholder maps to an empty string, so a cleared reminder type compared with an
        // empty current type does not count as a change.
        val origRemindType = if (!mRemindType.isNullOrEmpty()) {
            if (p.mScheduleSubModel!!.remindTypeString != STABILITY_PLACE_HOLDER) p.mScheduleSubModel!!.remindTypeString else ""
        } else (p.mOldScheduleModel)?.remindTypeString ?: ""
        // The all-day flag chooses which of the two current reminder strings is compared, and the
        // custom-type check below uses the same rule.
        val currentRemindType = if (p.mIsAllDay) p.mAllDayRemindTypeString else p.mRemindTypeString
        if (origRemindType != currentRemindType) changedFields.add("remindTypeString")
        // Same baseline rule for the all-day reminder time; the current value has only the one
        // field, so it needs no all-day branch.
        val origAllDayRemind = if (!p.mScheduleSubModel?.allDayRemindTime.isNullOrEmpty()) {
            if (p.mScheduleSubModel!!.allDayRemindTime != STABILITY_PLACE_HOLDER) p.mScheduleSubModel!!.allDayRemindTime else ""
        } else (p.mOldScheduleModel)?.allDayRemindTime ?: ""
        if (origAllDayRemind != p.mAllDayRemindTime) changedFields.add("allDayRemindTime")
        val origCustomRemind = if (!p.mScheduleSubModel?.selectedCustomRemindTypeString.isNullOrEmpty()) {
            if (p.mScheduleSubModel!!.selectedCustomRemindTypeString != STABILITY_PLACE_HOLDER) p.mScheduleSubModel!!.selectedCustomRemindTypeString else ""
        } else (p.mOldScheduleModel)?.selectedCustomRemindTypeString ?: ""
        val currentCustomRemind = if (p.mIsAllDay) p.mAllDayCustomRemindTypeString else p.mCustomRemindTypeString
        if (origCustomRemind != currentCustomRemind) changedFields.add("customRemindTypeString")
    }

    /**
     * First compares sizes, then requires every item on the first list to have an item with the
     * same addTime on the second. Example: addTimes [1,2] against [1,3] returns true because 2 has
     * no match.
     */
    fun isMediaListChanged(old: List<ScheduleMediaModel>, new: List<ScheduleMediaModel>): Boolean {
        if (old.size != new.size) return true
        return old.any { oldItem -> new.none { it.addTime == oldItem.addTime } }
    }

    /**
     * The stored list is read from the database on each call, keyed by subAddTime as a string.
     * Persons match by userID only.
     */
    fun isPersonnelChanged(
        newList: List<SchedulePersonnelModel>,
        subAddTime: Long,
        excludeUserId: String
    ): Boolean {
        val personnelDao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
        val oldPersonList = personnelDao.getPersonsByScheduleAddTime(subAddTime.toString())
        if (oldPersonList.size != newList.size) return true
        return oldPersonList.any { old -> newList.none { new -> new.userID == old.userID } }
    }

    /**
     * Children match by listingContent alone, so reordering or changing only a child's finished
     * state returns false when sizes are equal.
     */
    fun isChildListChanged(old: List<ScheduleChildModel>, new: List<ScheduleChildModel>): Boolean {
        if (old.size != new.size) return true
        return old.any { oldItem -> new.none { it.listingContent == oldItem.listingContent } }
    }

    /**
     * Moves data keyed to the per-date time sourceSubAddTime over to targetSubAddTime: operate
     * records first, then the current user's finished state, and then, when the two times differ,
     * other finished states and the child items.
     */
    fun migrateAddTime(sourceSubAddTime: Long, targetSubAddTime: Long): Long {
        val thisApply = view as EnterScheduleFragment

        // Among deleted-list records for the source, records whose userID string differs from the
        // current user's id are marked deleted, and the current user's records are repointed. When
        // mUserInfo is null, no id matches, so every record is marked deleted.
        DatabaseManager.getInstance()
            .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            .listDeletedRecords(sourceSubAddTime)
            .forEach { rec ->
                if (rec.userID.toString() != (thisApply.mUserInfo?.id)) {
                    DatabaseManager.getInstance()
                        .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                        .markDeleted(rec.addTime!!)
                } else {
                    rec.listingAddTime = targetSubAddTime
                    DatabaseManager.getInstance()
                        .getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
                        .updateByAddTime(rec.addTime!!, rec)
                }
            }

        // The lookup passes the user id through toIntOrNull, so a non-numeric id is passed as
        // null.
        val oldState = DatabaseManager.getInstance()
            .getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
            .findByListingTime(sourceSubAddTime.toString(), thisApply.mUserInfo?.id?.toIntOrNull())
        // The moved row is saved with the target time before the source rows are soft-deleted
        // below, so the delete by source time no longer matches it.
        oldState?.let {
            it.listingAddTime = targetSubAddTime
            DatabaseManager.getInstance()
                .getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
                .saveOrUpdate(it)
        }

        // When both times are equal there is nothing to move, and the source finished states and
        // children are left in place.
        if (sourceSubAddTime != targetSubAddTime) {
            DatabaseManager.getInstance()
                .getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
                .markDeletedByListingTime(sourceSubAddTime)
            if (thisApply.mIsTodo) {
                thisApply.mUncomingDao.getChildSchedules(sourceSubAddTime).forEach { child ->
                    child.pID = targetSubAddTime.toString()
                    DatabaseManager.getInstance()
                        .getDao(UncomingChildDao::class.java, UncomingChildModel::class.java)
                        .save(child)
                }
            } else {
                thisApply.mScheduleDao.getChildSchedules(sourceSubAddTime).forEach { child ->
                    child.pID = targetSubAddTime.toString()
                    DatabaseManager.getInstance()
                        .getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
                        .save(child)
                }
            }
        }

        // Returns 1L on every path, whatever the number of rows moved.
        return 1L
    }

    /**
     * Looks up pomodoros with scheduleId equal to schedulerId, takes the first one, and sums the
     * count and focus time of its log rows.
     */
    fun queryPomodoroStats(schedulerId: Long) {
        val pomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        val pomodoroModel = PomodoroModel().apply { scheduleId = schedulerId }
        val list = pomodoroDao.query(pomodoroModel)
        // With no pomodoro bound to the schedule, the view gets zero totals and a null model.
        if (list.isNullOrEmpty()) {
            view.onPomodoroStats(0L, 0L, null)
            return
        }
        try {
            val pomodoro = list.first()
            val addTime = pomodoro.addTime
            val deleteState = DeleteState.DEFAULT.value
            // Sums only log rows whose pomodoroId equals the first pomodoro's addTime and whose
            // deleteState equals DeleteState.DEFAULT, so rows in any other delete state are left
            // out.
            val sql = "select sum(pomodoroCount),sum(focustime) from tb_pomodoro_log where pomodoroId = $addTime and deleteState = $deleteState"
            val cursor: Cursor = pomodoroDao.db.rawQuery(sql, null)
            try {
                // An aggregate query without GROUP BY returns exactly one row, so moving to the
                // first row reaches the totals.
                cursor.moveToFirst()
                val pomodoroCnt = cursor.getLong(0)   // 第 0 列：番茄钟总数
                val focusTime = cursor.getLong(1)      // 第 1 列：总专注时长
                view.onPomodoroStats(pomodoroCnt, focusTime, pomodoro)
            } catch (e: java.lang.Exception) {
            } finally {
                cursor.close()
            }
        } catch (e: SQLiteException) {
            view.onPomodoroStats(0L, 0L, null)
        }
    }

    /** 重复类型未在有无重复之间切换时，判断能否按日期单独保存且字段、附件或子任务有变更 */
    fun checkRelatedChanges(): Boolean {
        val thisApply = view as EnterScheduleFragment
        // A change from repeating to no repeat returns false. When the stored repeat type is null,
        // the elvis also returns false. Example: stored 17 and current 10 gives false.
        if (thisApply.mRepeatType == SCHEDULE_NO_REPEAT && (thisApply.mScheduleModel.repeatType ?: return false) != SCHEDULE_NO_REPEAT)
            return false
        // A change from no repeat to repeating also returns false, so only edits that keep the
        // repeat kind can be saved per date.
        if (thisApply.mRepeatType != SCHEDULE_NO_REPEAT && thisApply.mScheduleModel.repeatType == SCHEDULE_NO_REPEAT)
            return false

        // The result must be true for a per-date save; the DAO decides it from the schedule's
        // addTime and the selected date.
        val actualEnd = thisApply.mScheduleDao.canEdit(thisApply.mScheduleModel.addTime!!, thisApply.mSelectedDate)
        // The current list is passed first and the saved list second; both helpers compare sizes
        // and then search the second list for each item of the first.
        val childChanged = thisApply.mEnterScheduleOperate.isChildListChanged(thisApply.mChildList, thisApply.mOldChildList)
        // Both flags are kept on the instance for the later unlinkRemovedItems and saveChanges
        // calls.
        mediaChanged = thisApply.mEnterScheduleOperate.isMediaListChanged(thisApply.mMediaList, thisApply.mOldMediaList)
        childrenChanged = childChanged

        // Field changes count only as far as the fragment's mChangedFields already holds them, for
        // example after recordChanges copied changedFields into it.
        return actualEnd && (!thisApply.mChangedFields.isEmpty() || mediaChanged || childChanged)
    }

    /** 查询日程的子修改记录，并把当天的记录设置到页面 */
    fun selectSubByDate() {
        // mHasScheduleSub is true if the schedule has a per-date record for any date.
        // mScheduleSubModel is the one whose modifyDate equals the selected date as eight-digit
        // yyyyMMdd text, or null.
        val thisApply = view as EnterScheduleFragment
        val subs = DatabaseManager.getInstance()
            .getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
            .queryBySchedule(thisApply.mScheduleModel.addTime!!)
        thisApply.mHasScheduleSub = subs.isNotEmpty()
        val dateStr = TimeUtils.formatTime(thisApply.mSelectedDate, "yyyyMMdd")
        thisApply.mScheduleSubModel = subs.firstOrNull { it.modifyDate == dateStr }
    }

    /** 将附件列表保存到子修改记录下 */
    fun saveMedia(sourceAddTime: String) {
        val saveMediaList = ArrayList<ScheduleMediaModel>()
        val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        val thisApply = view as EnterScheduleFragment
        // Copying first keeps the id changes made in map away from the fragment's own media items.
        saveMediaList.addAll(deepCopy(thisApply.mMediaList))

        val list = if (thisApply.mScheduleSubModel == null) {
            saveMediaList.map { it.apply { addTime = null; schedulerSubID = sourceAddTime } }
        } else {
            thisApply.mMediaList
        }

        list.forEach { mediaDao.saveModel(it) }
    }

    /** 将子任务复制保存到子修改记录下 */
    fun saveChildren(sourceAddTime: String) {
        val record = ArrayList<ScheduleChildModel>()
        val scheduleSubDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        val mScheduChildDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
        val thisApply = view as EnterScheduleFragment
        record.addAll(deepCopy(thisApply.mChildList))

        val list = record.map { it.apply { addTime = null } }

        thisApply.mDeletedChildList.forEach {
            // Every removed child must carry an addTime, or the non-null assertion throws.
            mScheduChildDao.deleteByAddTime(it.addTime!!, false)
        }
        thisApply.mChildList.forEach {
            it.addTime?.let { child ->
                mScheduChildDao.deleteByAddTime(child, false)
            }
        }

        val scheduleSub = ScheduleSubModel().apply {
            addTime = sourceAddTime
        }

        // 写入前先查询该子修改记录是否已存在
        val oldChildren = scheduleSubDao.query(scheduleSub)
        thisApply.apply {
            scheduleSubDao.insertChildren(mScheduleModel.addTime!!, sourceAddTime, list, true)
        }

        // An empty query means this is the first per-date record for the date. The original
        // children are then saved again, since the deletions above may have removed rows they
        // share with the current list.
        if (oldChildren.isEmpty()) {
            thisApply.mOldChildList.forEach {
                mScheduChildDao.save(it, true, false)
            }
        }
    }

    /** 将参与者复制保存到子修改记录下 */
    fun savePersonnel(sourceAddTime: String) {
        val savePersonnelList = ArrayList<SchedulePersonnelModel>()
        val scheduleSubDao = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
        val personnelDao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
        val thisApply = view as EnterScheduleFragment
        val scheduleId = thisApply.mScheduleModel.addTime.toString()
        val oldPersonList = personnelDao.getPersonsByScheduleAddTime(scheduleId)
        // Deep copies let addTime and schedulerSubID change without touching oldPersonList, whose
        // ids the soft delete below still needs.
        savePersonnelList.addAll(deepCopy(oldPersonList))

        val list = if (thisApply.mScheduleSubModel == null) {
            savePersonnelList.map { it.apply { addTime = null; schedulerSubID = sourceAddTime } }
        } else {
            // With an existing per-date record, the copies keep their original addTime and sub id
            // when inserted.
            savePersonnelList
        }

        scheduleSubDao.insertPersons(list)

        if (thisApply.mScheduleSubModel == null) {
            // 软删除参与者表中的旧记录
            oldPersonList.forEach {
                personnelDao.softDeleteByAddTime(it.addTime!!)
            }
            // 插入当前参与者记录
            scheduleSubDao.insertPersons(thisApply.mPersonnelList)
        }
    }

    /**
     * 附件或子任务有变更时，删除日程原有的记录，
     * 并把当前列表清空子修改记录 ID 后重新保存到日程下。
     */
    fun unlinkRemovedItems() {
        // Does nothing unless checkRelatedChanges set a flag. Rows are deleted with onlyDelMain =
        // true before the current items are inserted again.
        val thisApply = view as EnterScheduleFragment
        if (mediaChanged) {
            val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            mediaDao.deleteByScheduleId(thisApply.mScheduleModel.addTime!!, onlyDelMain = true)
            thisApply.mMediaList.forEach {
                // This changes the fragment's own media items, so later saves of mMediaList see
                // the empty sub id.
                it.schedulerSubID = ""
                mediaDao.insertModel(it)
            }
        }
        if (childrenChanged) {
            val childDao = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
            childDao.deleteByPid(thisApply.mScheduleModel.addTime!!, onlyDelMain = true)
            thisApply.mChildList.forEach {
                // As with media, this changes the fragment's own child items in place.
                it.schedulerSubID = ""
                childDao.save(it, true, false)
            }
        }
    }

    /** 保存当天的子修改记录及其附件、子任务 */
    fun saveChanges() {
        // Writes the per-date record for the selected date and moves changed fields out of the
        // main schedule model, so the edit applies only to that day.
        val thisApply = view as EnterScheduleFragment
        // A new record gets a fresh addTime, the schedule id as a string, and modifyDate in the
        // same yyyyMMdd form that selectSubByDate looks up. The empty strings set here are all
        // overwritten below.
        val subModel = if (thisApply.mScheduleSubModel == null) {
            ScheduleSubModel().apply {
                addTime = LoadingHelper.newAddTime()
                scheduleId = thisApply.mScheduleModel.addTime!!.toString()
                modifyDate = TimeUtils.formatTime(thisApply.mSelectedDate, "yyyyMMdd")
                remindTypeString = ""
                listingNote = ""
                longRemind = 0
                executorId = ""
                allDayRemindTime = ""
                bellString = ""
                selectedCustomRemindTypeString = ""
            }
        } else {
            thisApply.mScheduleSubModel!!
        }

        val remindType = if (thisApply.mIsAllDay) thisApply.mAllDayRemindTypeString else thisApply.mRemindTypeString
        val customRemindType = if (thisApply.mIsAllDay) thisApply.mAllDayCustomRemindTypeString else thisApply.mCustomRemindTypeString
        // Empty values are stored as the placeholder, which the read side treats as an explicit
        // none instead of falling back to the schedule. Example: a cleared reminder is stored as
        // the placeholder, so collectChangedFields later reads remindOn as 0.
        subModel.remindTypeString = if (remindType.isNullOrEmpty()) STABILITY_PLACE_HOLDER else remindType
        subModel.listingNote = if (thisApply.mListingNote.isNullOrEmpty()) STABILITY_PLACE_HOLDER else thisApply.mListingNote
        subModel.executorId = if (thisApply.mExecutorId.isNullOrEmpty()) STABILITY_PLACE_HOLDER else thisApply.mExecutorId
        subModel.allDayRemindTime = if (thisApply.mAllDayRemindTime.isNullOrEmpty()) STABILITY_PLACE_HOLDER else thisApply.mAllDayRemindTime
        // bellString is stored as given without placeholder mapping, while recordChanges reads a
        // placeholder bell string as null.
        subModel.bellString = thisApply.mBellString
        subModel.longRemind = thisApply.mLongRemind
        // The per-date record keeps the new longRemind, and the main model goes back to the old
        // value.
        thisApply.mScheduleModel.longRemind = thisApply.mOldScheduleModel?.longRemind
        subModel.selectedCustomRemindTypeString = if (customRemindType.isNullOrEmpty()) STABILITY_PLACE_HOLDER else customRemindType

        // Each field named in mChangedFields is restored on the main model from the old model. A
        // null old model gives an empty string for the note and executor and null for the other
        // fields; fields not named keep their edited value.
        thisApply.mChangedFields.forEach { item ->

            if (item == "remindTypeString") {
                thisApply.mScheduleModel.remindTypeString = thisApply.mOldScheduleModel?.remindTypeString
            }
            if (item == "listingNote") {
                thisApply.mScheduleModel.listingNote = thisApply.mOldScheduleModel?.listingNote ?: ""
            }
            if (item == "executorId") {
                thisApply.mScheduleModel.executorId = thisApply.mOldScheduleModel?.executorId ?: ""
            }
            if (item == "allDayRemindTime") {
                thisApply.mScheduleModel.allDayRemindTime = thisApply.mOldScheduleModel?.allDayRemindTime
            }
            if (item == "bellString") {
                thisApply.mScheduleModel.bellString = thisApply.mOldScheduleModel?.bellString
            }
            if (item == "remind") {
                thisApply.mScheduleModel.remind = thisApply.mOldScheduleModel?.remind
            }

            if (item == "customRemindTypeString") {
                thisApply.mScheduleModel.selectedCustomRemindTypeString = thisApply.mOldScheduleModel?.selectedCustomRemindTypeString
            }
        }

        val md = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)

        // On a first per-date save with unchanged media, the fragment's items themselves, not
        // copies, get their addTime cleared and are keyed to the new record.
        if (mediaChanged) {
            saveMedia(subModel.addTime!!)
        } else if (thisApply.mMediaList.isNotEmpty() && thisApply.mScheduleSubModel == null) {
            val mediaDaoV5 = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            thisApply.mMediaList.forEach {
                it.addTime = null
                it.schedulerSubID = subModel.addTime.toString()
                mediaDaoV5.saveModel(it)
            }
        }

        // The same rule for children: on a first save without child changes, the original
        // mOldChildList items are re-keyed in place and saved under the new record.
        if (childrenChanged) {
            saveChildren(subModel.addTime!!)
        } else if (thisApply.mOldChildList.isNotEmpty() && thisApply.mScheduleSubModel == null) {
            val childDaoV5 = DatabaseManager.getInstance().getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
            thisApply.mOldChildList.forEach {
                it.addTime = null
                it.schedulerSubID = subModel.addTime!!
                childDaoV5.save(it, true, false)
            }
        }

        // The record is saved last, after the media and children that carry its addTime.
        md.save(subModel)
    }

    /**
     * Rebinds pomodoros from one schedule addTime to another through the pomodoro DAO.
     */
    fun updatePomodoroScheduleId(sourceAddTime: Long, targetAddTime: Long) {
        DatabaseManager.getInstance()
            .getDao(PomodoroDao::class.java, PomodoroModel::class.java)
            .reassignSchedule(sourceAddTime, targetAddTime)
    }


    /**
     * Builds the edit and usage event lists on the fragment by comparing current values with the
     * schedule, the old model and the per-date record. It then sends Analytics events, writes
     * operate records, and starts finished-state updates on a background thread.
     */
    fun recordChanges() {
        val thisApply = view as EnterScheduleFragment
        // mChangedFields starts from the reminder fields of collectChangedFields, which should run
        // first; listingNote and executorId are appended further down.
        thisApply.mChangedFields.clear()
        thisApply.mChangedFields.addAll(changedFields)
        // A null end-repeat date becomes 0, and a null stored date is also read as 0, so both
        // being unset is not a change.
        if (thisApply.mEndRepeatDate == null) thisApply.mEndRepeatDate = 0L
        if (thisApply.mEndRepeatDate != (thisApply.mScheduleModel.endRepeatDate ?: 0L)) {
            thisApply.mEditScheduleEvents.add("设置结束重复")
        }
        // End times are compared at minute precision while begin times are compared raw; two end
        // times differing only in seconds give the same string. A null endTime throws here.
        val oldSb: String? = TimeUtils.formatTime(thisApply.mScheduleModel.endTime!!, "yyyyMMddHHmm")
        val newSb: String? = TimeUtils.formatTime(thisApply.mEndTime, "yyyyMMddHHmm")

        if (thisApply.mScheduleModel.beginTime != thisApply.mBeginTime || oldSb != newSb) {
            thisApply.mEditScheduleEvents.add("设置时间点")
        }


        // Repeat type 17 is the one given a custom repeat string. When the type stays 17, the
        // trimmed custom strings are compared, so whitespace-only edits are ignored.
        if (thisApply.mRepeatType != thisApply.mScheduleModel.repeatType) {
            if (thisApply.mRepeatType == 17) thisApply.mEditScheduleEvents.add("选择自定义重复") else thisApply.mEditScheduleEvents.add("选择重复")
        } else if (thisApply.mRepeatType == 17) {
            val oldStr = thisApply.mOldScheduleModel?.customRepeatString?.trim()
            val newStr = thisApply.mCustomRepeatString.trim()

            if (oldStr != newStr) {
                thisApply.mEditScheduleEvents.add("修改自定义重复内容")
            }

        }
        val oldModel = thisApply.mOldScheduleModel
        val oldrepeatType = oldModel?.repeatType

        // The usage event compares with the old model's repeat type, not mScheduleModel's, and
        // fires whenever the old model is missing.
        if (oldModel == null || thisApply.mRepeatType != oldrepeatType) {

            if (thisApply.mRepeatType == 10) {
                thisApply.mUsageEvents.add("无重复")
            } else {
                thisApply.mUsageEvents.add("开启重复")
            }
        }
        // A null stored priority is compared as 4000.
        if (thisApply.mPriorityType != (thisApply.mScheduleModel.priorityType ?: 4000)) {
            thisApply.mEditScheduleEvents.add("设置优先级")
            thisApply.mUsageEvents.add("修改优先级")
        }
        val tag = thisApply.mScheduleModel.className
        // An empty stored class name is compared as the literal label text, the same text the
        // SetLabelForSchedule check below rules out as a real label.
        if ((if (tag.isNullOrEmpty()) "标签" else tag) != thisApply.mClassName) {
            thisApply.mEditScheduleEvents.add("选择标签");
        }
        if (thisApply.mColorChanged) {
            thisApply.mEditScheduleEvents.add("选择背景色")
            thisApply.mUsageEvents.add("设置背景色")
        }
        // The note baseline is the per-date note, with the placeholder read as empty, or else the
        // schedule's note. A change adds listingNote so saveChanges restores the main note.
        val mRemindType2 = if (!thisApply.mScheduleSubModel?.listingNote.isNullOrEmpty()) {
            if (thisApply.mScheduleSubModel!!.listingNote != STABILITY_PLACE_HOLDER) thisApply.mScheduleSubModel!!.listingNote else ""
        } else
            thisApply.mScheduleModel.listingNote ?: ""
        if (thisApply.mListingNote != mRemindType2) {
            thisApply.mEditScheduleEvents.add("填写备忘")
            thisApply.mUsageEvents.add("添加编辑备忘")
            thisApply.mChangedFields.add("listingNote")
        }


        val mRemindType = if (!thisApply.mScheduleSubModel?.bellString.isNullOrEmpty()) {
            if (thisApply.mScheduleSubModel!!.bellString != STABILITY_PLACE_HOLDER) thisApply.mScheduleSubModel!!.bellString else null
        } else thisApply.mScheduleModel.bellString;
        // Only the transitions 0 to on and 1 to off are logged; a null stored value logs neither.
        if (thisApply.mScheduleModel.autoPutOff != null) {
            if (thisApply.mScheduleModel.autoPutOff == 0 && thisApply.mAutoPutOff) {
                thisApply.mEditScheduleEvents.add("打开顺延")
                thisApply.mUsageEvents.add("开启顺延");
            }
        }
        if (thisApply.mScheduleModel.autoPutOff != null) {
            if (thisApply.mScheduleModel.autoPutOff == 1 && !thisApply.mAutoPutOff) {
                thisApply.mEditScheduleEvents.add("关闭顺延")
                thisApply.mUsageEvents.add("关闭顺延");
            }
        }

        // The executor baseline follows the per-date-first rule. A change is logged only when the
        // current id is non-empty, and the label depends on whether the old model had an executor.
        val originalExecutorId = if (!thisApply.mScheduleSubModel?.executorId.isNullOrEmpty()) {
            if (thisApply.mScheduleSubModel!!.executorId != STABILITY_PLACE_HOLDER) thisApply.mScheduleSubModel!!.executorId else ""
        } else
            thisApply.mOldScheduleModel?.executorId
                ?: ""
        if (thisApply.mExecutorId.isNotEmpty() && originalExecutorId != thisApply.mExecutorId) {
            thisApply.mEditScheduleEvents.add("负责人调整")
            val label = if (!thisApply.mOldScheduleModel?.executorId.isNullOrEmpty()) "变更负责人" else "指派负责人"
            thisApply.mChangedFields.add("executorId")
            Analytics.onEvent("givenPIC", label)
        }


        // The invite event needs more than one share user and more users than when the page
        // opened.
        if (thisApply.mShareUserList.size > 1 && thisApply.mShareUserList.size > thisApply.mOldShareUserCount) {
            Analytics.onEvent("ScheduleShare", "编辑日程时邀请协作")
        }

        // A missing per-date record compares against the schedule's long remind, then 0.
        if (thisApply.mLongRemind != (thisApply.mScheduleSubModel?.longRemind ?: thisApply.mOldScheduleModel?.longRemind ?: 0)) {
            thisApply.mEditScheduleEvents.add(if (thisApply.mLongRemind == 1) "开启长提醒" else "关闭长提醒")
        }


        // The same per-date-first rule as in collectChangedFields, but falling back to
        // mScheduleModel instead of the old model. The detail checks below run only when the
        // reminder stays on.
        val originalRemind = if (!thisApply.mScheduleSubModel?.remindTypeString.isNullOrEmpty()) {
            if (thisApply.mScheduleSubModel!!.remindTypeString != STABILITY_PLACE_HOLDER) 1 else 0
        } else thisApply.mScheduleModel.remind
        if (thisApply.mRemind != originalRemind) {
            thisApply.mEditScheduleEvents.add(if (thisApply.mRemind == 1) "开启提醒" else "关闭提醒");
            thisApply.mUsageEvents.add(if (thisApply.mRemind == 1) "开启提醒" else "无提醒");
        } else if (thisApply.mRemind == 1) {

            val mRemindType = if (!thisApply.mScheduleSubModel?.remindTypeString.isNullOrEmpty()) {
                if (thisApply.mScheduleSubModel!!.remindTypeString != STABILITY_PLACE_HOLDER) thisApply.mScheduleSubModel!!.remindTypeString else ""
            } else thisApply.mScheduleModel.remindTypeString
            ?: ""
            val newRemindType = if (thisApply.mIsAllDay) thisApply.mAllDayRemindTypeString else thisApply.mRemindTypeString
            if (mRemindType != newRemindType) {
                thisApply.mEditScheduleEvents.add("修改了提醒类型");
            }

            val originalAllDay = if (!thisApply.mScheduleSubModel?.allDayRemindTime.isNullOrEmpty()) {
                if (thisApply.mScheduleSubModel!!.allDayRemindTime != STABILITY_PLACE_HOLDER) thisApply.mScheduleSubModel!!.allDayRemindTime else ""
            } else
                thisApply.mScheduleModel.allDayRemindTime
                    ?: ""
            if (originalAllDay != thisApply.mAllDayRemindTime) {
                thisApply.mEditScheduleEvents.add("修改了全天提醒时间");
            }

            val originalCustom = if (!thisApply.mScheduleSubModel?.selectedCustomRemindTypeString.isNullOrEmpty()) {
                if (thisApply.mScheduleSubModel!!.selectedCustomRemindTypeString != STABILITY_PLACE_HOLDER) thisApply.mScheduleSubModel!!.selectedCustomRemindTypeString else ""
            } else
                thisApply.mScheduleModel.selectedCustomRemindTypeString
                    ?: ""
            if (originalCustom != if (thisApply.mIsAllDay) thisApply.mAllDayCustomRemindTypeString else thisApply.mCustomRemindTypeString) {
                thisApply.mEditScheduleEvents.add("修改了自定义类型");
            }
        }

        // Media size compared with mOldMediaCount gives added or removed images. Equal size with a
        // non-empty mEditedMediaList counts as edited.
        if (thisApply.mMediaList.size > thisApply.mOldMediaCount) {
            thisApply.mEditScheduleEvents.add("添加图片");
            thisApply.mUsageEvents.add("成功上传图片");
        }


        val newAllDay = if (thisApply.mIsAllDay) 1 else 0
        // A null stored all-day flag is compared as 1.
        if ((thisApply.mScheduleModel.allDay ?: 1) != newAllDay) {
            thisApply.mEditScheduleEvents.add("修改了是否全天")
        }


        val oldModel2 = thisApply.mOldScheduleModel
        val allDay = oldModel2?.allDay

        // This usage event also fires when the old model or its all-day value is missing.
        if (oldModel2 == null || allDay == null || allDay != newAllDay) {

            if (newAllDay == 0) {
                thisApply.mUsageEvents.add("转为时间点日程");
            } else {
                thisApply.mUsageEvents.add("转为全天日程");
            }
        }


        if (thisApply.mMediaList.size < thisApply.mOldMediaCount) {
            thisApply.mEditScheduleEvents.add("删除图片")
        }


        // The title is compared only while the fragment's activity is alive.
        if (ActivityStateUtil.isActivityAlive(thisApply.activity)) {

            if (thisApply.mScheduleModel.listingContent != thisApply.mListingContent) {
                thisApply.mEditScheduleEvents.add("修改标题");
            }
        }

        // Any difference between the current and old finished flags logs either completing or
        // un-completing.
        if (thisApply.mScheduleModel.finished != thisApply.mOldScheduleModel?.finished) {

            if (thisApply.mScheduleModel.finished != null && thisApply.mScheduleModel.finished == 1) {
                thisApply.mEditScheduleEvents.add("完成日程")
            } else {
                thisApply.mEditScheduleEvents.add("取消完成日程")
            }
        }

        if (thisApply.mScheduleModel.finishedListingDateString != thisApply.mOldScheduleModel?.finishedListingDateString) {
            // 修改完成状态
            val s = TimeUtils.formatTime(thisApply.mSelectedDate, "yyyyMMdd") ?: ""
            // Whether the selected yyyyMMdd date is in the finished date string decides
            // completion. The DB write runs in the background, and recordChanges does not wait for
            // it.
            if (thisApply.mScheduleModel.finishedListingDateString?.contains(s, false) == true) {
                thisApply.mEditScheduleEvents.add("完成日程");
                ThreadUtils.runInBackground {
                    markFinishedState(thisApply, s)
                }
            } else {
                thisApply.mEditScheduleEvents.add("取消完成日程");
                ThreadUtils.runInBackground {
                    unmarkFinishedState(thisApply, s)
                }
            }
        }


        val isTodo = !thisApply.mIsTodo && thisApply.mConvertToTodo
        if (isTodo) {
            thisApply.mEditScheduleEvents.add("日程转待办")
            thisApply.mUsageEvents.add("转为待办")
        }


        if (thisApply.mMediaList.size == thisApply.mOldMediaCount && thisApply.mEditedMediaList.isNotEmpty()) {
            thisApply.mEditScheduleEvents.add("编辑了图片")
        }

        // With equal sizes, each old child's content,finished pair must be found among the current
        // pairs. Example: a child whose finished dates changed gives a new pair, so containsAll
        // fails.
        if (thisApply.mChildList.size != thisApply.mOldChildList.size) {
            thisApply.mEditScheduleEvents.add("修改子任务")
            thisApply.mUsageEvents.add("添加编辑子任务")
        } else {
            val a = thisApply.mChildList.map { it.listingContent + "," + it.finishedListingDateString }
            val b = thisApply.mOldChildList.map { it.listingContent + "," + it.finishedListingDateString }

            if (!a.containsAll(b)) {
                thisApply.mEditScheduleEvents.add("修改子任务")
                thisApply.mUsageEvents.add("添加编辑子任务")
            } else if (thisApply.mChildDeleted) {
                thisApply.mUsageEvents.add("添加编辑子任务")
                thisApply.mEditScheduleEvents.add("修改子任务");
            }
        }


        Analytics.onEvent("EditScheduleSet", thisApply.mEditScheduleEvents)
        if (thisApply.mEditScheduleEvents.contains("完成日程")) {
            if (thisApply.mIsTodo) {
                Analytics.onEvent("finishToDo")
            } else {
                Analytics.onEvent("finishSchedule")
            }
        }

        Analytics.onEvent("UsageeditingpageA", thisApply.mUsageEvents)
        // This fires only when the old model had no class name and the new one is a real label,
        // not the default label text.
        if (thisApply.mOldScheduleModel?.className.isNullOrEmpty()
            && thisApply.mClassName.isNotEmpty() && thisApply.mClassName != "标签"
        ) {
            Analytics.onEvent("SetLabelForSchedule", thisApply.mLabelName)
        }

        // The executor change is judged against the old model only, not against the per-date
        // record used for the event above.
        var executorChanged = false;
        if (thisApply.mExecutorId.isNotEmpty()) {
            val oldExecutorId = thisApply.mOldScheduleModel?.executorId
            executorChanged = oldExecutorId != thisApply.mExecutorId
        }

        // Records are written only when some edit event exists. Completion takes precedence over
        // an executor change, and only the completion record carries the selected date.
        if (thisApply.mEditScheduleEvents.size > 0) {
            if (thisApply.mEditScheduleEvents.contains("完成日程")) {
                if (thisApply.mShareCount > 1) {
                    Analytics.onEvent("FinishShareSchedule", "详情页完成")
                }

                val s = TimeUtils.formatTime(thisApply.mSelectedDate, "yyyyMMdd")!!
                ScheduleChildDao.insertRecord(thisApply.mScheduleModel.addTime!!, ScheduleOperateRecordModel.OPERATE.FINISHED.value, "", s)

            } else if (executorChanged) {
                ScheduleChildDao.insertRecord(thisApply.mScheduleModel.addTime!!, ScheduleOperateRecordModel.OPERATE.EXECUTOR.value, "")

            }
        }
    }

    /**
     * Returns early when the fragment is no longer alive, so requireActivity is not reached on a
     * detached fragment.
     */
    private fun showLabelsModifiedToast(thisApply: EnterScheduleFragment) {
        if (!ActivityStateUtil.isFragmentAlive(thisApply)) {
            return
        }
        val activity: FragmentActivity = thisApply.requireActivity()
        val string = ZjzyApplication.getContext().getString(R.string.shared_schedules_have_modified_labels)
        activity.showToast(string)
    }

    /**
     * Marks the schedule finished for the given yyyyMMdd date; recordChanges calls it on a
     * background thread.
     */
    private fun markFinishedState(thisApply: EnterScheduleFragment, s: String) {
        DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
            .updateFinishedState(thisApply.mScheduleModel.addTime!!, s, true)
    }

    /**
     * Clears the finished state for the given date; like markFinishedState, it runs off the
     * calling thread.
     */
    private fun unmarkFinishedState(thisApply: EnterScheduleFragment, s: String) {
        DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
            .updateFinishedState(thisApply.mScheduleModel.addTime!!, s, false)
    }
}
