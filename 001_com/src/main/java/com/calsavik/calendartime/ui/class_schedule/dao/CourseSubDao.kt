/*
 * Stores course sessions ("subs") in tb_course_sub and turns them into per-day class reminders and
 * alarms. getCourseRemindsByDate finds the top term, checks that the date falls inside it and
 * works out the week of term. It then hands a FullTermModel to collectCourseReminders, which
 * filters each sub by weekday and week pattern; appendCourseReminder builds the bean, applies
 * per-week overrides from CourseSubRelateDao and drops occurrences listed in the delete table.
 * refreshCourseAlarms and scheduleCourseReminders collect seven days of these beans and register
 * alarms through AlarmDao. Save, mark-deleted and merge methods use state as a sync flag (NO_SYNC
 * after local edits, SYNC after merging) and delState as a soft-delete flag, with addTime as the
 * key.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayStudyTypeEnum
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.CourseManager
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.logContent
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.FullTermModel
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.utils.LoadingHelper
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Each lookup here passes a CourseSubTable with only the key fields set as the filter for BaseDao
 * query, update and delete.
 */
class CourseSubDao:BaseDao<CourseSubTable>() {

    override fun createTable(): String {
        // addTime is the primary key, so the save methods query by it first and choose update over
        // insert. dayBeginNode and dayEndNode are 1-based indexes into the term's time slots, and
        // theWeek holds weekday digits that are matched by substring.
        return ("create table if not exists tb_course_sub("
                +"addTime text NOT NULL PRIMARY KEY,"
                +"updateTime integer,"
                +"state integer,"
                +"delState integer,"
                +"courseTableAddTime text,"
                +"termTableAddTime text,"
                +"theWeek text,"
                +"dayBeginNode integer,"
                +"dayEndNode integer,"
                +"dayStudyType integer,"
                +"customStudyStr text,"
                +"teacher text,"
                +"classroom text,"
                +"createTime integer"
                +")")
    }

    /**根据日期获取课程提醒列表*/
    fun getCourseRemindsByDate(dateTimeTs: Long): List<CourseRemindBean> {
        // Only the top term is considered; with no term every date yields an empty list.
        val tableTerm = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).getTopTerm()
        if (tableTerm == null) {
            return mutableListOf()
        }
        val today = tableTerm.skipHolidays
        // A null skipHolidays is treated the same as 1, so holiday dates return nothing unless the
        // term sets another value.
        if (today == null || today == 1) {
            if (TimeUtils.isHoliday(dateTimeTs)) {
                return mutableListOf()
            }
        }

        val startDayOfWeek1 = DateTime(dateTimeTs).withDayOfWeek(1)
        // Monday of the date's week at midnight, converted to seconds to match the second-based
        // week starts below.
        val beginTime = startDayOfWeek1.withTimeAtStartOfDay().millis / 1000
        if (tableTerm.beginDate == null || tableTerm.weeks == null) {
            return mutableListOf()
        }
        val ws = CourseManager.INSTANCE.buildWeekStartMillis(tableTerm.beginDate!!)
        // Adding three days moves the end point to midweek. As an example, a date in the term's
        // first week gives 0 whole weeks and curWeeks 1, and a date in the next week gives
        // curWeeks 2.
        val curDate = DateTime(beginTime * 1000, DateTimeZone.getDefault()).plusDays(3)
        val curWeeks = DateUtils.weeksBetween(Date(ws[0] * 1000), curDate.toDate()) + 1
        // Monday at midnight of the week containing beginDate; adding the term's weeks and
        // subtracting one second gives the last second of the final Sunday.
        val theoreticalStartDate = DateTime(tableTerm.beginDate!!).withMillisOfDay(0).withDayOfWeek(1)
        // 学期理论结束时间
        val theoreticalStartTimestamp = theoreticalStartDate.plusWeeks(tableTerm.weeks!!).millis - 1000

        // The real start is midnight of beginDate itself, so days earlier in the first week (e.g.
        // Monday and Tuesday when the term begins on Wednesday) get no reminders.
        val realTermStartTime = TimeUtils.startOfDayMillis(tableTerm.beginDate ?: 0L)

