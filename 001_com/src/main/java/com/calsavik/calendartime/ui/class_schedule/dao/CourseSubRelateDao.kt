/*
 * Keeps the rows of tb_course_sub_related, which tie a course sub-table entry to a course table
 * with a teacher, a classroom and a tag, along with each row's sync and delete state. Rows are
 * keyed by the text addTime, and every lookup builds a CourseSubRelatedTable as the query
 * criteria. Local writes (saveOrUpdate, insertNew, markDeletedByCourseAddTime) stamp updateTime
 * and mark the row NO_SYNC, so findUnsynced returns them later. mergeRemote applies server rows,
 * marks them SYNC, and hard-deletes rows the server flags as deleted.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.logContent
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.utils.LoadingHelper

class CourseSubRelateDao : BaseDao<CourseSubRelatedTable>() {
    override fun createTable(): String {
        return "create table if not exists tb_course_sub_related(addTime text NOT NULL PRIMARY KEY,updateTime integer,state integer,delState integer," +
                "courseSubTableAddTime text,courseTableAddTime text,teacher text,classroom text,relatedTag text)"
    }

    /**
     * Deletion here is a soft mark: each matching row keeps its place with delState DELETE and
     * NO_SYNC, so findUnsynced still returns it. Each row is updated separately, keyed by its own
     * addTime.
     */
    fun markDeletedByCourseAddTime(courseAddTime: String) {
        val criteria = CourseSubRelatedTable().apply { courseTableAddTime = courseAddTime }
        val list = query(criteria)
        list.forEach { rel ->
            val where = CourseSubRelatedTable().apply { addTime = rel.addTime }
            rel.state = SyncState.NO_SYNC.value
            rel.delState = DeleteState.DELETE.value
            rel.updateTime = TimeUtils.getNowMillis()
            update(rel, where)
        }
    }

    /**
     * Soft-deleted rows are filtered out by delState DEFAULT. If several rows share the tag, the
     * first one query returns is used, and null comes back when none match.
     */
    fun findByRelatedTag(relatedTag: String): CourseSubRelatedTable? {
        val where = CourseSubRelatedTable().apply {
            this.relatedTag = relatedTag
            delState = DeleteState.DEFAULT.value
        }
        val list = query(where)
        return if (list.isNotEmpty()) list.first() else null
    }

    /**
     * Returns -1 on failure, the insert result for new rows, or update's count as a Long for
     * existing rows. Updating also resets delState to DEFAULT, so saving a soft-deleted row
     * restores it.
     */
    fun saveOrUpdate(model: CourseSubRelatedTable): Long {
        var `return` : Long = -1
        if (model.addTime.isNullOrEmpty()) {
            `return` = insertNew(model)
        } else {
            val `where` = CourseSubRelatedTable()
            where.addTime = model.addTime
            val list = query(where)
            // An addTime that is not yet stored is inserted under that same key, because insertNew
            // only generates an addTime when it is empty.
            if (list.isEmpty()) {
                `return` = insertNew(model)
            } else {
                if (!model.courseSubTableAddTime.isNullOrEmpty()) {
                    model.updateTime = TimeUtils.getNowMillis()
                    model.state = SyncState.NO_SYNC.value
                    model.delState = DeleteState.DEFAULT.value
                    `return` = update(model, where).toLong()
                } else {
                    `return` = -1
                    ZjzyApplication.getContext().logContent("课时相关插入失败， courseSubTableAddTime isNullOrEmpty")
                }
            }
        }

        return `return`
    }


    /**
     * Mutates the model: a missing addTime is generated here, so the caller sees the new key.
     * Without courseSubTableAddTime the row is logged and rejected with -1.
     */
    fun insertNew(model: CourseSubRelatedTable): Long {
        var `return` : Long = -1
        if (!model.courseSubTableAddTime.isNullOrEmpty()) {
            if (model.addTime.isNullOrEmpty()) {
                model.addTime = LoadingHelper.generateAddTime()
            }
            model.updateTime = TimeUtils.getNowMillis()
            model.state = SyncState.NO_SYNC.value
            model.delState = DeleteState.DEFAULT.value
            `return` = insert(model).toLong()
        } else {
            `return` = -1
            ZjzyApplication.getContext().logContent("课时相关插入失败， courseSubTableAddTime isNullOrEmpty")
        }
        return `return`
    }

    // Remote rows newer than the local ones are updated in place; the remaining remote rows are inserted or deleted.
    fun mergeRemote(remotes: MutableList<CourseSubRelatedTable>): Boolean {
        var `return` = false
        val local = query(CourseSubRelatedTable())
        // For duplicate remote addTimes, the last one wins in the map. A null addTime on any
        // remote or local row throws here or at the local lookup below.
        val remoteMap = remotes.associateBy { it.addTime!! }.toMutableMap()
        val deProtectList = ArrayList<CourseSubRelatedTable>()
        local.forEach {
            val item = remoteMap[it.addTime!!]
            // Example: local updateTime 100, remote 200, remote not deleted. The remote goes to
            // deProtectList and leaves remotes, so it is not inserted again. Older, equal or
            // deleted remotes stay in remotes.
            if (item != null && (item.delState == null || item.delState != DeleteState.DELETE.value)
                && item.updateTime!! > it.updateTime!!
            ) {
                deProtectList.add(item)
                remotes.remove(item)
            }
        }
        val db = db
        // Exceptions on a single row are caught inside the loops, so one bad row does not stop the
        // batch from committing.
        db.beginTransaction()
        try {
            deProtectList.forEach { model ->
                `return` = true
                val where = CourseSubRelatedTable()
                where.addTime = model.addTime
                // Synced rows get the local time, not the remote updateTime.
                model.state = SyncState.SYNC.value
                model.updateTime = TimeUtils.getNowMillis()
                model.delState = DeleteState.DEFAULT.value
                try {
                    update(model, where)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            remotes.forEach { model ->
                `return` = true
                // A literal 1 marks a remote deletion, and the row is removed for good instead of
                // being soft-marked.
                if (model.delState != null && model.delState == 1) {
                    val where = CourseSubRelatedTable()
                    where.addTime = model.addTime
                    try {
                        delete(where)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    model.state = SyncState.SYNC.value
                    model.updateTime = TimeUtils.getNowMillis()
                    model.delState = DeleteState.DEFAULT.value
                    // Remote rows without courseSubTableAddTime are skipped without any log.
                    if (!model.courseSubTableAddTime.isNullOrEmpty()) {
                        try {
                            insert(model)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        // True whenever any remote row was processed, even if every write failed.
        return `return`
    }

    fun findUnsynced(): List<CourseSubRelatedTable> {
        val where = CourseSubRelatedTable()
        where.state = SyncState.NO_SYNC.value
        // delState is not filtered, so pending soft deletions are included.
        return query(where)
    }
}
