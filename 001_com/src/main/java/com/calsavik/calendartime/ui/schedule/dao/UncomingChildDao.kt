/*
 * Stores child to-do items in a local table keyed by the addTime text, with a sync state and a
 * delete state on each row. Local writes go through prepareModel and then either insertModel or
 * saveOrUpdate. Both leave the row as NO_SYNC so that queryUnsynced returns it later. Deletions
 * are soft: they set deleteState and NO_SYNC and do not remove the row. Completion is kept as a
 * comma-joined list of yyyyMMdd dates. syncMemos merges an incoming list inside one transaction.
 * Creating, finishing and deleting an item also write an operate record through
 * ScheduleChildDao.insertRecord.
 */
package com.calsavik.calendartime.ui.schedule.dao

import androidx.compose.runtime.internal.StabilityInferred
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.utils.LoadingHelper

@StabilityInferred(parameters = 0)
class UncomingChildDao : BaseDao<UncomingChildModel>() {

    /**
     * An empty addTime means the item is new, so it goes to insertModel, where prepareModel gives
     * it a fresh addTime. Otherwise saveOrUpdate looks for a matching row that is not deleted.
     */
    @Synchronized
    fun save(model: UncomingChildModel) {
        if (model.addTime.isNullOrEmpty()) {
            insertModel(model)
        } else {
            saveOrUpdate(model)
        }
    }

    fun insertModel(m: UncomingChildModel): Long {
        // Returns -1 without writing when pID is missing. prepareModel only checks that pID is not
        // empty, and toLong below also needs it to be numeric text.
        if (!prepareModel(m)) return -1L
        m.state = SyncState.NO_SYNC.value
        m.deleteState = DeleteState.DEFAULT.value
        // The CREATE record is written only after the insert succeeds.
        val id = insert(m).toLong()
        if (id >= 0) ScheduleChildDao.insertRecord(
            m.pID!!.toLong(),
            ScheduleOperateRecordModel.OPERATE.CREATE.value,
            m.listingContent ?: ""
        )
        return id
    }

