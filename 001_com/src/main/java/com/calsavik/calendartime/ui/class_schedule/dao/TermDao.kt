/*
 * Stores and maintains timetable terms in the tb_term table, keyed by the text column addTime, and
 * copies a term together with its courses and course sub-rows. Reads pass each row through
 * correctTimesFromTz, and writes pass it through correctTimesToTz, so beginDate and createTime are
 * handled in the local zone in memory and in the term's own zone when stored. At most one
 * available term is meant to carry the TOP termTop value: inserts call fixTopTerms first, and
 * setTopTerm and getTopTerm clear the flag on the others. Deletion is soft, and mergeRemote
 * reconciles local rows with a server list inside one transaction.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppSettings
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TermTop
import com.calsavik.calendartime.TermType
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * DAO for TermTable rows; every lookup by key builds a TermTable holding only addTime and passes
 * it to the BaseDao query, update or delete calls as the where object.
 */
class TermDao : BaseDao<TermTable>() {

    /**
     * Upserts by addTime. A new term gets defaults and becomes the top term, while an existing row
     * is overwritten with a fresh updateTime but keeps whatever state and delState the model
     * carries.
     */
    fun saveTerm(model: TermTable): Long {
        val where = TermTable().apply { addTime = model.addTime }
        val find = query(where)?.onEach {
            it.correctTimesFromTz()
        }?.toList() ?: arrayListOf()
        return if (find.isEmpty()) {
            // Clears every current top term before the insert, so the new row is left as the only
            // one with TOP.
            fixTopTerms()
            val term = model.apply {
                // The defaults apply only to missing fields: a term with no beginDate takes the
                // second value of AppSettings.getDefaultTermDates(), 12 classes and 22 weeks.
                if (addTime.isNullOrEmpty()) addTime = LoadingHelper.newAddTime()
                if (classNum == null) classNum = 12
                if (weeks == null) weeks = 22
                if (beginDate == null) {
                    beginDate = AppSettings.getDefaultTermDates().second
                }
                termTop = TermTop.TOP.value
            }
            Analytics.onEvent("addSchoolTimetable", term.title ?: "")
            // The in-memory times are converted to the term's zone just before the write; the
            // model object itself is changed by this.
            term.correctTimesToTz()
            insert(term).toLong()
        } else {
            model.apply {
                updateTime = TimeUtils.getNowMillis()
                correctTimesToTz()
            }
            update(model, where).toLong()
        }
    }

    /**
     * 新建课表 插入数据库
     */
    fun insertTerm(model: TermTable): Long {
        // Unlike saveTerm, this path always inserts and also resets sync fields, so the row is
        // marked unsynced and not deleted, with skipHolidays set to 1.
        fixTopTerms()
        val term = model.apply {
            if (addTime.isNullOrEmpty()) addTime = LoadingHelper.newAddTime()
            if (classNum == null) classNum = 12
            if (weeks == null) weeks = 22
            if (beginDate == null) {
                beginDate = AppSettings.getDefaultTermDates().second
            }
            termTop = TermTop.TOP.value
            updateTime = TimeUtils.getNowMillis()
            state = SyncState.NO_SYNC.value
            delState = DeleteState.DEFAULT.value
            skipHolidays = 1
        }
        Analytics.onEvent("addSchoolTimetable", term.title ?: "")
        term.correctTimesToTz()
        return insert(term).toLong()
    }

