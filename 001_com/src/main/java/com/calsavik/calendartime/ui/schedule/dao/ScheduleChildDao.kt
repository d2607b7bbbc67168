/*
 * Manages the sub-task ("child") rows of a schedule in tb_schedule_child, keyed by addTime,
 * through the query, insert, update and delete calls that BaseDao provides. New and edited rows
 * first pass through prepareForSave, then either insertModel or saveByAddTime. Local changes set
 * state to NO_SYNC, and deletions only set deleteState to DELETE, so unsyncedMemos can pick these
 * rows up for upload. syncMemos writes remote rows back with state SYNC. Create, finish and delete
 * actions also append a row to the operate-record table through the companion object.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.utils.LoadingHelper

class ScheduleChildDao : BaseDao<ScheduleChildModel>() {


    /**
     * Writes one operate-record row per user action, tagged with the parent listing id, the action
     * value and the sub-task title. User fields are filled only when loadUserInfo returns a user,
     * and userID stays null when the user id is not numeric.
     */
    companion object OperateRecorder {
        fun insertRecord(listingAddTime: Long, e: String, subTaskTitle: String, dateString: String = "") {
            val user = UserManager.apiService.loadUserInfo()
            val dao = DatabaseManager.getInstance().getDao(ScheduleOperateRecordDao::class.java, ScheduleOperateRecordModel::class.java)
            val record = ScheduleOperateRecordModel()
            record.operateTime = System.currentTimeMillis()
            record.listingAddTime = listingAddTime
            record.childTitle = subTaskTitle
            // An empty dateString leaves the record's dateString unset, which is what the create
            // and delete calls rely on.
            if (dateString.length > 0) {
                record.dateString = dateString
            }
            record.operateRecord = e
            if (user != null) {
                record.userID = user.id.toLongOrNull()
                record.nickName = user.nickName
                record.photoUrl = user.photo
            }
            dao.saveRecord(record)
        }
    }

    /**
     * The condition carries deleteState DEFAULT as well as addTime. Only the first match is
     * returned, and the result is null when nothing matches.
     */
    fun findByAddTime(addTime: Long): ScheduleChildModel? {
        val scheduleChildModel = ScheduleChildModel()
        scheduleChildModel.deleteState = DeleteState.DEFAULT.value
        scheduleChildModel.addTime = addTime.toString()
        val list = query(scheduleChildModel)
        return list.firstOrNull()
    }

    @Synchronized
    fun save(model: ScheduleChildModel, ignorDel: Boolean = false, saveOpe: Boolean = true): Long {

        // There are three routes. With no addTime the model is inserted as new. With saveOpe false
        // and no matching row it is inserted without a record. Otherwise saveByAddTime runs, which
        // still inserts when nothing matches. For example, saveOpe true and an unknown addTime
        // take the third route, and insertModel there writes a CREATE record.
        return if (model.addTime.isNullOrEmpty()) {
            insertModel(model, saveOpe)
        } else if (!saveOpe && query(ScheduleChildModel().also {
                it.addTime = model.addTime
                if (!ignorDel) {
                    it.deleteState = DeleteState.DEFAULT.value
                }
            }).isNullOrEmpty()) {
            insertModel(model, false)
        } else {
            saveByAddTime(model, ignorDel)
        }

    }

    fun insertModel(item: ScheduleChildModel, saveOpe: Boolean = true): Long {

        // Returns -1 for a row without pID, and nothing is written.
        if (!prepareForSave(item)) {
            return -1
        }
        item.state = SyncState.NO_SYNC.value
        // An empty schedulerSubID is what deleteByPid's onlyDelMain filter treats as a main row.
        if (item.schedulerSubID == null) {
            item.schedulerSubID = ""
        }
        item.deleteState = DeleteState.DEFAULT.value
        val id = insert(item)
        // The record is written only after a successful insert. pID!!.toLong() throws on a
        // non-numeric pID, but by then the row is already stored.
        if (saveOpe && id >= 0) {
            OperateRecorder.insertRecord(item.pID!!.toLong(), ScheduleOperateRecordModel.OPERATE.CREATE.value, item.listingContent ?: "")
        }
        return id
    }




    /**
     * 待办数据同步 (远程日程将会替换本地日程)
     *
     */
    @Synchronized
    fun syncMemos(memos: MutableList<ScheduleChildModel>): Boolean {
        var isChanged = false
        val existedMemos = query(ScheduleChildModel())
        // Remote rows are indexed by addTime. With duplicate addTimes, the later one in the list
        // wins.
        val newMemoMap = LinkedHashMap<String, ScheduleChildModel>()
        for (newMemo in memos) {
            newMemoMap[newMemo.addTime!!] = newMemo
        }

        val localAdds = ArrayList<ScheduleChildModel>()
        // A remote row that matches a local row, is not marked deleted and has a newer updateTime
        // moves from memos to localAdds, so it is updated rather than inserted. For example, local
        // 100 and remote 200 give an update. An equal or older remote row stays in memos and
        // reaches the insert loop below.
        for (memo in existedMemos) {
            val newMemo = newMemoMap[memo.addTime!!]
            if (newMemo != null && newMemo.deleteState != DeleteState.DELETE.value) {
                if (newMemo.updateTime!! > memo.updateTime!!) {
                    localAdds.add(newMemo)
                    memos.remove(newMemo)
                }
            }
        }
        db.run {
            beginTransaction()
            try {
                for (newMemo in localAdds) {
                    // 直接update 全部数据
                    val updateMemo = ScheduleChildModel()
                    updateMemo.addTime = newMemo.addTime
                    newMemo.state = SyncState.SYNC.value
                    // The stored updateTime becomes the local now, not the remote value.
                    newMemo.updateTime = TimeUtils.getNowMillis()
                    newMemo.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(newMemo, updateMemo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    isChanged = true
                }
                // memos now holds only remote rows that were not moved to localAdds: rows marked
                // deleted, rows with no local match, and rows that are not newer than their local
                // copy.
                for (newMemo in memos) {
                    if (newMemo.deleteState == 1) {
                        // delete = 1 删除本地数据
                        val deleteMemo = ScheduleChildModel()
                        deleteMemo.addTime = newMemo.addTime
                        try {
                            delete(deleteMemo)
                        } catch (e: Exception) {
                        }


                    } else {
                        newMemo.run {
                            state = SyncState.SYNC.value
                            updateTime = TimeUtils.getNowMillis()
                            deleteState = DeleteState.DEFAULT.value
                        }
                        try {
                            insert(newMemo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    // isChanged is set for every remote row handled, even when its insert or
                    // delete threw and was swallowed.
                    isChanged = true
                }

                // Per-row failures are caught inside the loops, so the transaction still commits.
                // Only an exception outside them skips setTransactionSuccessful.
                setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()

            } finally {
                endTransaction()
            }
        }
        return isChanged
    }


    /**
     * The condition sets only state, so rows marked deleted but not yet uploaded are included.
     */
    val unsyncedMemos: MutableList<ScheduleChildModel>?
        get() {
            val condition = ScheduleChildModel()
            condition.state = SyncState.NO_SYNC.value
            return query(condition)
        }


    fun saveByAddTime(item: ScheduleChildModel, ignorDel: Boolean): Long {

        if (!prepareForSave(item)) {
            return -1
        }
        val oldScheduleMemo = ScheduleChildModel()
        oldScheduleMemo.addTime = item.addTime
        if (!ignorDel) {
            oldScheduleMemo.deleteState = DeleteState.DEFAULT.value
        }
        val list = query(oldScheduleMemo)
        var id: Long
        if (!list.isNullOrEmpty()) {
            if (ignorDel) {
                item.deleteState = DeleteState.DEFAULT.value
            }
            item.updateTime = TimeUtils.getNowMillis()
            item.state = SyncState.NO_SYNC.value
            // The value returned here is update's result converted to Long, not a row id.
            id = update(item, oldScheduleMemo).toLong()
        } else {
            // When nothing matches, the row is inserted through insertModel with its default
            // saveOpe, so a CREATE record is written.
            id = insertModel(item)
        }
        return id
    }

    // Fills in missing addTime, sortTime and updateTime; a child without a parent id is rejected.
    fun prepareForSave(item: ScheduleChildModel): Boolean {
        if (item.pID.isNullOrEmpty()) {
            return false
        }
        if (item.addTime.isNullOrEmpty()) {
            // The generated addTime becomes the row's primary key.
            item.addTime = (LoadingHelper.newAddTime()).toString()
        }
        if (item.sortTime == null) {
            item.sortTime = TimeUtils.getNowMillis()
        }
        if (item.updateTime == null) {
            item.updateTime = TimeUtils.getNowMillis()
        }
        return true
    }

    override fun createTable(): String {
        // addTime is the text primary key. pID is stored as text and converted with toLong when
        // records are written.
        return "create table if not exists tb_schedule_child(addTime text NOT NULL PRIMARY KEY,state integer,updateTime integer,sortTime integer,deleteState integer,pID text,listingContent text,finishedListingDateString text,beginTime integer,endTime integer,allDay integer,remind integer,remindTypeString text,allDayRemindTime text,listingNote text,parentId text,schedulerSubID text,executorId text)"
    }


    @Synchronized
    fun cancelFinishedDate(model: ScheduleChildModel, cancelTime: Long, isUpdateModel: Boolean = true, autoPut: Boolean = false): Long {
        // finishedListingDateString is a comma-separated list of yyyyMMdd dates.
        val oldDateString = model.finishedListingDateString ?: ""
        val strDate = TimeUtils.formatTime(cancelTime, "yyyyMMdd") ?: ""
        var newDateString: String
        if (autoPut) {
            newDateString = ""
        } else {
            // Removing ",date" first keeps the separators consistent. For example, ",D1,D2" minus
            // D2 gives ",D1", while "D1,D2" minus D1 falls back and gives ",D2". autoPut clears
            // every date.
            if (oldDateString.contains("," + strDate)) {
                newDateString = oldDateString.replace("," + strDate, "")
            } else {
                newDateString = oldDateString.replace(strDate, "")
            }
        }
        model.updateTime = System.currentTimeMillis()
        model.finishedListingDateString = newDateString
        // ignorDel is false, so a deleted row is not matched, and saveByAddTime inserts a new one
        // instead.
        val result = saveByAddTime(model, false)
        if (isUpdateModel) {
            UpdateDataReceiver.sendUpdateBroadcast()
        }
        return result
    }

    @Synchronized
    fun markFinished(model: ScheduleChildModel, complateTime: Long, isUpdateModel: Boolean = true): Long {
        val oldDateString = model.finishedListingDateString ?: ""
        val strDate = TimeUtils.formatTime(complateTime, "yyyyMMdd") ?:""
        var newDateString: String
        // If the date is already in the list, nothing is saved or recorded, and 1 is returned.
        if (!oldDateString.contains(strDate)) {

            // For example, an empty string becomes ",D" and ",D1" becomes ",D1,D". This
            // leading-comma form is what cancelFinishedDate's ",date" removal expects.
            newDateString = if (oldDateString.endsWith(",")) oldDateString + strDate else "$oldDateString,$strDate"
            model.updateTime = System.currentTimeMillis()
            model.finishedListingDateString = newDateString
            // The FINISHED record is written before the save, so it exists even if saveByAddTime
            // returns -1.
            OperateRecorder.insertRecord(model.pID!!.toLong(), ScheduleOperateRecordModel.OPERATE.FINISHED.value, model.listingContent?:"", strDate)
            val result = saveByAddTime(model, false)
            if (isUpdateModel) {
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            return result
        } else {
            return 1
        }
    }

    @Synchronized
    fun deleteByPid(pid: Long, onlyDelMain: Boolean = false) {
        // Marks every non-deleted child of pid as deleted and NO_SYNC, one update per row keyed by
        // addTime. No operate records are written here.
        val oldMemo = ScheduleChildModel()
        oldMemo.pID = pid.toString()
        oldMemo.deleteState = DeleteState.DEFAULT.value
        var list: List<ScheduleChildModel>? = query(oldMemo)
        if (onlyDelMain) {
            // onlyDelMain keeps only rows with an empty schedulerSubID. list!! throws if query
            // returned null.
            list = list!!.filter {
                it.schedulerSubID.isNullOrEmpty()
            }
        }
        if (list != null) {
            for (child in list) {
                val oldChild = ScheduleChildModel()
                oldChild.addTime = child.addTime
                child.deleteState = DeleteState.DELETE.value
                child.updateTime = TimeUtils.getNowMillis()
                child.state = SyncState.NO_SYNC.value
                update(child, oldChild)
            }
        }
    }

    @Synchronized
    fun deleteByAddTime(addTime: String, saveOpe: Boolean = true): Long {
        // The condition sets only addTime, so a row already marked deleted is marked again with a
        // fresh updateTime.
        val oldMemo = ScheduleChildModel()
        oldMemo.addTime = addTime
        val list = query(oldMemo)
        val model = list.firstOrNull()
        if (model != null) {
            model.deleteState = DeleteState.DELETE.value
            model.updateTime = TimeUtils.getNowMillis()
            model.state = SyncState.NO_SYNC.value
            if (saveOpe) {
                OperateRecorder.insertRecord(model.pID!!.toLong(), ScheduleOperateRecordModel.OPERATE.DEL.value, model.listingContent?:"")
            }
            return update(model, oldMemo).toLong()
        }
        // Returns 1 when no row has this addTime.
        return 1
    }


}