    // 同步
    @Synchronized
    fun syncMemos(list: MutableList<UncomingChildModel>):Boolean {
        var flag = false
        val selfList = query(UncomingChildModel())
        val memoMap = hashMapOf<String,UncomingChildModel>()
        list.forEach {
            // If two incoming items share an addTime, the later one wins in the map. The earlier
            // one stays in the list and reaches the second loop.
            memoMap[it.addTime!!] = it
        }
        val updateList = arrayListOf<UncomingChildModel>()
        selfList!!.forEach { local ->
            val updateModel = memoMap[local.addTime!!]
            updateModel?.let {
                if (it.deleteState != DeleteState.DELETE.value && it.updateTime!! > local.updateTime!!) {
                    updateList.add(updateModel)
                    // Removing the item from the list keeps the second loop from handling it
                    // again.
                    list.remove(updateModel)
                }
            }
        }
        // Each row's exception is caught inside the loop, so one failing row does not skip
        // setTransactionSuccessful for the others.
        db.beginTransaction()
        try {
            val allList =  updateList
            allList.forEach {
                val model = UncomingChildModel()
                model.addTime = it.addTime
                it.state = SyncState.SYNC.value
                // The stored updateTime is the time of the merge, not the remote value.
                it.updateTime = TimeUtils.getNowMillis()
                it.deleteState = DeleteState.DEFAULT.value
                flag = true
                try {
                    update(it, model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            list.forEach {
                flag = true
                // Items whose deleteState equals 1 are removed locally by addTime instead of being
                // inserted.
                if (it.deleteState == 1) {
                    val model = UncomingChildModel()
                    model.addTime = it.addTime
                    try {
                        delete(model)
                    } catch (e: Exception) {
                    }
                } else {
                    it.state = SyncState.SYNC.value
                    it.updateTime = TimeUtils.getNowMillis()
                    it.deleteState = DeleteState.DEFAULT.value
                    try {
                        insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            flag = true
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        // Returns false only when both lists were empty and no exception reached the outer catch.
        return flag
    }
    /**
     * The condition sets only state, so rows that were soft-deleted but not yet synced are
     * returned too.
     */
    fun queryUnsynced(): List<UncomingChildModel>? {
        val model = UncomingChildModel()
        model.state = SyncState.NO_SYNC.value
        return query(model)
    }

    /**
     * Only a non-deleted row with the same addTime counts as existing. If the only match is
     * soft-deleted, insertModel is tried instead. Returns -1 when pID is missing, or else the
     * insert id or the update result.
     */
    fun saveOrUpdate(m: UncomingChildModel): Long {
        if (!prepareModel(m)) return -1L
        val condition = UncomingChildModel().apply {
            addTime = m.addTime
            deleteState = DeleteState.DEFAULT.value
        }
        val query = query(condition)
        return if (query.isNullOrEmpty()) {
            insertModel(m)
        } else {
            m.updateTime = TimeUtils.getNowMillis()
            m.state = SyncState.NO_SYNC.value //重置下NO_SYNC
            update(m, condition).toLong()
        }

    }

    /**
     * Changes m in place and fills only the fields that are missing. Returns false only for an
     * empty pID, and callers then write nothing.
     */
    fun prepareModel(m: UncomingChildModel): Boolean {
        if (m.pID.isNullOrEmpty()) return false
        if (m.addTime.isNullOrEmpty()) {
            m.addTime = LoadingHelper.newAddTime().toString()
        }
        if (m.sortTime == null) {
            m.sortTime = System.currentTimeMillis()
        }
        if (m.updateTime == null) {
            m.updateTime = TimeUtils.getNowMillis()
        }
        return true
    }

    override fun createTable(): String {
        // addTime is the primary key, so each addTime can have at most one row, deleted or not.
        return "create table if not exists tb_uncoming_child(addTime text NOT NULL PRIMARY KEY,state integer,updateTime integer," +
                "sortTime integer,deleteState integer,pID text,listingContent text,finishedListingDateString text," +
                "beginTime integer,endTime integer,allDay integer,remind integer,remindTypeString text,allDayRemindTime text," +
                "listingNote text,parentId text,executorId text)"
    }

    /**
     * Clears every completion date, not only the date of time, and saves. The broadcast is sent
     * only when updateModel is true, so batch callers can send it once themselves.
     */
    @Synchronized
    fun cancelCompletion (m: UncomingChildModel, time: Long, updateModel:Boolean=true):Long {
        val finishedListingDateString = m.finishedListingDateString
        val timeStr = TimeUtils.formatTime(time, "yyyyMMdd")
        m.updateTime = System.currentTimeMillis()
        m.finishedListingDateString = ""
        var flag = saveOrUpdate(m)
      if(updateModel){
          UpdateDataReceiver.sendUpdateBroadcast()
      }
        return flag
    }

    //保存已完成
    @Synchronized
    fun markCompleted (m: UncomingChildModel, time: Long,updateModel:Boolean=true):Long {
        val finishedListingDateString = m.finishedListingDateString?:""
        // Completion is stamped with the date of time; e.g. completing twice on the
        // same day returns 1 without writing.
        val timeStr = TimeUtils.formatTime(time, "yyyyMMdd")
        if (finishedListingDateString.contains(timeStr?:"")) {
            return 1L
        }
        var tempstr = finishedListingDateString
        // Adds a separator before the new date. Starting from an empty string, the result is ","
        // followed by the date.
        if (!tempstr.endsWith(",")){
            tempstr+=","
        }

        tempstr+=timeStr?:""

        m.updateTime = System.currentTimeMillis()
        m.finishedListingDateString = tempstr
        // The FINISHED record is written before the save, so it is written even when saveOrUpdate
        // returns -1.
        ScheduleChildDao.insertRecord(
            m.pID!!.toLong(),
            ScheduleOperateRecordModel.OPERATE.FINISHED.value,
            m.listingContent?:"",
            timeStr?:""
        )
        val flag =  saveOrUpdate(m)
        if(updateModel){
            UpdateDataReceiver.sendUpdateBroadcast()
        }
        return flag
    }

    /**
     * Soft-deletes every non-deleted child of pid and marks each one NO_SYNC so the deletions are
     * synced. Unlike deleteByAddTime, it writes no operate record.
     */
    @Synchronized
    fun deleteByPid(pid: Long) {
        val m = UncomingChildModel().apply {
            this.pID = pid.toString()
            this.deleteState = DeleteState.DEFAULT.value
        }
        val list = this.query(m)
        list?.forEach {
            val model = UncomingChildModel()
            model.addTime = it.addTime
            it.deleteState = SyncState.DELETE.value
            it.updateTime = TimeUtils.getNowMillis()
            it.state = SyncState.NO_SYNC.value
            update(it,model)
        }
    }

    @Synchronized
    fun deleteByAddTime(addTime: String): Long {
        val arg = UncomingChildModel().apply {
            this.addTime = addTime
        }
        val list = query(arg)
        list.firstOrNull()?.let{ m->
            val dArg = UncomingChildModel().apply {
                this.addTime = addTime
            }
            m.deleteState = DeleteState.DELETE.value
            m.updateTime = TimeUtils.getNowMillis()
            m.state = SyncState.NO_SYNC.value
            ScheduleChildDao.insertRecord(
                m.pID!!.toLong(),
                ScheduleOperateRecordModel.OPERATE.DEL.value,
                m.listingContent?:"")
            return update(m, dArg).toLong()
        }
        return 1L
    }

    /**
     * Returns only a row that is not deleted, or null.
     */
    fun queryByAddTime(addTime: Long): UncomingChildModel? {
        val arg = UncomingChildModel().apply {
            deleteState = DeleteState.DEFAULT.value
            this.addTime = addTime.toString()
        }
        val list = query(arg)
        return list.firstOrNull()
    }

}
