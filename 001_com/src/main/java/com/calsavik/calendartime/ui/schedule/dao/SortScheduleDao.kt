/*
 * Stores one sort string per date in tb_sort_schedule, with addTime acting as the row key and
 * deleteState marking rows that queries skip. saveSchedule checks the input and then calls
 * insertSchedule or upsertSchedule, and upsertSchedule itself falls back to insertSchedule when no
 * row matches. Every local write marks the row NO_SYNC so that queryUnsynced can collect it.
 * mergeSchedules applies a downloaded list inside one transaction, and the network row wins only
 * when its updateTime is strictly newer.
 */
package com.calsavik.calendartime.ui.schedule.dao

import android.database.DatabaseUtils
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel

/**
 * 日程排序Dao
 */
class SortScheduleDao : BaseDao<SortScheduleModel>() {
    /**
     * The table has no primary key, so nothing in the schema stops two rows from sharing an
     * addTime; the where-conditions below select rows by addTime alone or with the delete state.
     */
    override fun createTable(): String {
        return "create table if not exists tb_sort_schedule(addTime integer,updateTime integer,state integer,deleteState integer,dateString text,sortString text)"
    }

    /**
     * 更新排序数据，不存在时插入
     */
    fun upsertSchedule(schedule: SortScheduleModel): Long {
        // The same condition model (this addTime with the DEFAULT delete state) is used both for
        // the existence check and as the target of the update.
        val condition = SortScheduleModel().apply {
            this.addTime = schedule.addTime
            this.deleteState = DeleteState.DEFAULT.value
        }
        // Restamping updateTime on every local save makes this row compare newer in a later
        // mergeSchedules, so a remote copy with an older stamp will not overwrite it.
        schedule.state = SyncState.NO_SYNC.value
        schedule.updateTime = TimeUtils.getNowMillis()

        val existing = query(condition)
        return try {
            // A null query result counts as zero rows, and the update's affected-row count is
            // widened to Long, so this branch returns a count while the insert branch returns
            // insertSchedule's result.
            if (existing?.size ?: 0 > 0) {
                update(schedule, condition).toLong()
            } else {
                insertSchedule(schedule)
            }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 保存排序数据，日期或排序字符串为空时返回-1
     */
    fun saveSchedule(schedule: SortScheduleModel): Long {
        // Both strings must be non-null and non-empty; a model whose sortString is null returns -1
        // without touching the table.
        return if (!schedule.dateString.isNullOrEmpty() && !schedule.sortString.isNullOrEmpty()) {
            if (schedule.addTime == null) {
                // 新增记录
                insertSchedule(schedule)
            } else {
                // 更新已有记录
                upsertSchedule(schedule)
            }
        } else {
            -1
        }
    }

    /**
     * 插入排序数据
     */
    fun insertSchedule(schedule: SortScheduleModel): Long {
        // An addTime or updateTime the caller supplies is kept, but state is forced to NO_SYNC
        // even if the caller set it.
        if (schedule.addTime == null) {
            schedule.addTime = System.currentTimeMillis()
        }
        if (schedule.updateTime == null) {
            schedule.updateTime = TimeUtils.getNowMillis()
        }
        schedule.state = SyncState.NO_SYNC.value
        if(schedule.deleteState == null){
            schedule.deleteState = DeleteState.DEFAULT.value
        }

        // Any exception from insert becomes -1, which is the same value saveSchedule returns for
        // rejected input.
        return try {
            insert(schedule)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 根据日期查询排序数据
     */
    fun queryByDate(sortDate: String): MutableList<SortScheduleModel> {
        val schedule = SortScheduleModel().apply {
                this.dateString = sortDate
                this.deleteState = DeleteState.DEFAULT.value
            }
        return query(schedule)?: mutableListOf()
    }

    /**
     * 根据日期范围查询排序数据
     */
    fun queryByDateRange(startDate: String, endDate: String): MutableList<SortScheduleModel> {
        // dateString is a text column, so both inclusive bounds compare as text; the range is
        // right only when the stored date strings sort as text in date order. Both bounds are
        // escaped and quoted before they are joined into the SQL.
        return query("select * from tb_sort_schedule " +
                "where dateString >= ${DatabaseUtils.sqlEscapeString(startDate)} " +
                "and dateString <= ${DatabaseUtils.sqlEscapeString(endDate)} " +
                "and deleteState = ${DeleteState.DEFAULT.value} " +
                "order by dateString asc") ?: mutableListOf()
    }

    /**
     * 查询同步状态为未同步的记录
     */
    fun queryUnsynced(): MutableList<SortScheduleModel> {
        return query(SortScheduleModel().apply {
            state = SyncState.NO_SYNC.value
        }) ?: mutableListOf()
    }

    /**
     * 同步增加修改删除
     */
    @Synchronized
    fun mergeSchedules(tags: MutableList<SortScheduleModel>):Boolean{
        // Local rows are read before the transaction opens; a null addTime on any network row, or
        // a null addTime or updateTime on a matched local row, throws here before any write. If
        // network rows share an addTime, the map keeps only the last one.
        val localSchedules = query(SortScheduleModel())
        val networkScheduleMap =tags.associateBy { it.addTime!! }

        val hasNotBackUp = mutableListOf<SortScheduleModel>()

        // Network rows that are not deleted and match a local row are removed from tags; those
        // strictly newer than the local copy become updates. Everything left in tags is then
        // treated as a delete or an insert.
        localSchedules?.forEach { localSchedule ->
            networkScheduleMap[localSchedule.addTime!!]?.let { networkSchedule ->
                if (networkSchedule.deleteState != DeleteState.DELETE.value && networkSchedule.updateTime!! > localSchedule.updateTime!!) {
                    hasNotBackUp.add(networkSchedule)
                    // This removes the row from the caller's own list, so afterwards the caller
                    // holds only the rows handed to the delete-or-insert loop.
                    tags.remove(networkSchedule)
                } else if (networkSchedule.deleteState != DeleteState.DELETE.value) {
                    tags.remove(networkSchedule)
                }
            }
        }

        var hasCallBack = false
        // Each row's failure is caught and printed, so one bad row does not stop the rest and the
        // transaction still commits.
        getDb().beginTransaction()
        try {
            // 处理远程更新的数据
            hasNotBackUp.forEach {
                val whereCondition = SortScheduleModel().apply { addTime = it.addTime }
                // A remote update is stored as synced and not deleted, and keeps the updateTime
                // that came from the network.
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    update(it, whereCondition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hasCallBack = true
            }
            // 插入远程新数据
            tags.forEach {
                // A row with deleteState 1 removes local rows by addTime, whether or not a local
                // match was found earlier.
                if (it.deleteState == 1) {
                    // 处理删除的情况
                    val whereCondition = SortScheduleModel().apply { addTime = it.addTime }
                    try {
                        delete(whereCondition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // 插入新数据
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    // 日期或排序字符串为空时不插入
                    if (!it.dateString.isNullOrEmpty() && !it.sortString.isNullOrEmpty()) {
                        try {
                            insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                hasCallBack = true
            }
            getDb().setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            getDb().endTransaction()
        }

        // This is true whenever at least one network row reached either loop, even if its update,
        // insert or delete threw.
        return hasCallBack
    }
}