    /**
     * 远程、本地 数据对比合并
     * @param remotes MutableList<TermTable> 远程课程表
     * @return Boolean 本地、远程对比有差异返回true
     */
    fun mergeRemote(remotes: MutableList<TermTable>): Boolean {
        // Decides what to apply from the server. For a remote term that matches a local addTime,
        // is not deleted and has a larger updateTime, the local row is updated. Other remote
        // entries either delete the local row, when their delState is 1, or are inserted. Example:
        // remote updateTime 500 against local 300 puts the remote copy in the update list, while
        // 300 against 500 leaves it in remotes.
        val hasDifferent: Boolean// 课程表有不同的地方
        val local = query(TermTable()) // 全部本地课程表
        val map: MutableMap<String, TermTable> = mutableMapOf()
        remotes.forEach {
            // Builds the lookup by addTime; a later remote entry with the same addTime replaces
            // the earlier one in the map.
            map[it.addTime!!] = it
        }
        val updateServerTermList = arrayListOf<TermTable>()// 服务器上更新了的
        local!!.forEach { localTerm ->
            map[localTerm.addTime!!]?.let {
                if (it.delState != DeleteState.DELETE.value && it.updateTime!! > localTerm.updateTime!!){
                    updateServerTermList.add(it)
                    // Removing it from remotes keeps the update list and the second loop from both
                    // handling the same term; the caller's list is changed.
                    remotes.remove(it)//排除服务器上更新了的
                }
            }
        }
        // Computed before any write, so the result reports a difference even if the writes below
        // fail and are only logged.
        hasDifferent = updateServerTermList.isNotEmpty() || remotes.isNotEmpty()
        // The updates, deletes and inserts share one transaction, which commits only if
        // setTransactionSuccessful is reached.
        db.beginTransaction()
        try {
            //服务器更新了的
            updateServerTermList.forEach {
                val where = TermTable().apply { addTime = it.addTime }
                it.state = SyncState.SYNC.value
                it.updateTime = TimeUtils.getNowMillis()
                it.delState = DeleteState.DEFAULT.value
                // Each write has its own catch, so one failing row is logged and skipped without
                // abandoning the transaction.
                try {
                    update(it, where)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            remotes.forEach {
                if (it.delState == 1) {
                    //服务器删除了的
                    try {
                        delete(TermTable().apply { addTime = it.addTime })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    //新的课表 插入本地
                    it.state = SyncState.SYNC.value
                    it.updateTime = TimeUtils.getNowMillis()
                    it.delState = DeleteState.DEFAULT.value
                    // A remote term with no title is skipped and not inserted.
                    if (it.title.isNullOrEmpty()) return@forEach
                    try {
                        insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }

        return hasDifferent
    }

    /**
     * 查询后按课表时区和本地时区修正时间
     */
    fun TermTable.correctTimesFromTz() {
        // A term whose timeZoneName is null or blank is treated as being in the device zone, and
        // that zone is saved back into timeZoneName.
        val localTimeZone = TimeUtils.getTimeZoneId()
        var termTimeZone = timeZoneName ?: TimeUtils.getTimeZoneId()
        if (termTimeZone.isBlank()) {
            termTimeZone = TimeUtils.getTimeZoneId()
        }
        // Converts from the term's zone to the local zone; correctTimesToTz passes the same two
        // zones in the opposite order.
        beginDate = ScheduleModel.timeCorrect(beginDate, termTimeZone, localTimeZone)
        createTime = ScheduleModel.timeCorrect(createTime, termTimeZone, localTimeZone)
        timeZoneName = termTimeZone
    }

    /**
     * Returns raw rows without time-zone correction, matching only state equal to NO_SYNC.
     */
    fun getNoSyncTerms(): List<TermTable> {
        val item = TermTable().apply {
            state = SyncState.NO_SYNC.value
        }
        return query(item)!!
    }

    /**
     * Soft delete: the row stays, marked DELETE and NO_SYNC, so the next sync can report it. A
     * missing addTime does nothing.
     */
    fun deleteTerm(addTime: String) {
        val where = TermTable().apply{this.addTime = addTime}
        val local = query(where)?.onEach {
            it.correctTimesFromTz()
        }?.toList() ?: arrayListOf()
        if (local.isEmpty()) return
        val curTerm = local.first()
        curTerm.apply {
            updateTime = TimeUtils.getNowMillis()
            delState = DeleteState.DELETE.value
            state = SyncState.NO_SYNC.value
            // Undoes the read-side conversion applied above before the row is written back.
            correctTimesToTz()
        }
        update(curTerm, where)
    }

    fun getAvailableTerms(): List<TermTable> {
        // Only rows whose delState is DEFAULT or ACCEPT count as available; other terms, such as
        // soft-deleted ones, are left out.
        val sql = "select * from tb_term where delState = ${DeleteState.DEFAULT.value} or delState = ${DeleteState.ACCEPT.value}"
        return query(sql)?.onEach {
            it.correctTimesFromTz()
        }?.toList() ?: arrayListOf()
    }

    /**
     * Returns the top term and repairs the flag on the way. With several TOP rows, the newest by
     * createTime wins and the others are cleared. With none, the available term with the largest
     * createTime is promoted.
     */
    fun getTopTerm(): TermTable? {
        val terms = getAvailableTerms()
        // Sorting newest first means first() is the most recently created among the terms flagged
        // TOP.
        val r = terms.sortedWith(CreateTimeDescComparator()).filter { it.termTop == 1 }
        if (r.isNotEmpty()) {
            // setTopTerm rewrites the chosen term too, so it also resets that term to unsynced.
            if (r.size > 1)
                setTopTerm(r.first().addTime!!)
            return r.firstOrNull()
        }
        // Ordered ascending by createTime, so last() below is the newest available term.
        val terms1 = query("select * from tb_term where (delState = ${DeleteState.DEFAULT.value} or delState = ${DeleteState.ACCEPT.value}) order by createTime")?.onEach {
            it.correctTimesFromTz()
        }?.toList() ?: arrayListOf()
        if (terms1.isNotEmpty()) {
            setTopTerm(terms1.last().addTime!!)
        }
        return terms1.lastOrNull()
    }

    /**
     * 根据addTime找到对应的课表
     */
    fun findTerm(addTime:String?): TermTable? {
        val sql = TermTable().apply {
            this.addTime = addTime
        }
        // Double quotes inside addTime are doubled so the value stays inside the quoted SQL
        // literal.
        val safeAddTime = addTime?.replace("\"", "\"\"")
        val sql1 = """
            select * from tb_term where addTime = "$safeAddTime"  and (delState = ${DeleteState.DEFAULT.value} or delState = ${DeleteState.ACCEPT.value})
        """.trimIndent()
        // If several rows match, the last one returned is used; soft-deleted terms are never
        // found.
        return (query(sql1)?.onEach {
            it.correctTimesFromTz()
        }?.toList() ?: arrayListOf()).lastOrNull()
    }

    /**
     * 写入前按本地时区和课表时区修正时间
     */
    fun TermTable.correctTimesToTz() {
        // Mirror of correctTimesFromTz: converts from the local zone to the term's zone and
        // records the zone used.
        val localTimeZone = TimeUtils.getTimeZoneId()
        var termTimeZone = timeZoneName ?: TimeUtils.getTimeZoneId()
        if (termTimeZone.isBlank()) {
            termTimeZone = TimeUtils.getTimeZoneId()
        }
        beginDate = ScheduleModel.timeCorrect(beginDate, localTimeZone, termTimeZone)
        createTime = ScheduleModel.timeCorrect(createTime, localTimeZone, termTimeZone)
        timeZoneName = termTimeZone
    }

    /**
     * Makes addTime the only TOP term among available terms. Each row it changes, including the
     * chosen one, is reset to DEFAULT, NO_SYNC and a new updateTime so the change is synced.
     */
    fun setTopTerm(addTime: String) {
        val item = TermTable().apply {
            this.addTime = addTime
        }
        // Rows come back already converted by getAvailableTerms, so each one is converted back
        // before its update.
        getAvailableTerms().forEach { term ->
            if (term.addTime==addTime){
                term.termTop = TermTop.TOP.value
                term.apply {
                    updateTime = TimeUtils.getNowMillis()
                    delState = DeleteState.DEFAULT.value
                    state = SyncState.NO_SYNC.value
                    correctTimesToTz()
                }
                update(term,TermTable().apply { this.addTime = addTime })
            }else{
                // Other terms are rewritten only if they were flagged TOP; untouched rows keep
                // their sync state.
                if(term.termTop==TermTop.TOP.value) {
                    term.termTop = TermTop.NO_TOP.value
                    term.apply {
                        updateTime = TimeUtils.getNowMillis()
                        delState = DeleteState.DEFAULT.value
                        state = SyncState.NO_SYNC.value
                        correctTimesToTz()
                    }
                    update(term,TermTable().apply { this.addTime = term.addTime })
                }
            }
        }
    }
    /**
     * 设置置顶课程表
     * 不修改同步状态和删除状态
     */
    fun setTopTermKeepState(addTime: String) {
        // Same top-flag pass as setTopTerm, but only termTop and updateTime change; state and
        // delState keep their stored values.
        val item = TermTable().apply {
            this.addTime = addTime
        }
        getAvailableTerms().forEach { term ->
            if (term.addTime==addTime){
                term.termTop = TermTop.TOP.value
                term.apply {
                    updateTime = TimeUtils.getNowMillis()
                    correctTimesToTz()
                }
                update(term,TermTable().apply { this.addTime = addTime })
            }else{
                if(term.termTop==TermTop.TOP.value) {
                    term.termTop = TermTop.NO_TOP.value
                    term.apply {
                        updateTime = TimeUtils.getNowMillis()
                        correctTimesToTz()
                    }
                    update(term,TermTable().apply { this.addTime = term.addTime })
                }
            }
        }
    }


    /**
     * 取消所有置顶课程表的置顶
     * addTime和本地时区无关不用转时区
     */
    fun fixTopTerms() {
        (query("select * from tb_term where termTop = ${TermTop.TOP.value}  and (delState = ${DeleteState.DEFAULT.value} or delState = ${DeleteState.ACCEPT.value})")?.onEach{
            // Every row is converted on read and then converted back in the loop below before its
            // update, so its stored times go through the same round trip as other read and write
            // paths.
            it.correctTimesFromTz()
        }?.toList() ?: arrayListOf())
            .forEach {
                // Also resets each cleared term to DEFAULT and NO_SYNC so the unflagging is pushed
                // on the next sync.
                it.apply {
                    updateTime = TimeUtils.getNowMillis()
                    termTop = TermTop.NO_TOP.value
                    delState = DeleteState.DEFAULT.value
                    state = SyncState.NO_SYNC.value
                    correctTimesToTz()
                }
                update(it, TermTable().apply { this.addTime = it.addTime })
            }
    }



    /**
     * addTime is the primary key, which is why every lookup and update in this class matches on
     * it.
     */
    override fun createTable(): String {
        return "create table if not exists tb_term" +
                "(addTime text NOT NULL PRIMARY KEY," +
                "state integer," +
                "updateTime integer," +
                "delState integer," +
                "title text," +
                "termTag integer," +
                "beginDate integer," +
                "weeks integer," +
                "classNum integer," +
                "createTime integer," +
                "timerule text," +
                "times text," +
                "skipHolidays integer," +
                "timeZoneName text," +
                "termTop integer)"
    }

    /**
     * Copies an available term as the next term in sequence under a new addTime, then copies its
     * courses and their sub-rows, relinking them to the new keys. An unknown addTime, or a deep
     * copy that returns null, leaves the database unchanged.
     */
    fun copyTerm(lastTermAddTime: String) {
        val table = findTerm(lastTermAddTime) ?: return
        val newTable = DimenUtils.deepCopy(table) ?: return
        val newAddTime = LoadingHelper.newAddTime()
        newTable.apply {
            this.addTime = newAddTime
            // The copy starts on the default term date, not on the source term's beginDate.
            beginDate = AppSettings.getDefaultTermDates().second
        }
        // The copy gets a new createTime, so it sorts as the newest term.
        newTable.apply {
            createTime = System.currentTimeMillis()
        }
        // The next termTag is chosen from the source tag. Tags with no TermType match, CUSTOM and
        // GRADUATE_3_1 get termTag 1000 and the old title with "_1" added. The four stage-ending
        // tags jump to the first term of the next stage, and every other tag tries code + 1.
        val newTermTag = TermType.values().find { it.code == table.termTag }
        if (newTermTag==null||newTermTag == TermType.CUSTOM||newTermTag == TermType.GRADUATE_3_1){
            newTable.apply {
                termTag = 1000
                title = "${table.title}_1"
            }
        }else{
            when(newTermTag){
                TermType.PRIMARY_6_1->{
                    newTable.apply {
                        title = TermType.JUNIOR_1_0.title
                        termTag = TermType.JUNIOR_1_0.code
                    }
                }
                TermType.JUNIOR_3_1->{
                    newTable.apply {
                        title = TermType.SENIOR_1_0.title
                        termTag = TermType.SENIOR_1_0.code
                    }
                }
                TermType.SENIOR_3_1->{
                    newTable.apply {
                        title = TermType.COLLEGE_1_0.title
                        termTag = TermType.COLLEGE_1_0.code
                    }
                }
                TermType.COLLEGE_4_1->{
                    newTable.apply {
                        title = TermType.GRADUATE_1_0.title
                        termTag = TermType.GRADUATE_1_0.code
                    }
                }
                else->{
                    // If no TermType has code + 1, the copy keeps the source title and termTag.
                    val newNewTermTag = table.termTag!!+1
                    newNewTermTag.let {
                        val nameList = TermType.values().find { termType ->
                            termType.code == newNewTermTag
                        }
                        if (nameList!=null){
                            newTable.apply {
                                title = nameList.title
                                termTag = nameList.code
                            }
                        }
                    }
                }
            }
        }

        // saveTermRecord inserts here, because the new addTime matches no row; courses are copied
        // only when that save reports at least 1.
        if (saveTermRecord(newTable) >= 1) {//保存
            //复制课
            DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).queryByTerm(table.addTime!!).forEach {
                val newNewAddTime = LoadingHelper.newAddTime()
                // Each course copy gets its own new addTime and points at the new term; its
                // sub-rows are copied only if saving the course returns more than 0.
                val newCourseTable = DimenUtils.deepCopy(it)!!
                newCourseTable.apply {
                    this.addTime = newNewAddTime
                    this.termTableAddTime = newAddTime
                }
                if (DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).saveCourse(newCourseTable) > 0) {
                    DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).findByCourseTableAddTime(it.addTime!!).forEach { courseSubTable ->
                        val newCourseSubTable = DimenUtils.deepCopy(courseSubTable)!!
                        newCourseSubTable.apply {
                            // The sub-row's addTime is cleared and it is relinked to both the new
                            // course and the new term.
                            this.addTime = null
                            this.courseTableAddTime = newNewAddTime
                            this.termTableAddTime = newAddTime
                        }
                        DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).saveCourseSubResetRelated(newCourseSubTable)
                    }
                }
            }
        }

    }

    /**
     * Orders terms by createTime, newest first; a null createTime counts as 0, so such terms sort
     * last. Example: createTime 100 against 200 compares (200, 100), which is positive, so the
     * term created at 200 comes first.
     */
    class CreateTimeDescComparator : Comparator<TermTable> {
        override fun compare(a: TermTable, b: TermTable): Int {
            return compareValues(b.createTime ?: 0L, a.createTime ?: 0L)
        }
    }

    /**
     * 如果已经存在，就进行更新
     */
    fun saveTermRecord(model: TermTable): Long {
        // With an addTime this behaves as an upsert. The update path, unlike saveTerm, also marks
        // the row unsynced and not deleted.
        if (!model.addTime.isNullOrEmpty()) {
            val where = TermTable().apply { this.addTime = model.addTime }
            val find = query(where)?.onEach {
                it.correctTimesFromTz()
            }?.toList() ?: arrayListOf()
            return if (find.isEmpty()) {
                insertTerm(model)
            } else {
                model.apply {
                    updateTime = TimeUtils.getNowMillis()
                    state = SyncState.NO_SYNC.value
                    delState = DeleteState.DEFAULT.value
                    correctTimesToTz()
                }
                update(model, where).toLong()
            }
        }

        // Reached only when addTime is null or empty; insertTerm then generates a new one. This
        // path logs its own analytics event in addition to the one in insertTerm.
        Analytics.onEvent("Course_AddTimetable", "课程表-创建课程表")
        return insertTerm(model)
    }
}
