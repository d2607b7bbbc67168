/*
 * Stores one sort string per list type in the tb_base_list_sort table, with addTime as the key and
 * state/deleteState fields for sync. mergeTags folds a remote list into the local rows in one
 * transaction. saveSortString writes local changes and marks them NO_SYNC, and getUnsyncedSorts
 * later reads them back. findSortByType and getSortStringByType read the row of a given type.
 */
package com.calsavik.calendartime.ui.pomodoro.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel

class BaseListSortDao : BaseDao<ListSortModel>() {

    /**
     * addTime is the primary key, so a second row with the same addTime cannot be stored.
     */
    override fun createTable() = """
            create table if not exists tb_base_list_sort(
            ${ListSortModel::addTime.name} integer NOT NULL PRIMARY KEY,
            ${ListSortModel::state.name} integer,
            ${ListSortModel::deleteState.name} integer,
            ${ListSortModel::updateTime.name} integer,
            ${ListSortModel::sortString.name} text,
            ${ListSortModel::sortType.name} text
            )"""

    @Synchronized
    fun mergeTags(tags: MutableList<ListSortModel>): Boolean {
        var isSuccess = false
        val localTags = query(ListSortModel())
        val remoteTagMap = mutableMapOf<Long?, ListSortModel>()
        tags.forEach { remoteTagMap[it.addTime] = it }

        val updateTags = mutableListOf<ListSortModel>()
        // Matched remote rows that win are taken out of tags, so the second loop does not insert
        // them again.
        localTags!!.forEach continuing@{
            val remoteTag = remoteTagMap[it.addTime] ?: return@continuing
            if (remoteTag.deleteState == DeleteState.DELETE.value) return@continuing
            // Example: remote updateTime 200 against local 100 updates the row. Equal or older
            // remote rows stay in tags and reach the insert branch below.
            if (remoteTag.updateTime!! > it.updateTime!!) {
                updateTags.add(remoteTag)
                tags.remove(remoteTag)
            }
        }

        // All updates, inserts and deletes commit together; if an exception escapes,
        // endTransaction runs without setTransactionSuccessful and the changes are dropped.
        db.beginTransaction()
        try {
            updateTags.forEach {
                val where = ListSortModel()
                where.addTime = it.addTime
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    update(it, where)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                isSuccess = true
            }
            // Holds unmatched remote rows, older matches and deleted matches; a row with
            // deleteState 1 deletes the local row with the same addTime.
            tags.forEach {
                if (it.deleteState != 1) {
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    if (it.sortString != null) {
                        try {
                            insert(it)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    val where = ListSortModel()
                    where.addTime = it.addTime
                    try {
                        delete(where)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Becomes true once any tag is handled, even when its insert, update or delete
                // threw and was only printed.
                isSuccess = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()

        }

        return isSuccess
    }

    /**
     * 根据类型获取当前排序字符串，不存在则返回空串
     */
    fun getSortStringByType(type: String): String {
        // Returns an empty string when no non-deleted row of that type exists.
        return findSortByType(type)?.sortString ?: ""
    }

    /**
     * 根据类型查询排序行
     */
    fun findSortByType(type: String): ListSortModel? {
        // Only rows that are not marked deleted match.
        val where = ListSortModel().apply { deleteState = DeleteState.DEFAULT.value; sortType = type }
        return query(where)?.firstOrNull()
    }

    /**
     * 查询未同步（脏）排序
     */
    fun getUnsyncedSorts(): List<ListSortModel> {
        // Returns rows written locally but not yet synced; a null query result becomes an empty
        // list.
        val cond = ListSortModel().apply { state = SyncState.NO_SYNC.value }
        return query(cond) ?: mutableListOf()
    }

    /**
     * Keeps one row per sortType: it updates an existing row only when the string differs, and
     * otherwise inserts a new one.
     */
    fun saveSortString(sortJoinString: String, sortType: String) {
        val where = ListSortModel().apply {
            this.deleteState = DeleteState.DEFAULT.value
            this.sortType = sortType
        }//查询该 SortType 类型的数据
        val existing = query(where)?.firstOrNull()
        val newM =ListSortModel()
        newM.sortString = sortJoinString
        newM.updateTime = TimeUtils.getNowMillis()
        newM.state = SyncState.NO_SYNC.value
        if (existing != null) {
            if (existing.sortString != newM.sortString) {
                update(newM, where)
            }
        } else {
            // 插入时按类型给一个固定的 addTime
            newM.addTime = when (sortType) {
                "Pomodoro" ->  1L
                "Class" ->  2L
                else -> -1L
            }
            // Example: a first save for "Class" inserts addTime 2 with state NO_SYNC, which
            // getUnsyncedSorts then returns.
            newM.deleteState = DeleteState.DEFAULT.value
            newM.sortType = sortType
            insert(newM)
        }
    }

}
