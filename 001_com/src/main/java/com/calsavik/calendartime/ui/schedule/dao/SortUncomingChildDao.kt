/*
 * Keeps child sort strings in tb_sort_uncoming_child, keyed by a text addTime primary key and
 * grouped by listingAddTime, which the pid-based methods use. saveChild, upsertChild and
 * insertChild mirror the schedule flow: local writes set NO_SYNC and a fresh updateTime, and
 * upsertChild falls back to insertChild when no row matches. mergeChildren applies downloaded rows
 * in one transaction. saveSortByPid either rewrites the first row for a pid or creates a new one.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * 子项排序Dao
 */
class SortUncomingChildDao : BaseDao<SortUncomingChildModel>() {
    override fun createTable(): String {
        // Here addTime is the primary key, so a second insert with the same addTime violates the
        // key.
        return "create table if not exists tb_sort_uncoming_child(addTime text NOT NULL PRIMARY KEY,state integer,updateTime integer,deleteState integer,listingAddTime text,secondChildID text,sortString text)"
    }

    /**
     * 更新排序数据，不存在时插入
     */
    fun upsertChild(child: SortUncomingChildModel): Long {
        val condition = SortUncomingChildModel().apply {
            this.addTime = child.addTime
            this.deleteState = DeleteState.DEFAULT.value
        }
        child.state = SyncState.NO_SYNC.value
        // The fresh updateTime and the NO_SYNC state are what mark a locally edited row for upload
        // and keep it ahead of older remote copies.
        child.updateTime = TimeUtils.getNowMillis()

        val existing = query(condition)
        return try {
            // A null query result is treated as no match, which routes the call to insertChild.
            if (existing?.size ?: 0 > 0) {
                update(child, condition).toLong()
            } else {
                insertChild(child)
            }
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 保存排序数据，listingAddTime或排序字符串为空时返回-1
     */
    fun saveChild(child: SortUncomingChildModel): Long {
        // Input whose listingAddTime or sortString is null or empty is rejected with -1 before any
        // query runs.
        return if (!child.listingAddTime.isNullOrEmpty() && !child.sortString.isNullOrEmpty()) {
            if (child.addTime == null) {
                // 新增记录
                insertChild(child)
            } else {
                // 更新已有记录
                upsertChild(child)
            }
        } else {
            -1
        }
    }

    /**
     * 插入排序数据
     */
    fun insertChild(child: SortUncomingChildModel): Long {
        if (child.addTime == null) {
            // Unlike the schedule table, the key comes from LoadingHelper's id generator, not from
            // the clock, and is stored as its string form.
            child.addTime = LoadingHelper.companion.generateUniqueId().toString()
        }
        if (child.updateTime == null) {
            child.updateTime = TimeUtils.getNowMillis()
        }
        child.state = SyncState.NO_SYNC.value
        if(child.deleteState == null){
            child.deleteState = DeleteState.DEFAULT.value
        }

        return try {
            insert(child)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 根据pid查询子项排序数据
     */
    fun queryByPid(pid: String): MutableList<SortUncomingChildModel> {
        val child = SortUncomingChildModel().apply {
            listingAddTime = pid
            deleteState = DeleteState.DEFAULT.value
        }
        return query(child) ?: mutableListOf()
    }

    /**
     * 查询同步状态为未同步的记录
     */
    fun queryUnsynced(): MutableList<SortUncomingChildModel>? {
        // An exception is turned into an empty list, but a null returned by query is passed
        // straight through, so callers must handle null.
        return try {
            query(SortUncomingChildModel().apply {
                state = SyncState.NO_SYNC.value
            })
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * 同步增加修改删除
     */
    @Synchronized
    fun mergeChildren(memos: MutableList<SortUncomingChildModel>):Boolean{
        val localChildren = query(SortUncomingChildModel())
        val networkChildMap =memos.associateBy { it.addTime!! }

        val hasNotBackUp = mutableListOf<SortUncomingChildModel>()

        // The !! throws if the query returned null, which aborts the merge before the transaction
        // starts.
        localChildren!!.forEach { localChild ->
            networkChildMap[localChild.addTime!!]?.let { networkChild ->
                if (networkChild.deleteState != DeleteState.DELETE.value && networkChild.updateTime!! > localChild.updateTime!!) {
                    hasNotBackUp.add(networkChild)
                    memos.remove(networkChild)
                }
            }
        }

        var hasCallBack = false
        // Per-row exceptions are caught, so the transaction is marked successful even when some
        // rows fail.
        getDb().beginTransaction()
        try {
            // 处理远程更新的数据
            hasNotBackUp.forEach {
                val whereCondition = SortUncomingChildModel().apply { addTime = it.addTime }
                it.state = SyncState.SYNC.value
                // updateTime is kept from the network value.
                it.updateTime = it.updateTime ?: TimeUtils.getNowMillis()
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    update(it, whereCondition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hasCallBack = true
            }
            // 插入远程新数据
            memos.forEach {
                // A failed delete is swallowed without printing, unlike the update and insert
                // failures.
                if (it.deleteState == 1) {
                    // 处理删除的情况
                    val whereCondition = SortUncomingChildModel().apply { addTime = it.addTime }
                    try {
                        delete(whereCondition)
                    } catch (e: Exception) {
                        // 删除的时候有异常
                    }
                } else {
                    // 插入新数据
                    it.state = SyncState.SYNC.value
                    // A missing network updateTime is filled with the current time before the row
                    // is stored as synced.
                    it.updateTime = it.updateTime ?: TimeUtils.getNowMillis()
                    it.deleteState = DeleteState.DEFAULT.value
                    try {
                        insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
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

        // This is true if any network row was processed, whether or not its write succeeded.
        return hasCallBack
    }

    /**
     * 根据pid保存排序字符串
     */
    fun saveSortByPid(Pid: String, sortString: String): Long {
        // The !! throws if query returns null instead of a list.
        var existingChildren =  query(SortUncomingChildModel().apply {
            this.listingAddTime = Pid
            this.deleteState = DeleteState.DEFAULT.value
        })!!

        return if (existingChildren.isNotEmpty()) {
            // 更新已存在的子项排序记录
            val updateChild = existingChildren.first().apply {
                this.sortString = sortString
            }

            upsertChild(updateChild)
        } else {
            // 创建新的子项排序记录
            insertChild(SortUncomingChildModel().apply {
                this.listingAddTime = Pid
                this.sortString = sortString
            })
        }
    }
}
