/*
 * Keeps rows of tb_course_sub_del, each tying a sub entry to its course and term by their addTime
 * keys, with the same sync and soft-delete bookkeeping as CourseDao. Local saves and deletes stamp
 * the current time and NO_SYNC so getUnsyncedSubDeletes can hand them over for upload; deletes
 * only set delState. mergeRemote applies server rows inside one transaction. Where a row lacks its
 * term link, it borrows the link from the parent course through CourseDao.findCourse.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.logContent
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.utils.LoadingHelper

class CourseSubDelDao : BaseDao<CourseSubDeleteTable>(){
    override fun createTable(): String {
        return "create table if not exists tb_course_sub_del" +
                "(addTime text NOT NULL PRIMARY KEY,updateTime integer,state integer,delState integer" +
                ",courseTableAddTime text,termTableAddTime text,courseSubTableAddTime text" +
                ",delTag text)"
    }

    /**
     * Requires a course link, returning -1 otherwise. A blank addTime is replaced with a fresh one
     * and the row starts unsynced and live.
     */
    fun insertSubDelete(model: CourseSubDeleteTable): Long {
        if (model.courseTableAddTime.isNullOrEmpty()) {
            ZjzyApplication.context.logContent("课时删除插入失败， courseTableAddTime isNullOrEmpty")
            return -1
        }
        if (model.addTime.isNullOrEmpty()) model.addTime = LoadingHelper.newAddTime()
        model.updateTime = TimeUtils.getNowMillis()
        model.state = SyncState.NO_SYNC.value
        model.delState = DeleteState.DEFAULT.value
        return insert(model)
    }

    /**
     * Upsert by addTime like CourseDao.saveCourse: an existing row is overwritten as unsynced and
     * live after the same course-link check, and the update count is returned.
     */
    fun saveSubDelete(model: CourseSubDeleteTable): Long {
        if (model.addTime.isNullOrEmpty()) return insertSubDelete(model)
        val key = CourseSubDeleteTable(); key.addTime = model.addTime
        val exists = query(key)
        return if (exists.isEmpty()) insertSubDelete(model)
        else {
            if (model.courseTableAddTime.isNullOrEmpty()) {
                ZjzyApplication.context.logContent("课程删除插入失败， courseTableAddTime isNullOrEmpty")
                return -1
            }
            model.updateTime = TimeUtils.getNowMillis()
            model.state = SyncState.NO_SYNC.value
            model.delState = DeleteState.DEFAULT.value
            update(model, key).toLong()
        }
    }

    /**
     * Soft-deletes every row of the course, each updated by its own addTime so the course-wide
     * condition isn't used as the update key.
     */
    fun deleteSubsByCourse(courseAddTime: String) {
        val cond = CourseSubDeleteTable().apply { this.courseTableAddTime = courseAddTime }
        query(cond).forEach {
            val key = CourseSubDeleteTable(); key.addTime = it.addTime
            it.state = SyncState.NO_SYNC.value
            it.delState = DeleteState.DELETE.value
            it.updateTime = TimeUtils.getNowMillis()
            update(it, key)
        }
    }

    /**
     * Same as deleteSubsByCourse but selected by term link.
     */
    fun deleteSubsByTerm(termAddTime: String) {
        val cond = CourseSubDeleteTable().apply { this.termTableAddTime = termAddTime }
        query(cond).forEach {
            val key = CourseSubDeleteTable(); key.addTime = it.addTime
            it.state = SyncState.NO_SYNC.value
            it.delState = DeleteState.DELETE.value
            it.updateTime = TimeUtils.getNowMillis()
            update(it, key)
        }
    }

    /**
     * Only live rows of the term are returned.
     */
    fun queryByTerm(termId: String): List<CourseSubDeleteTable> {
        return query(CourseSubDeleteTable().apply {
            termTableAddTime = termId; delState = DeleteState.DEFAULT.value
        })
    }

    /** 合并远端“课时删除表”数据，返回是否有变化。 */
    fun mergeRemote(remotes: MutableList<CourseSubDeleteTable>): Boolean {
        // Unlike CourseDao.mergeRemote, any matched live remote leaves remotes, and only a newer
        // one, e.g. updateTime 2000 against local 1500, is applied. An older one is dropped, while
        // matched remotes with delState DELETE stay for the second pass.
        val local = query(CourseSubDeleteTable())
        val remoteMap = remotes.associateBy { it.addTime!! }
        val updateBackTableList = mutableListOf<CourseSubDeleteTable>()
        local.forEach { localData ->
            val remoteData = remoteMap[localData.addTime!!]
            remoteData?.let {
                if(it.delState != DeleteState.DELETE.value){
                    if(it.updateTime!! > localData.updateTime!!) updateBackTableList.add(it)
                    remotes.remove(it)
                }
            }

        }
        var hasRecord = false
        db.beginTransaction()
        try {
            updateBackTableList.forEach {
                val key = CourseSubDeleteTable()
                key.addTime = it.addTime
                it.state = SyncState.SYNC.value
                it.updateTime = TimeUtils.getNowMillis()
                it.delState = DeleteState.DEFAULT.value
                // findCourse skips soft-deleted courses, so a row whose course was deleted keeps
                // an empty term link; courseTableAddTime must be non-null here.
                if(it.termTableAddTime.isNullOrEmpty()){
                    val cos = DatabaseManager.getInstance().getDao(CourseDao::class.java,
                        CourseTable::class.java).findCourse(it.courseTableAddTime!!)
                    if(cos != null){
                        it.termTableAddTime = cos.termTableAddTime
                    }
                }
                try {
                    update(it, key)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hasRecord = true
            }
            remotes.forEach {
                // Remaining remotes with delState 1 are removed by key. Others get the term link
                // filled as above and are inserted only when they name a sub entry.
                if (it.delState == 1) {
                    val key = CourseSubDeleteTable()
                    key.addTime = it.addTime
                    try {
                        delete(key)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    it.state = SyncState.SYNC.value
                    it.updateTime = TimeUtils.getNowMillis()
                    it.delState = DeleteState.DEFAULT.value
                    if(it.termTableAddTime.isNullOrEmpty()){
                        val cos = DatabaseManager.getInstance().getDao(CourseDao::class.java,
                            CourseTable::class.java).findCourse(it.courseTableAddTime!!)
                        if(cos != null){
                            it.termTableAddTime = cos.termTableAddTime
                        }
                    }
                    if(!it.courseSubTableAddTime.isNullOrEmpty()){
                        try {
                            insert(it)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }
                // Counts as a change even when nothing was inserted, e.g. a remote with a blank
                // courseSubTableAddTime.
                hasRecord = true
            }
            // Inner catches keep one failing row from aborting the batch; an escaping exception
            // skips this call and the transaction is rolled back.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return hasRecord
    }

    /**
     * Includes soft-deleted rows, as only state is on the condition; these are the pending
     * uploads.
     */
    fun getUnsyncedSubDeletes(): List<CourseSubDeleteTable> {
        return query(CourseSubDeleteTable().apply { state = SyncState.NO_SYNC.value })
    }
}