        // 只处理学期内的日期
        if (dateTimeTs <= theoreticalStartTimestamp && dateTimeTs >= realTermStartTime) {
            val fullTermModel =
                DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java).buildFullTerm(tableTerm)
            if (fullTermModel != null) {
                val cList = collectCourseReminders(curWeeks, dateTimeTs, fullTermModel)
                // Sorting by starting node puts reminders in class order, so the numbering in
                // refreshCourseAlarms follows the day's sequence.
                if(cList.size > 1){
                    cList.sortWith(compareBy<CourseRemindBean> { it.dayBeginNode })
                }
                return cList
            }
        }
        return mutableListOf()
    }



    /**
     * Collects the reminder beans for one date given its week of term; a week below 1 (a date
     * before the first week start) returns an empty list.
     */
    fun collectCourseReminders(
        curWeeks: Int,
        selectedDateTime: Long,
        fullTermModel: FullTermModel
    ): MutableList<CourseRemindBean> {
        val cList = mutableListOf<CourseRemindBean>()
        if (curWeeks < 1) {
            return cList
        }
        // Occurrence deletions for the whole term are loaded once and shared by every
        // appendCourseReminder call for this date.
        val delList = DatabaseManager.getInstance()
            .getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
            .queryByTerm(fullTermModel.addTime!!)
        val courseRelatedDao = DatabaseManager.getInstance()
            .getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)
        // 选择的日期是周几
        val isoDayOfWeek = TimeUtils.getIsoDayOfWeek(selectedDateTime)
        fullTermModel.courses?.forEach { course ->
            course.subs?.forEach { courseSub ->
                val theWeek = courseSub.theWeek
                // The check is a substring match, so a theWeek of "1,3" matches both Monday (1)
                // and Wednesday (3).
                if (theWeek != null && theWeek.contains(isoDayOfWeek.toString())) {
                    // The override row is looked up with the sub's stored theWeek string, not the
                    // selected weekday, before the week-pattern check decides whether it is used.
                    val relatedTable = getRelatedTableForWeek(courseSub, curWeeks, courseRelatedDao!!)
                    when (courseSub.dayStudyType) {
                        //单周
                        DayStudyTypeEnum.ODD_WEEK.value -> {
                            // Odd weeks are 1, 3, 5 and so on; a week of 4 skips this sub.
                            if (curWeeks % 2 != 0) {
                                appendCourseReminder(
                                    cList,
                                    courseSub,
                                    course,
                                    fullTermModel,
                                    delList,
                                    curWeeks,
                                    selectedDateTime,
                                    relatedTable
                                )
                            }
                        }
                        //双周
                        DayStudyTypeEnum.DOUBLE_WEEK.value -> {
                            if (curWeeks % 2 == 0) {
                                appendCourseReminder(
                                    cList,
                                    courseSub,
                                    course,
                                    fullTermModel,
                                    delList,
                                    curWeeks,
                                    selectedDateTime,
                                    relatedTable
                                )
                            }
                        }
                        //每周
                        DayStudyTypeEnum.ALL.value -> {
                            appendCourseReminder(
                                cList,
                                courseSub,
                                course,
                                fullTermModel,
                                delList,
                                curWeeks,
                                selectedDateTime,
                                relatedTable
                            )
                        }
                        //自定义
                        DayStudyTypeEnum.CUSTOM.value -> {
                            // Custom weeks are parsed from a comma list: "3,5,x,7" gives [3,5,7]
                            // because entries that fail to parse are skipped silently. "4" gives
                            // [4], and an empty string gives no weeks, so the sub never shows. A
                            // dayStudyType matching none of the four cases is also never shown.
                            val withWeeks = mutableListOf<Int>()
                            val customStudyStr = courseSub.customStudyStr ?: ""
                            if (customStudyStr.contains(",")) {
                                customStudyStr.split(",").forEach {
                                    if (it.isNotEmpty()) {
                                        try {
                                            withWeeks.add(it.toInt())
                                        } catch (exception: Exception) {

                                        }
                                    }
                                }
                            } else if (customStudyStr.isNotEmpty()) {
                                try {
                                    withWeeks.add(customStudyStr.toInt())
                                } catch (exception: Exception) {

                                }

                            }
                            if (withWeeks.contains(curWeeks)) {
                                appendCourseReminder(
                                    cList,
                                    courseSub,
                                    course,
                                    fullTermModel,
                                    delList,
                                    curWeeks,
                                    selectedDateTime,
                                    relatedTable
                                )
                            }
                        }
                    }
                }
            }
        }


        return cList
    }

    /**
     * Builds one reminder for a matched sub on the selected date and appends it unless that exact
     * occurrence was deleted. An empty theWeek adds nothing.
     */
    fun appendCourseReminder(
        cList: MutableList<CourseRemindBean>,
        courseSub: CourseSubTable,
        course: FullTermModel.Course,
        fullTermModel: FullTermModel,
        delList: List<CourseSubDeleteTable>,
        curWeeks: Int,
        selectedDateTime: Long,
        relatedTable: CourseSubRelatedTable?
    ) {
        if (!courseSub.theWeek.isNullOrEmpty()) {
            val bean = CourseRemindBean().apply {
                courseSubAddTime = courseSub.addTime ?: ""
                courseName = course.title ?: ""
                // Both nodes must be set, or the non-null assertion throws and the whole day's
                // collection fails.
                dayBeginNode = courseSub.dayBeginNode!!
                dayEndNode = courseSub.dayEndNode!!
                backgroundColor = course.monthBackground ?: ""
                classRoom = courseSub.classroom ?: ""
                teacherName = courseSub.teacher ?: ""
                termTableAddTime = courseSub.termTableAddTime ?: ""
                courseTableAddTime = courseSub.courseTableAddTime ?: ""
                weekOfTerm = curWeeks
                updateTime = courseSub.updateTime ?: 0L
                createTime = courseSub.createTime ?: 0L
            }
            // A non-empty classroom or teacher on the per-week related row replaces the sub's
            // own.
            if (relatedTable != null) {
                if (relatedTable.classroom != null && relatedTable.classroom!!.isNotEmpty()) {
                    bean.classRoom = relatedTable.classroom!!
                }
            }
            if (relatedTable != null) {
                if (relatedTable.teacher != null && relatedTable.teacher!!.isNotEmpty()) {
                    bean.teacherName = relatedTable.teacher!!
                }
            }
            // A related row's updateTime replaces the sub's even when its classroom and teacher
            // are empty.
            relatedTable?.updateTime?.let {
                bean.updateTime = it
            }


            // termTimes holds (start, end) second offsets from midnight per node. Node 3 with
            // (36000, 38700) gives a start at 10:00 on the selected day. An out-of-range node
            // gives 0, which leaves the bean's start or end at its default.
            val classBeginTime = fullTermModel.termTimes?.getOrNull(bean.dayBeginNode - 1)?.first ?: 0L
            val classBeginTimeMs = classBeginTime * 1000L
            val classEndTime = fullTermModel.termTimes?.getOrNull(bean.dayEndNode - 1)?.second ?: 0L
            val classEndTimeMs = classEndTime * 1000L
            if (classBeginTimeMs != 0L) {
                bean.classStartTime = TimeUtils.startOfDayMillis(selectedDateTime) + classBeginTimeMs
            }
            if (classEndTimeMs != 0L) {
                bean.classEndTime = TimeUtils.startOfDayMillis(selectedDateTime) + classEndTimeMs
            }
            val selectedWeek = TimeUtils.getIsoDayOfWeek(selectedDateTime)
            // The key combines term, course, sub, week of term, ISO weekday and node range. It is
            // compared by string equality with the delTag that markCourseSubDeleted writes, so
            // both must produce the same text for a deletion to hide this occurrence.
            val tag = CourseManager.INSTANCE.buildCourseKey(
                fullTermModel.addTime!!,
                course.addTime!!,
                courseSub.addTime!!, curWeeks, selectedWeek, bean.dayBeginNode, bean.dayEndNode
            )
            val isDel = delList.any {
                it.delTag == tag
            }
            // 只添加未被删除的
            if (!isDel) {
                cList.add(bean)
            }
        }
    }

    /**
     * Hides one occurrence (one week and weekday) of a sub by saving a deletion record; the sub
     * row itself is unchanged. An unknown id does nothing.
     */
    fun markCourseSubDeleted(courseSubId: String, curWeeks: Int, theWeek: Int) {
        val tb = CourseSubTable().apply {
            addTime = courseSubId
        }
        val courseSubList = query(tb)
        if (courseSubList.isNotEmpty()) {
            val fristCourseSubTable = courseSubList.first()
            val delTable = CourseSubDeleteTable().apply {
                courseSubTableAddTime = courseSubId
                courseTableAddTime = fristCourseSubTable.courseTableAddTime
                termTableAddTime = fristCourseSubTable.termTableAddTime
                // Gives a tag such as T_C_S_5_3_1_2 for week 5, Wednesday, nodes 1–2, built from
                // the stored sub's term, course and node values.
                delTag =
                    "${fristCourseSubTable.termTableAddTime}_${fristCourseSubTable.courseTableAddTime}_${courseSubId}_${curWeeks}_${theWeek}_${fristCourseSubTable.dayBeginNode}_${fristCourseSubTable.dayEndNode}"
            }
            DatabaseManager.getInstance().getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
                .saveSubDelete(delTable)
        }
    }

    /**保存课时*/
    fun saveCourseSub(model: CourseSubTable):Long{
        // Without an addTime the model is inserted under a newly generated key. With one, a
        // missing row is inserted (keeping any createTime the caller set). An existing row is
        // updated only if courseTableAddTime is present, returning the update count, or -1 after
        // logging otherwise.
        if(!model.addTime.isNullOrEmpty()){
            val tb = CourseSubTable().apply {
                addTime = model.addTime
            }
            return if(query(tb).isEmpty()){
                // 本地没有，则去插入
                insertCourseSubKeepCreateTime(model)
            } else {
                // 本地有，则去更新
                if(!model.courseTableAddTime.isNullOrEmpty()){
                    model.updateTime = TimeUtils.getTimeInMills()
                    model.state = SyncState.NO_SYNC.value
                    model.delState = DeleteState.DEFAULT.value
                    update(model,tb).toLong()
                } else {
                    ZjzyApplication.context.logContent("课程插入失败， courseTableAddTime isNullOrEmpty")
                    -1
                }
            }
        } else {
            // 插入新数据
            return insertCourseSubKeepCreateTime(model)
        }
    }

    /**
     * Works like saveCourseSub, with two differences: the insert path stamps a fresh createTime,
     * and isAll marks every related override row of the course deleted before the update.
     */
    fun saveCourseSubResetRelated(model: CourseSubTable,
                                  isAll:Boolean = false):Long {
        if(!model.addTime.isNullOrEmpty()){
            val tb = CourseSubTable().apply {
                addTime = model.addTime
            }
            return if(query(tb).isEmpty()){
                // 本地没有，则去插入
                insertCourseSub(model)
            } else {
                // 本地有，则去更新
                if(!model.courseTableAddTime.isNullOrEmpty()){
                    // isAll 为 true 时处理该课程的所有关联信息
                    if (isAll){
                        DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java).markDeletedByCourseAddTime(
                            model.courseTableAddTime!!
                        )
                    }
                    model.updateTime = TimeUtils.getTimeInMills()
                    model.state = SyncState.NO_SYNC.value
                    model.delState = DeleteState.DEFAULT.value
                    update(model,tb).toLong()
                } else {
                    ZjzyApplication.context.logContent("课程插入失败， courseTableAddTime isNullOrEmpty")
                    -1
                }
            }
        } else {
            // 插入新数据
            return insertCourseSub(model)
        }
    }

    /**
     * Requires a course key. It fills a missing addTime, stamps both times with now, marks the row
     * unsynced and not deleted, and returns the insert result; without a course key it logs and
     * returns -1.
     */
    fun insertCourseSub(model: CourseSubTable):Long{
        if(!model.courseTableAddTime.isNullOrEmpty()){
            if(model.addTime.isNullOrEmpty()){
                model.addTime = LoadingHelper.newAddTime()
            }
            model.updateTime = TimeUtils.getTimeInMills()
            model.createTime = TimeUtils.getTimeInMills()
            model.state = SyncState.NO_SYNC.value
            model.delState = DeleteState.DEFAULT.value
            return insert(model)
        } else {
            ZjzyApplication.context.logContent("课时插入失败， courseTableAddTime isNullOrEmpty")
        }
        return -1L
    }

    fun insertCourseSubKeepCreateTime(model: CourseSubTable): Long {
        if (!model.courseTableAddTime.isNullOrEmpty()) {
            if (model.addTime.isNullOrEmpty()) {
                model.addTime = LoadingHelper.newAddTime()
            }
            model.updateTime = TimeUtils.getTimeInMills()
            // A caller-supplied createTime is kept, for example when re-inserting a row that
            // already has one; only a null gets the current time.
            model.createTime = model.createTime ?: TimeUtils.getTimeInMills()
            model.state = SyncState.NO_SYNC.value
            model.delState = DeleteState.DEFAULT.value
            return insert(model)
        } else {
            ZjzyApplication.context.logContent("课时插入失败， courseTableAddTime isNullOrEmpty")
        }
        return -1L
    }

    /**
     * Builds one type-19 alarm per reminder bean, firing a set number of minutes before class.
     * With a null map it collects seven days starting now. A remind time of -1 leaves the list
     * empty, but scheduleInsertAlarms is still called with that empty list.
     */
    fun scheduleCourseReminders(courseInfos: MutableMap<Long, List<CourseRemindBean>>?) {
        val classRemindTime = SpManager.getClassRemindTime()
        var courseInfoList: MutableMap<Long, List<CourseRemindBean>> =
            LinkedHashMap<Long, List<CourseRemindBean>>()
        val alarmList: MutableSet<AlarmModel> = LinkedHashSet()
        if (classRemindTime != -1) {
            if (courseInfos == null) {
                var time1 = System.currentTimeMillis()
                for (i in 0..6) {
                    val infos = getCourseRemindsByDate(time1)
                    if (infos.isNotEmpty()) {
                        courseInfoList[time1] = infos
                    }
                    time1 = TimeUtils.getNextDayMillis(time1)
                }
            } else {
                courseInfoList = courseInfos
            }

            for (recordEntry in courseInfoList.entries) {
                recordEntry.value.forEachIndexed { _, bean ->
                    val desc = ZjzyApplication.context.getString(R.string.class_remind_number_hint, bean.dayBeginNode.toString()) +
                            " " + (TimeUtils.formatTime(bean.classStartTime, "HH:mm") ?: "") +
                            if (bean.classRoom.isBlank()) "" else ", ${bean.classRoom}"
                    // classRemindTime is in minutes: a class at 10:00 with a value of 15 gives an
                    // alarm at 09:45.
                    val classStart = bean.classStartTime - 1000 * 60 * classRemindTime
                    val alarm = AlarmModel(classStart, classStart, 19, classStart, SpManager.getNotifyId())
                    alarm.title = bean.courseName
                    alarm.desc = desc
                    // Node, start, end, teacher and classroom are joined with underscores into one
                    // extra string.
                    alarm.extra = "${bean.dayBeginNode}_${bean.classStartTime}_${bean.classEndTime}_${bean.teacherName?:""}_${bean.classRoom?:""}"
                    alarmList.add(alarm)
                }
            }
        }
        DaoProvider.alarmDao?.scheduleInsertAlarms(alarmList.toList(), 19, null)
    }


    // 刷新课程提醒通知
    fun refreshCourseAlarms(alarmModel: AlarmModel?) {
        // Called after AlarmRefresher.refresh(). The seven-day map is keyed by now advanced a day
        // at a time, so every key keeps the current time of day.
        AlarmRefresher.refresh()
        // 更新提醒
        val courseInfoList = LinkedHashMap<Long, List<CourseRemindBean>>()
        var time1 = System.currentTimeMillis()
        for (i in 0..6) {
            val infos = getCourseRemindsByDate(time1)
            if (infos.isNotEmpty()) {
                courseInfoList[time1] = infos
            }
            time1 = TimeUtils.getNextDayMillis(time1)
        }

        // The same map feeds the per-class reminders, so they and the notices below use the same
        // days.
        scheduleCourseReminders(courseInfoList)

        val alarmDao = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
        // With no classes in the next seven days, only an empty type-9 batch is scheduled. Type-10
        // alarms and the calendar refresh are skipped.
        if (courseInfoList.isEmpty()) {
            alarmDao.scheduleInsertAlarms(emptyList<AlarmModel>(), 9, alarmModel)
            return
        }
        // When the triggering alarm is type 10, only the type-10 alarms are rebuilt and the type-9
        // notices are left alone.
        if (alarmModel?.type == 10) {
            scheduleCourseAlarms(alarmModel, courseInfoList)
            return
        }
        // 使用集合避免重复通知
        val alarmList: MutableSet<AlarmModel> = LinkedHashSet()

        // 要上几节课通知
        for (recordEntry in courseInfoList.entries) {
            val str = ZjzyApplication.context.getString(R.string.text_tomorrow_classes_num, recordEntry.value.size.toString())
            StringBuilder().let { sb ->
                recordEntry.value.forEachIndexed { index, courseRemindBean ->
                    sb.append("第${CourseManager.INSTANCE.toChineseNumeral((index + 1).toString())}节：${courseRemindBean.courseName}")
                    if (index != recordEntry.value.size - 1) {
                        sb.append("、")
                    }
                }
                val value = SpManager.getCommStringValue("def_days_schedule_notify_time", "20:30")
                val defaultTime = TimeUtils.getTimeInSeconds(value)
                // The notice fires the evening before the class day. A key on Tuesday with the
                // default "20:30" (73800 s) gives Monday 20:30.
                val theDayNotificationTime = TimeUtils.startOfDayMillis(recordEntry.key - 86400000) + defaultTime * 1000L
                // Times already past are dropped, so tomorrow's notice is not scheduled after
                // 20:30 today.
                if (System.currentTimeMillis() <= theDayNotificationTime) {
                    val notifyAlarm = AlarmModel(
                        theDayNotificationTime, theDayNotificationTime, 9, theDayNotificationTime, SpManager.getNotifyId()
                    )
                    notifyAlarm.title = str
                    notifyAlarm.desc = sb.toString()
                    alarmList.add(notifyAlarm)
                }
            }
        }
        alarmDao.scheduleInsertAlarms(alarmList.toList(), 9, alarmModel)
        scheduleCourseAlarms(alarmModel, courseInfoList)
        LocalCalendarService.refresh(false)
    }

    // 课程闹钟
    fun scheduleCourseAlarms(alarmModel: AlarmModel?, courseInfoList: Map<Long, List<CourseRemindBean>>) {
        val alarmDao = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
        val originAlarm = alarmModel
        if (originAlarm == null) {
            alarmDao.deleteByType(10)
        }
        val courseAlarmList = mutableListOf<AlarmModel>()
        for (recordEntry in courseInfoList.entries) {
            for (courseInfoBean in recordEntry.value) {
                if (courseInfoBean.classEndTime > System.currentTimeMillis()) {
                    val alarm = AlarmModel(
                        courseInfoBean.classEndTime, courseInfoBean.classEndTime, 10, courseInfoBean.classEndTime,
                        SpManager.getNotifyId()
                    )
                    courseAlarmList.add(alarm)
                }
            }
        }
        // 将课程提醒 循环保存到数据库
        courseAlarmList.forEach { alarm ->
            val ts = alarm.alarmTime!!
            // 只处理晚于原闹钟的，或与原闹钟同一时间但不是同一个的
            if (originAlarm != null && ts <= originAlarm.alarmTime!! &&
                (ts != originAlarm.alarmTime || alarm.addTime == originAlarm.addTime)
            ) {
                return@forEach
            }
            // 如果已经有该闹钟，则不再插入
            val tb = alarmDao.getAlarmByKey(ts, alarm.addTime!!, 10)
            if (tb == null) {
                alarmDao.insertAlarm(alarm)
            }
        }
    }

    /**
     * Merges a downloaded list into tb_course_sub and returns true if any remote row was written
     * or deleted, even if that write threw. The remotes list is changed in place.
     */
    fun mergeRemoteCourseSubs(remotes: MutableList<CourseSubTable>): Boolean {
        // All local rows are read, soft-deleted ones included, so a remote can match a locally
        // deleted row.
        val locals = query(CourseSubTable())
        val map = remotes.associateBy { it.addTime!! }
        val needUpload = mutableListOf<CourseSubTable>()

        // 先更新本地已有的
        locals.forEach { local ->
            val remote = map[local.addTime!!]
            // A remote that is not deleted and newer than its local copy (e.g. 200 vs 100) moves
            // from remotes to needUpload and updates the row in place. A null updateTime on either
            // side throws here, before the try below.
            if (remote != null && remote.delState != DeleteState.DELETE.value) {
                if (remote.updateTime!! > local.updateTime!!) {
                    // 服务器数据较新，先标记，下面更新
                    needUpload.add(remote)
                    remotes.remove(remote)
                }
            }
        }
        var mSyncState = false
        try {
            for (local in needUpload) {
                val mFilter = CourseSubTable().apply {
                    addTime = local.addTime
                }
                // Merged rows are stamped SYNC and not deleted, so getUnsyncedCourseSubs no longer
                // returns them.
                local.state = SyncState.SYNC.value
                local.updateTime = TimeUtils.getTimeInMills()
                local.delState = DeleteState.DEFAULT.value

                // A missing term key is taken from the parent course; if the course is not found,
                // the row is saved without one.
                if (local.termTableAddTime.isNullOrEmpty()) {
                    val tb = DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java)
                        .findCourse(local.courseTableAddTime!!)
                    if (tb != null) {
                        local.termTableAddTime = tb.termTableAddTime
                    }
                }
                try {
                    update(local, mFilter)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                mSyncState = true
            }

            // 再插入服务器上的
            for (remote in remotes) {
                if (remote.delState == 1) {
                    val mFilter = CourseSubTable().apply {
                        addTime = remote.addTime
                    }
                    try {
                        delete(mFilter)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    remote.state = SyncState.SYNC.value
                    remote.updateTime = TimeUtils.getTimeInMills()
                    remote.delState = DeleteState.DEFAULT.value

                    if (remote.termTableAddTime.isNullOrEmpty()) {
                        val tb = DatabaseManager.getInstance().getDao(CourseDao::class.java, CourseTable::class.java)
                            .findCourse(remote.courseTableAddTime!!)
                        if (tb != null) {
                            remote.termTableAddTime = tb.termTableAddTime
                        }
                    }

                    if (!remote.courseTableAddTime.isNullOrEmpty()) {
                        try {
                            insert(remote)

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                mSyncState = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mSyncState
    }

    /**
     * Returns only rows not soft-deleted.
     */
    fun getValidCourseSubs(): List<CourseSubTable> {
        val tb = CourseSubTable().apply {
            delState = DeleteState.DEFAULT.value
        }
        return query(tb) ?: emptyList()
    }

    /**
     * Filters on sync state alone, so rows soft-deleted locally but not yet synced are returned
     * too.
     */
    fun getUnsyncedCourseSubs(): MutableList<CourseSubTable> {
        val tb = CourseSubTable().apply {
            state = SyncState.NO_SYNC.value
        }
        val query = query(tb)
        return query!!
    }

    /**根据课时和周次查询关联信息
     * @param courseSubTable 课时表
     * @param curWeeks 当前周次
     * */
    fun getRelatedTableForWeek(
        courseSubTable: CourseSubTable,
        curWeeks: Int,
        courseRelatedDao: CourseSubRelateDao
    ): CourseSubRelatedTable? {
        // Builds the tag term_course_sub_week_weekday_begin_end and returns the override row
        // stored under it, or null.
        val termAddTime = courseSubTable.termTableAddTime
        val courseAddTime = courseSubTable.courseTableAddTime
        val subAddTime = courseSubTable.addTime
        val isoDayOfWeek = courseSubTable.theWeek
        val dayBeginNode = courseSubTable.dayBeginNode
        val dayEndNode = courseSubTable.dayEndNode
        val curRelatedTag =
            "${termAddTime}_${courseAddTime}_${subAddTime}_${curWeeks}_${isoDayOfWeek}_${dayBeginNode}_${dayEndNode}"
        val relatedTable = courseRelatedDao.findByRelatedTag(curRelatedTag)
        return relatedTable
    }

    /**课程关联
     * @param model 课时
     * @param curWeeks 当前周次
     * @param theWeek 星期几
     * */
    fun updateRelatedInfo(
        model: CourseSubTable,
        curWeeks: Int,
        theWeek: Int
    ) {
        // Stores an edited classroom and teacher as an override for one week and weekday only. If
        // the sub does not exist, nothing happens.
        val mFilter = CourseSubTable().apply {
            addTime = model.addTime
        }
        val tbList = query(mFilter)
        if (tbList.isNotEmpty()) {
            val termAddTime = model.termTableAddTime
            val courseAddTime = model.courseTableAddTime
            val subAddTime = model.addTime
            val dayBeginNode = model.dayBeginNode
            val dayEndNode = model.dayEndNode
            // The weekday here is the caller's Int, while getRelatedTableForWeek reads the sub's
            // theWeek string; they form the same tag only when theWeek holds that single digit.
            val relatedTag =
                "${termAddTime}_${courseAddTime}_${subAddTime}_${curWeeks}_${theWeek}_${dayBeginNode}_${dayEndNode}"
            val relatedTable = DatabaseManager.getInstance()
                .getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)
                .findByRelatedTag(relatedTag)
            if (relatedTable == null) {
                DatabaseManager.getInstance()
                    .getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java).saveOrUpdate(
                        CourseSubRelatedTable().apply {
                            courseSubTableAddTime = model.addTime
                            courseTableAddTime = model.courseTableAddTime
                            classroom = model.classroom
                            teacher = model.teacher
                            this.relatedTag = relatedTag
                        }
                    )
            } else {
                DatabaseManager.getInstance()
                    .getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java).saveOrUpdate(
                        relatedTable.apply {
                            this.relatedTag = relatedTag
                            classroom = model.classroom
                            teacher = model.teacher
                        }
                    )
            }
            // The caller's model gets back the stored teacher and classroom before the update, so
            // the base row keeps its own values while its other edited fields are written.
            val firstTable = tbList.first()
            model.teacher = firstTable.teacher
            model.classroom = firstTable.classroom
            update(model, mFilter)
        }
    }

    // 根据课程添加时间删除课程
    fun markCourseSubsDeletedByCourse(courseAddTime: String) {
        // Soft-deletes every sub of the course, already deleted ones included, and re-stamps them
        // NO_SYNC so the change is synced. It then removes the course's occurrence-deletion
        // records and marks its override rows deleted.
        val mFilter = CourseSubTable().apply {
            courseTableAddTime = courseAddTime
        }
        val courseSubList = query(mFilter)

        courseSubList.forEach { c ->
            val mUpdateFilter = CourseSubTable().apply {
                addTime = c.addTime
            }
            c.state = SyncState.NO_SYNC.value
            c.delState = DeleteState.DELETE.value
            c.updateTime = TimeUtils.getTimeInMills()
            update(c, mUpdateFilter)
        }

        // 销毁对应的 tb_course_sub_delete 表
        DatabaseManager.getInstance().getDao(CourseSubDelDao::class.java, CourseSubDeleteTable::class.java)
            .deleteSubsByCourse(courseAddTime)
        DatabaseManager.getInstance().getDao(CourseSubRelateDao::class.java, CourseSubRelatedTable::class.java)
            .markDeletedByCourseAddTime(courseAddTime)

    }

    // 根据学期id删除课程
    fun markCourseSubsDeletedByTerm(termAddTime: String) {
        // Same cascade by term. Override rows are marked per sub's course, so a course with
        // several subs is marked more than once, and both related steps are skipped when
        // DaoProvider returns null.
        val mFilter = CourseSubTable().apply {
            termTableAddTime = termAddTime
        }
        val courseSubList = query(mFilter)

        courseSubList.forEach { c ->
            val mUpdateFilter = CourseSubTable().apply {
                addTime = c.addTime
            }
            c.state = SyncState.NO_SYNC.value
            c.delState = DeleteState.DELETE.value
            c.updateTime = TimeUtils.getTimeInMills()
            update(c, mUpdateFilter)
            c.courseTableAddTime?.let { st ->
                val courseRelatedDao = DaoProvider.courseSubRelateDao
                courseRelatedDao?.markDeletedByCourseAddTime(st)
            }
        }
        // 销毁对应的 tb_course_sub_delete 表
        val dao = DaoProvider.courseSubDelDao
        dao?.deleteSubsByTerm(termAddTime)
    }

    // 通过addTime删除课时
    fun markCourseSubDeletedByAddTime(courseSubAddTime: String) {
        // The filter includes delState DEFAULT, so an already deleted sub is not re-stamped; the
        // same filter selects the row to update.
        val mFilter = CourseSubTable().apply {
            addTime = courseSubAddTime
            delState = DeleteState.DEFAULT.value
        }
        val courseSubList = query(mFilter)

        courseSubList?.forEach { c ->
            c.state = SyncState.NO_SYNC.value
            c.delState = DeleteState.DELETE.value
            c.updateTime = TimeUtils.getTimeInMills()
            update(c, mFilter)
        }
    }

    // 查询CourseSub根据courseAddTime
    fun findByCourseTableAddTime(courseAddTime: String): MutableList<CourseSubTable> =
        query(CourseSubTable().apply {
            // Soft-deleted subs are excluded.
            courseTableAddTime = courseAddTime
            delState = DeleteState.DEFAULT.value
        })

    // 查询CourseSub根据termAddTime
    fun findByTermAddTime(termAddTime: String): MutableList<CourseSubTable> =
        query(CourseSubTable().apply {
            // Soft-deleted subs are excluded.
            termTableAddTime = termAddTime
            delState = DeleteState.DEFAULT.value
        })

    // 更新提醒事项
    fun updateAlarm() {
        // Deletes every type-10 alarm, rebuilds all course alarms with no triggering alarm and
        // then updates the class schedule widgets.
        val d = DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
        d.deleteByType(10)
        refreshCourseAlarms(null)
        WidgetDataManager.updateClassScheduleWidgets(ZjzyApplication.context)
    }
}
