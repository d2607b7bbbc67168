/*
 * Keeps a per-target sort order in the tb_target_sort table and reconciles it with server data.
 * saveTargetSort turns list positions into sort values and marks changed rows as unsynced.
 * getUnsynced collects those rows for upload. syncTags writes server rows back as synced inside
 * one transaction. Rows are keyed by sortId, while targetId holds the addTime of a TargetModel.
 */
package com.calsavik.calendartime.ui.target.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel
import java.util.UUID

class TargetSortDao :  BaseDao<TargetSortModel>() {
    /**
     * sortId is a text primary key, so a second insert with the same sortId conflicts with the
     * stored row.
     */
    override fun createTable(): String {
        return "create table if not exists tb_target_sort(" +
                "sortId text NOT NULL PRIMARY KEY," +
                "state integer," +
                "targetId integer," +
                "updateTime integer," +
                "sort integer)"
    }

    /**
     * 同步服务器标签
     */
    @Synchronized
    fun syncTags(tags: MutableList<TargetSortModel>): Boolean {
        // Becomes true once any server tag has been processed, whether or not its write succeeded.
        var result = false
        val cacheTags = query(TargetSortModel())
        val tagMap = mutableMapOf<String, TargetSortModel>()
        for (item in tags) {
            tagMap[item.sortId!!] = item
        }

        // 服务器数据较新的已有记录
        val updateTageList = mutableListOf<TargetSortModel>()
        // A server tag replaces a cached row only when it is not marked deleted and is strictly
        // newer. For example, server updateTime 2000 against cached 1500 is queued here and
        // removed from tags, so the second loop skips it.
        for (tag in cacheTags!!) {
            tagMap[tag.sortId]?.let { serverTag ->
                if (serverTag.deleteState != DeleteState.DELETE.value && serverTag.updateTime!! > tag.updateTime!!) {
                    updateTageList.add(serverTag)
                    tags.remove(serverTag)
                }
            }
        }
        // Each write catches its own exception, so one failing row does not roll back the others.
        db.beginTransaction()
        try {
            for (tag in updateTageList) {
                val where = TargetSortModel()
                where.sortId = tag.sortId
                tag.state = SyncState.SYNC.value
                tag.deleteState = DeleteState.DEFAULT.value
                try {
                    update(tag, where)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result = true
            }
            for (tag in tags) {
                // A deleteState of 1 removes the local row by sortId. Other tags are stored as
                // synced, but only when they carry a sort value.
                if (tag.deleteState == 1) {
                    val where = TargetSortModel()
                    where.sortId = tag.sortId
                    try {
                        delete(where)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    tag.state = SyncState.SYNC.value
                    tag.deleteState = DeleteState.DEFAULT.value
                    tag.state = SyncState.SYNC.value
                    if (tag.sort != null) {
                        try {
                            insert(tag)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                result = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return result

    }


    /**
     * Ids are joined straight into the IN list, so [3, 7] gives targetId in (3,7).
     */
    fun queryByTargetIds(targetIdList: List<Long>): List<TargetSortModel>? {
        val sql = "select * from tb_target_sort where targetId in (${targetIdList.joinToString(",")})"
        return query(sql)
    }

    fun getUnsynced(): MutableList<TargetSortModel> {
        val where = TargetSortModel()
        where.state = SyncState.NO_SYNC.value
        val entities = query(where)
        return entities ?: mutableListOf()
    }


    /**
     * 保存目标排序
     * @param sortTargetList MutableList<TargetModel>
     */
    fun saveTargetSort(sortTargetList: MutableList<TargetModel?>) {
        // The list index becomes the sort value even when entries are skipped, so [A, null, B]
        // stores sort 0 for A and 2 for B.
        for ((index, item) in sortTargetList.withIndex()) {
            var curSort: TargetSortModel? = null
            if (item?.addTime != null) {
                val whereSort = TargetSortModel()
                whereSort.targetId = item.addTime
                curSort = query(whereSort)?.firstOrNull()

                val sortModel = TargetSortModel().apply {
                    sort = index
                    updateTime = TimeUtils.getNowMillis()
                    state = SyncState.NO_SYNC.value
                }
                if (curSort != null) {
                    // An existing row is rewritten only when its position changed, which keeps
                    // unchanged targets out of the next upload.
                    if (curSort.sort != sortModel.sort) {
                        update(sortModel, whereSort)
                    }
                } else {
                    sortModel.targetId = item.addTime
                    // New rows get a random sortId because the table key is sortId, not targetId.
                    sortModel.sortId = UUID.randomUUID().toString()
                    insert(sortModel)
                }

            }
        }
    }

}
