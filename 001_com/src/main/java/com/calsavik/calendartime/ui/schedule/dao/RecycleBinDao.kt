/*
 * Keeps the recycle bin in table tb_recycle_bin, keyed by addTime, and ties each bin row to a
 * schedule or uncoming schedule through relationType and relationAddTime. insertOrUpdate adds or
 * refreshes rows. getRecycleList returns the live rows and purges expired ones on the way.
 * permanentDelete and recover act on the linked schedule through the DAOs held by
 * WidgetDataManager. Both then mark the bin row DELETE and NO_SYNC instead of removing it.
 * syncRecycleBin merges a cloud list into the local rows in one transaction, and CalendarPrefs
 * holds the auto-recycled set that the retention rule and both actions read.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper

class RecycleBinDao : BaseDao<RecycleBinModel>() {
    companion object {
        // 回收站记录保留天数
        const val DEFAULT_RETENTION_DAYS = 3L
        /**
         * Used instead of DEFAULT_RETENTION_DAYS when the row's relationAddTime is in the
         * auto-recycled set from CalendarPrefs.
         */
        const val RELATED_RETENTION_DAYS = 30L
    }

    override fun createTable(): String {
        // addTime is the primary key, and every lookup, update and delete in this class filters on
        // it.
        return ("create table if not exists tb_recycle_bin"
                + "(addTime text NOT NULL PRIMARY KEY,state text,updateTime integer,delTime integer,title text,relationType integer,relationAddTime text,classAddTime text,deleteState integer,userID text" + ")")
    }

    /**
     * Returns the insert's row id, or the update's row count as a Long, or -1 if insert throws.
     * Only a row in DEFAULT delete state counts as existing.
     */
    fun insertOrUpdate(recycleBinModel: RecycleBinModel): Long? {
        // 查找回收站中是否已存在相同 addTime 且未删除的记录
        val existingItemWithId = RecycleBinModel().apply {
            addTime = recycleBinModel.addTime
            deleteState = DeleteState.DEFAULT.value
        }
        val result = query(existingItemWithId)
        // An empty addTime or no live match takes the insert path. It gives the row a new addTime,
        // which replaces any addTime the caller passed in.
        if (recycleBinModel.addTime.isNullOrEmpty() || result.isNullOrEmpty()) {
            Analytics.onEvent("Recycle")
            recycleBinModel.apply {
                addTime = LoadingHelper.companion.generateUniqueId().toString()
                updateTime = TimeUtils.getNowMillis()
                state = SyncState.NO_SYNC.value
                deleteState = DeleteState.DEFAULT.value
            }
            try {
                return insert(recycleBinModel)
            } catch (e: Exception) {
                // The exception is printed and control falls through to return -1.
                e.printStackTrace()
            }
        } else {
            recycleBinModel.apply {
                addTime = result[0].addTime
                updateTime = TimeUtils.getNowMillis()
                deleteState = DeleteState.DEFAULT.value
                state = SyncState.NO_SYNC.value
            }
            // Reuses the stored addTime and resets the row to DEFAULT and NO_SYNC, so a recycled
            // row becomes live again.
            return update(recycleBinModel, RecycleBinModel().apply {
                addTime = result[0].addTime
            }).toLong()
        }
        return -1
    }

    /**
     * Returns -1 when no row has this classAddTime, else the count from delete.
     */
    fun deleteByClassTime(classAddTimeToRemove: String): Int {
        val query = RecycleBinModel().apply {
            classAddTime = classAddTimeToRemove
        }
        val list = query(query)
        return if (list.isNullOrEmpty()) {
            -1
        } else {
            delete(query)
        }
    }

    /**
     * Has no existence check, so it returns whatever delete reports, including for no match.
     */
    fun deleteByAddTime(targetAddTime: String): Int {
        val query = RecycleBinModel().apply {
            addTime = targetAddTime
        }
        return delete(query)
    }


    /**
     * Returns live rows only. Expired rows are purged through permanentDelete, which can also
     * delete the linked schedule, so this read has side effects.
     */
    fun getRecycleList(): List<RecycleBinModel> {
        var query = RecycleBinModel().apply {
            deleteState = DeleteState.DEFAULT.value
        }
        val valuesCaBeUsed: MutableList<RecycleBinModel> = ArrayList<RecycleBinModel>()
        val currentUser = UserManager.apiService.getCachedUserInfo(false)
        val autoRecycledScheduleAddTimes = CalendarPrefs.getAutoRecycledScheduleAddTimes()
        val queryValues = query(query)
        // The empty branch queries again and returns that result, or an empty list if it is null.
        if (queryValues.isNullOrEmpty()) {
            var queryValues = query(query)
            if (queryValues == null) {
                queryValues = ArrayList()
            }
            return queryValues
        } else {
            query(query).toMutableList().forEach { value ->
                val now = System.currentTimeMillis()
                val retentionDays =
                    if (value.relationAddTime != null && value.relationAddTime in autoRecycledScheduleAddTimes) {
                        RELATED_RETENTION_DAYS
                    } else {
                        DEFAULT_RETENTION_DAYS
                    }
                // A null delTime counts as 0, so such a row is always expired. With 3 days the
                // window is 259,200,000 ms after delTime, and with 30 days it is 2,592,000,000 ms.
                // retentionDays is a Long, so the product does not overflow Int.
                val overtime = now > (value.delTime
                    ?: 0L) + retentionDays * 24 * 60 * 60 * 1000
                if (overtime) {
                    permanentDelete(value)
                } else {
                    // With a cached user, only that user's rows and rows with no userID are kept.
                    // Without one, every unexpired row is kept.
                    if (currentUser != null) {
                        if (value.userID == currentUser.getID() || value.userID.isNullOrEmpty()) {
                            valuesCaBeUsed.add(value)
                        }
                    } else {
                        valuesCaBeUsed.add(value)
                    }

                }
            }
            return valuesCaBeUsed
        }
    }

    // 始终返回空列表
    fun getEmptyRecycleList(): List<RecycleBinModel> {
        return ArrayList()
    }


    /**
     * Reports whether the linked schedule is in RECYCLE state. Returns false when relationAddTime
     * is missing or not numeric. Returns true for any other relationType and when the lookup
     * throws (getOrDefault), so permanentDelete then takes the path that deletes the schedule.
     */
    fun isRelationRecycled(model: RecycleBinModel): Boolean {
        val relationAddTime = model.relationAddTime?.toLongOrNull()
        if (relationAddTime == null) return false
        return runCatching {
            when (model.relationType) {
                1001 -> {
                    val schedule = WidgetDataManager.getScheduleDao().query(ScheduleModel().apply {
                        addTime = relationAddTime
                    })?.firstOrNull()
                    schedule?.deleteState == DeleteState.RECYCLE.value
                }

                1002 -> {
                    val schedule = WidgetDataManager.getUncomingScheduleDao()
                        .query(UncomingScheduleModel().apply {
                            addTime = relationAddTime
                        })?.firstOrNull()
                    schedule?.deleteState == DeleteState.RECYCLE.value
                }

                else -> true
            }
        }.getOrDefault(true)
    }

    /**
     * Synchronized so that two merges never interleave. Returns true once any cloud item was
     * processed, even if its own write failed.
     */
    @Synchronized
    fun syncRecycleBin(cloudRecycleBinItems: MutableList<RecycleBinModel>): Boolean {
        var isChange = false
        val localItems = query(RecycleBinModel())

        // 云端数据按 addTime 建立索引
        val cloudItemsMap = cloudRecycleBinItems.associateBy { it.addTime!! }
        // 云端未被删除且更新时间晚于本地的数据
        val modelToUpdate = mutableListOf<RecycleBinModel>()

        // Collects cloud items that match a local addTime, are not in DELETE state and have a
        // later updateTime. Each one is removed from the caller's list, so the second loop does
        // not insert it again.
        localItems!!.forEach { localItem ->
            cloudItemsMap[localItem.addTime!!]?.let { cloudItem ->
                if (cloudItem.deleteState != DeleteState.DELETE.value) {
                    if (cloudItem.updateTime!! > localItem.updateTime!!) {
                        // 云端更新时间晚于本地更新时间，用云端数据更新本地
                        modelToUpdate.add(cloudItem)
                        cloudRecycleBinItems.remove(cloudItem)
                    }
                }
            }
        }
        // Both loops share one transaction. It commits only if no exception reaches the outer
        // catch.
        db.beginTransaction()
        try {
            modelToUpdate.forEach {
                try {
                    val query = RecycleBinModel().apply { addTime = it.addTime }
                    // Rows taken from the cloud are stamped SYNC with a fresh updateTime and
                    // DEFAULT state before overwriting the local row.
                    it.state = SyncState.SYNC.value
                    it.updateTime = TimeUtils.getNowMillis()
                    it.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(it, query)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    // isChange is set before rethrowing, so the method still returns true although
                    // the outer catch ends the transaction without marking it successful.
                    isChange = true
                    throw e
                }
                isChange = true
            }
            cloudRecycleBinItems.forEach {
                try {
                    // Cloud items with deleteState 1 are removed locally. Every other item left in
                    // the list is inserted as a synced DEFAULT row.
                    if (it.deleteState == 1) {
                        val query = RecycleBinModel().apply { addTime = it.addTime }
                        try {
                            delete(query)
                        } catch (e: Exception) {

                        }
                    } else {
                        it.state = SyncState.SYNC.value
                        it.updateTime = TimeUtils.getNowMillis()
                        it.deleteState = DeleteState.DEFAULT.value
                        try {
                            // An insert that throws, for example on an addTime already present, is
                            // printed and skipped while the loop goes on.
                            insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                } catch (e: Exception) {
                    isChange = true
                    throw e
                }
                isChange = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }

        return isChange
    }

    /**
     * Returns -1 when the row is missing, when relationType is unknown, or when deleting the
     * schedule fails. Otherwise returns the delete or update count. batchDel only suppresses the
     * analytics event.
     */
    fun permanentDelete(deleteBean: RecycleBinModel, batchDel: Boolean = false): Int {
        val recycleBinModel = RecycleBinModel().apply {
            addTime = deleteBean.addTime
        }
        val query = query(recycleBinModel)
        // The entry leaves the auto-recycled set before the existence check, so this happens even
        // when the method returns -1.
        CalendarPrefs.removeAutoRecycledScheduleAddTime(deleteBean.relationAddTime)
        return if (query.isNullOrEmpty()) {
            -1
        } else {
            // When the linked schedule is not in the bin, only the bin row is removed and the
            // schedule is left alone.
            if (!isRelationRecycled(deleteBean)) {
                delete(RecycleBinModel().apply {
                    addTime = deleteBean.addTime
                })
            } else {
                // 1001 deletes through the schedule DAO and 1002 through the uncoming schedule
                // DAO. relationAddTime must parse as a Long here.
                val result = when (deleteBean.relationType) {
                    1002 -> WidgetDataManager.getUncomingScheduleDao()
                        .deleteScheduleQuietly(deleteBean.relationAddTime!!.toLong(),
                            "recycleBin",
                            false)

                    1001 -> WidgetDataManager.getScheduleDao()
                        .deleteSchedule(deleteBean.relationAddTime!!.toLong(),
                            "recycleBin",
                            false)

                    else -> -1
                }
                if (result != -1) {
                    val cloneData = query[0]?.also {
                        it.deleteState = DeleteState.DELETE.value
                        it.state = SyncState.NO_SYNC.value
                        it.updateTime = TimeUtils.getNowMillis()
                    }
                    if (cloneData != null) {
                        if (!batchDel){
                            Analytics.onEvent("RecycleOperation","永久删除")
                        }
                        // The row stays in the table with DELETE state and NO_SYNC. getRecycleList
                        // asks for DEFAULT state, so it stops returning the row.
                        update(cloneData, recycleBinModel)
                    } else {
                        -1
                    }
                } else {
                    // If the schedule delete fails, the bin row is removed outright and -1 is
                    // still returned.
                    delete(RecycleBinModel().apply {
                        addTime = deleteBean.addTime
                    })
                    -1
                }
            }
        }
    }

    /**
     * Restores the linked schedule, then retires the bin row the same way permanentDelete does.
     * Returns -1 when the row is missing, when relationType is unknown, or when the restore
     * returns -1.
     */
    fun recover(undoBean: RecycleBinModel, batchRecover: Boolean = false): Int {
        val recycleBinModel = RecycleBinModel().apply {
            addTime = undoBean.addTime
        }
        val query = query(recycleBinModel)
        CalendarPrefs.removeAutoRecycledScheduleAddTime(undoBean.relationAddTime)
        return if (query.isNullOrEmpty()) {
            -1
        } else {
            // restoreFromRecycle's result decides the outcome, and relationAddTime must parse as a
            // Long.
            val result = when (undoBean.relationType) {
                1001 -> WidgetDataManager.getScheduleDao()
                    .restoreFromRecycle(undoBean.relationAddTime!!.toLong())

                1002 -> WidgetDataManager.getUncomingScheduleDao()
                    .restoreFromRecycle(undoBean.relationAddTime!!.toLong())

                else -> -1
            }
            if (result != -1) {
                val cloneData = query[0]?.also {
                    // DELETE here retires the bin row after a successful restore, so the row drops
                    // out of getRecycleList.
                    it.deleteState = DeleteState.DELETE.value
                    it.state = SyncState.NO_SYNC.value
                    it.updateTime = TimeUtils.getNowMillis()
                }
                if (cloneData != null) {
                    if (!batchRecover){
                        Analytics.onEvent("RecycleOperation","恢复")
                    }
                    update(cloneData, recycleBinModel)
                } else {
                    -1
                }
            } else {
                -1
            }
        }
    }

}
