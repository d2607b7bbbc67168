/*
 * Keeps course rows in tb_course keyed by addTime, each with a sync state and a soft-delete flag.
 * Local writes stamp updateTime with the current time and set NO_SYNC so getUnsyncedCourses can
 * collect them for upload. Deletions only flip delState and cascade to sub rows through
 * CourseSubDao. mergeRemote folds server rows in as SYNC inside one transaction, and buildFullTerm
 * assembles a term's live courses and subs into a FullTermModel.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.logContent
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.FullTermModel
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.utils.LoadingHelper

class CourseDao :BaseDao<CourseTable>(){
    override fun createTable(): String {
        return "create table if not exists tb_course" +
                "(addTime text NOT NULL PRIMARY KEY,updateTime integer,state integer,delState integer" +
                ",title text,monthBackground text,termTableAddTime text)"
    }
    /**
     * Returns -1 without writing when the term link is missing. Otherwise it fills a blank addTime
     * and resets the row to unsynced and not deleted.
     */
    fun insertCourse(model:CourseTable):Long{
        if(model.termTableAddTime.isNullOrEmpty()){
            ZjzyApplication.context.logContent("课程插入失败， termTableAddTime isNullOrEmpty")
            return -1
        }
        if(model.addTime.isNullOrEmpty()){
            model.addTime = LoadingHelper.newAddTime()
        }
        model.updateTime = TimeUtils.getNowMillis()
        model.state = SyncState.NO_SYNC.value
        model.delState = DeleteState.DEFAULT.value
        return insert(model)
    }

    /**
     * Upsert by addTime: a blank or unknown key goes to insertCourse. An existing row, even a
     * soft-deleted one since the lookup ignores delState, is overwritten as unsynced and live, and
     * the update count is returned.
     */
    fun saveCourse(model: CourseTable):Long{
        if(model.addTime.isNullOrEmpty()){
            return insertCourse(model)
        }
        val course = CourseTable()
        course.addTime = model.addTime
        val queryList = query(course)
        return if (queryList.isEmpty()){
            insertCourse(model)
        }else{
            if(model.termTableAddTime.isNullOrEmpty()){
                ZjzyApplication.context.logContent("课程插入失败， termTableAddTime isNullOrEmpty")
                return -1
            }
            model.updateTime = TimeUtils.getNowMillis()
            model.state = SyncState.NO_SYNC.value
            model.delState = DeleteState.DEFAULT.value
            update(model, course).toLong()
        }
    }

    /**
     * Returns null for unknown and for soft-deleted courses alike.
     */
    fun findCourse(addTime: String): CourseTable? {
        val condition = CourseTable()
        condition.addTime = addTime
        condition.delState = DeleteState.DEFAULT.value
        return query(condition).firstOrNull()
    }

    fun queryByTerm(termAddTime: String): List<CourseTable> {
        val condition = CourseTable()
        condition.termTableAddTime = termAddTime
        condition.delState = DeleteState.DEFAULT.value
        return query(condition)
    }

    /**
     * Matches courses of the term whatever their delState and keys each update by the row's own
     * addTime so only that row changes, then marks its subs deleted.
     */
    fun deleteCoursesByTerm(termAddTime: String) {
        val cond = CourseTable()
        cond.termTableAddTime = termAddTime
        val courses = query(cond)
        for (c in courses) {
            val key = CourseTable()
            key.addTime = c.addTime
            c.state = SyncState.NO_SYNC.value
            c.delState = DeleteState.DELETE.value
            c.updateTime = TimeUtils.getNowMillis()
            update(c, key)
            c.addTime?.let {
                DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
                    .markCourseSubsDeletedByCourse(it)
            }
        }
    }

    /**
     * Keeps the row but marks it deleted and unsynced, so the deletion can still be uploaded.
     */
    fun deleteCourse(courseAddTime: String) {
        val cond = CourseTable()
        cond.addTime = courseAddTime
        val list = query(cond) ?: return
        for (c in list) {
            c.state = SyncState.NO_SYNC.value
            c.delState = DeleteState.DELETE.value
            c.updateTime = TimeUtils.getNowMillis()
            update(c, cond)
            DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
                .markCourseSubsDeletedByCourse(courseAddTime)
        }
    }

    /**
     * 将远端课程表合并到本地，返回是否发生了变化。
     */
    fun mergeRemote(remotes: MutableList<CourseTable>):Boolean{
        // Remote rows match local ones by addTime, which must be non-null on both sides. A live
        // remote that is newer, e.g. remote updateTime 2000 against local 1500, moves from remotes
        // to the update list, while an older one such as 1000 stays in remotes for the second
        // pass.
        val local = query(CourseTable())
        val remoteMap = remotes.associateBy { it.addTime!! }
        val updateBackTableList = mutableListOf<CourseTable>()
        local.forEach { localData ->
            val remoteData = remoteMap[localData.addTime!!]
            remoteData?.let {
                if(it.delState != DeleteState.DELETE.value && it.updateTime!! > localData.updateTime!!){
                    updateBackTableList.add(it)
                    remotes.remove(it)
                }
            }
        }
        var hasRecord = false
        // Per-row failures are caught inside so one bad row doesn't stop the batch; only an
        // exception escaping them skips setTransactionSuccessful and rolls everything back.
        db.beginTransaction()
        try {
            updateBackTableList.forEach {
                val key = CourseTable()
                key.addTime = it.addTime
                it.state = SyncState.SYNC.value
                it.updateTime = TimeUtils.getNowMillis()
                it.delState = DeleteState.DEFAULT.value
                try {
                    update(it, key)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hasRecord = true
            }
            remotes.forEach {
                // Remaining remotes with delState 1 are removed locally by key, not soft-deleted;
                // the rest are inserted as synced only when they carry a term link.
                if (it.delState == 1) {
                    val key = CourseTable()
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
                    if(!it.termTableAddTime.isNullOrEmpty())
                        try {
                            insert(it)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                }
                // Set for every remaining remote whether or not a write took effect.
                hasRecord = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return hasRecord
    }

    /**
     * Soft-deleted rows are included because only state is set on the condition.
     */
    fun getUnsyncedCourses(): List<CourseTable> {
        val cond = CourseTable()
        cond.state = SyncState.NO_SYNC.value
        return query(cond)
    }

    /**
     * Deleted courses are left out via queryByTerm, and the term's sub rows are fetched once and
     * grouped by course key rather than queried per course.
     */
    fun buildFullTerm(term: TermTable?): FullTermModel? {
        if (term == null) return null
        val courses = queryByTerm(term.addTime!!)
        val subDao = DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java)
        val subsAll = subDao.findByTermAddTime(term.addTime!!)
        val subsByCourse = subsAll.groupBy { it.courseTableAddTime }
        val courseList = mutableListOf<FullTermModel.Course>()
        val full = FullTermModel()
        full.termTitle = term.title.orEmpty()
        full.termTag = term.termTag
        full.addTime = term.addTime
        full.createTime = term.createTime
        full.termTimes = term.termTimes
        courses.forEach { c ->
            val course = full.Course()
            course.addTime = c.addTime
            course.monthBackground = c.monthBackground
            course.termTableAddTime = c.termTableAddTime
            course.updateTime = c.updateTime
            course.title = c.title


            // A course with no sub rows gets null subs, not an empty list.
            val examsByCourse = subsByCourse.filter { it.key == c.addTime }
            course.subs = if (examsByCourse.isNotEmpty()) {
                examsByCourse[c.addTime] as? MutableList<CourseSubTable>
            } else {
                null
            }
            courseList.add(course)

        }
        full.courses = courseList
        return full
    }
}
