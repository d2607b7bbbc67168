/*
 * Stores goal records in the tb_target table and derives their schedules, completion figures and
 * reminder alarms. Every write mutates the caller's TargetModel in a fixed order: validateTarget
 * fills defaults and day totals, normalizeTargetTimes shifts times into the target's saved zone,
 * BaseDao writes the row by addTime, then TargetChangedEvent, widget or foreground-service
 * refreshes follow and scheduleRefresh rebuilds the type-2 alarms on a background thread. Every
 * read that returns models runs correctTimeZone on each row once, so loaded models hold
 * device-zone times and must be normalized again before they are written back. Repeat-type logic
 * is dispatched to the four monthly or weekly, regular or random counters, and check-ins live in
 * punchCardDateString as comma-separated yyyyMMdd dates.
 */
package com.calsavik.calendartime.ui.target.dao

import android.database.Cursor
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.DateFormatter
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TargetRepeatType as RepeatType
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.TargetChangedEvent
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WeeklyRandomCounter
import com.calsavik.calendartime.WeeklyRegularCounter
import com.calsavik.calendartime.MonthlyRandomCounter
import com.calsavik.calendartime.MonthlyRegularCounter
import com.calsavik.calendartime.TargetColorHelper
import com.calsavik.calendartime.DiaryChangedEvent
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.ForegroundShowService
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetCompletenessBean
import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import com.calsavik.calendartime.ui.target.bean.TargetStateBean
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.PunchCardUtils
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Rows are keyed by addTime, which also serves as the target id passed to the count-record, record
 * and pomodoro DAOs and to getCompletenessById.
 */
class TargetDao : BaseDao<TargetModel>() {

    /**
     * Returns null when no undeleted target has this addTime; otherwise the lifetime summary from
     * computeTargetCompleteness, not the ranged figures of computeCompleteness.
     */
    fun getCompletenessById(targetId: Long): TargetCompletenessBean? {
        val model = getTargetByAddTime(targetId) ?: return null
        return computeTargetCompleteness(model)
    }

    /**
     * Builds a bean for the window begin..end: the number of planned days from the repeat counter,
     * the check-ins counted inside both the window and the target's life, the length of the
     * consecutive run ending at the last check-in in range, and a capped percentage. Returns null
     * when begin's day is after end's day; todayCompleteness and rangeCompleteness replace that
     * null with an empty bean.
     */
    fun computeCompleteness(
        target: TargetModel,
        begin: Date,
        end: Date,
    ): TargetCompletenessBean? {
        val countType = target.repeatType
        // Both bounds are cut to the start of their day so the later loop can step whole days and
        // match map keys, which are also start-of-day millis.
        val startAll: Date = DateUtils.startOfDay(begin)
        val endAll: Date = DateUtils.startOfDay(end)
        if (startAll > endAll) {
            return null
        }

        var totalFinished = 0
        var dayFinished = 0

        var regularTotal = 0

        // 记录任务生命周期内每个日期的打卡次数
        val datesCountMap = mutableMapOf<Long, Int>()

        // Throws if beginTime is null; validateTarget rejects such targets before they are stored.
        val targetBegin = DateUtils.startOfDay(Date(target.beginTime!!))
        // A target that starts after the window leaves regularTotal at 0, so the result reports 0
        // planned, 0 finished and 0 percent.
        if (targetBegin <= endAll) {
            // Open ends become the sentinel from endTimeOrMax, so min() keeps endAll. Example: no
            // endTime, endAll on Mar 31 gives Mar 31; a forcedEndTime on Mar 10 then gives lifeEnd
            // Mar 10.
            val repeatEnd = min(endTimeOrMax(target.endTime), endAll.time)

            val lifeEnd = min(endTimeOrMax(target.forcedEndTime), repeatEnd)

            // 区间定义
            val intervalStartAt = max(targetBegin.time, startAll.time)
            // Cutting the end to day start keeps a check-in parsed as midnight of the last day
            // inside the inclusive check below.
            val intervalEndAt = DateUtils.startOfDay(Date(lifeEnd)).time

            // The bounds are turned into yyyyMMdd strings so they can be searched for in the
            // sorted check-in list.
            val intervalStart = TimeUtils.formatTime(intervalStartAt, "yyyyMMdd")!!
            val intervalEnd = TimeUtils.formatTime(intervalEndAt, "yyyyMMdd")

            // Empty pieces from leading, trailing or doubled commas are dropped here.
            val punchCardDateStrings = target.punchCardDateString
                ?.split(",")
                ?.filter { it.isNotEmpty() }
                ?.toMutableList()

            if (!punchCardDateStrings.isNullOrEmpty()) {
                // 二分查找前按日期升序排列
                punchCardDateStrings.sortBy { it.toInt() }

                // An exact match gives the index directly; otherwise the insertion point is used.
                var startIndex = punchCardDateStrings.indexOf(intervalStart)
                var endIndex = punchCardDateStrings.indexOf(intervalEnd)

                // 未找到时取插入点
                if (startIndex < 0) {
                    // binarySearch returns -(insertion point) - 1 when absent, so negating and
                    // subtracting one recovers the insertion point. Example: list [20240301,
                    // 20240305] and 20240303 returns -2, giving index 1; 20240310 returns -3,
                    // giving 2, which is clamped to the last index 1.
                    val insertPoint = -punchCardDateStrings.binarySearch(
                        intervalStart,
                        Comparator { o1, o2 -> o1.toInt() - o2.toInt() }) - 1
                    startIndex = if (insertPoint >= punchCardDateStrings.size) {
                        punchCardDateStrings.size - 1
                    } else {
                        insertPoint
                    }
                }
                // The insertion point for the end is the first entry after intervalEnd, so the
                // scanned range can hold one entry past the window; the in-range checks inside the
                // loop keep such entries out of both counts.
                if (endIndex < 0) {
                    val insertPoint = -punchCardDateStrings.binarySearch(
                        intervalEnd!!,
                        Comparator { o1, o2 -> o1.toInt() - o2.toInt() }) - 1
                    endIndex = if (insertPoint >= punchCardDateStrings.size) {
                        punchCardDateStrings.size - 1
                    } else {
                        insertPoint
                    }
                }

                // Day offset of end from begin as DateUtils.daysBetween measures it; the run
                // counter below only looks at check-ins with offsets 0..totalDays.
                val totalDays = DateUtils.daysBetween(begin, end)
                var totalLocalFinished = 0
                // -1 means no check-in inside the window has been seen yet.
                var prevDuration = -1 // 上一个打卡日（duration）

                for (i in startIndex..endIndex) {
                    val startStr = punchCardDateStrings[i]

                    // Throws on an entry that does not parse as yyyyMMdd.
                    val millis = TimeUtils.parseTimeMillis(startStr, "yyyyMMdd")!!
                    val duration = DateUtils.daysBetween(begin, Date(millis))

                    // Only check-ins within the target's life and the window feed dayFinished
                    // through this map.
                    if (millis in intervalStartAt..intervalEndAt) {
                        datesCountMap[millis] = datesCountMap[millis]?.plus(1) ?: 1
                    }

                    // 只在查询范围内统计连续打卡天数
                    if (duration in 0..totalDays) {
                        if (prevDuration == -1) {
                            prevDuration = DateUtils.daysBetween(begin, Date(millis)); totalLocalFinished = 1
                        } else if (duration - prevDuration == 1) {
                            totalLocalFinished += 1
                        } else {
                            totalLocalFinished = 1
                        }
                        prevDuration = duration
                    }
                }
                // The stored value is the run that ends at the last counted check-in, not the
                // longest run seen.
                totalFinished = totalLocalFinished
            }

            // Planned days use the caller's unclipped begin and end; any repeat type other than
            // the four counters yields 0, which forces the percentage to 0.
            regularTotal = when (countType) {
                RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                    MonthlyRegularCounter.countPlannedDays(begin.time, end.time, target)
                }

                RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                    MonthlyRandomCounter.countPlannedDays(begin.time, end.time, target)
                }

                RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                    WeeklyRegularCounter.countPlannedDays(begin.time, end.time, target)
                }

                RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                    WeeklyRandomCounter.countPlannedDays(begin.time, end.time, target)
                }

                else -> 0
            }
        }

        // 累加每一天的完成次数
        var day = startAll
        // Sums the map day by day over startAll..endAll inclusive; only entries whose parsed
        // millis equal one of these day starts are counted.
        while (day <= endAll) {
            dayFinished += datesCountMap[day.time] ?: 0
            day = DateUtils.addDays(day, 1)
        }

        // 计算完成率：完成次数除以应完成总数，上限为 100
        val totalComplete = if (regularTotal == 0) 0 else {
            min(
                (dayFinished * 100 / max(regularTotal, 1)),
                100
            )
        }

        // Arguments in constructor order: planned days, summed check-ins, the current run, 0, the
        // percentage, and planned days again.
        return TargetCompletenessBean(
            regularTotal,
            dayFinished,
            totalFinished,
            0,
            totalComplete,
            regularTotal
        )
    }

    /**
     *  更新目标的数据
     */
    fun updateTarget(
        target: TargetModel,
        isPutOff: Boolean = false,
        isChangeRepeatType: Boolean = false,
    ): Long {
        // Returns -1 and writes nothing when validation fails; on success validation has already
        // cut beginTime to day start and recomputed the day totals.
        if (!validateTarget(target)) return -1
        Analytics.onEvent("operate", "更新目标")
        // Where-model holding only addTime, so the update matches the single row by primary key.
        var model = TargetModel()
        model.addTime = target.addTime
        // NO_SYNC marks the row for upload; getUnsyncedTargets selects on this value.
        target.state = SyncState.NO_SYNC.value
        target.updateTime = TimeUtils.getNowMillis()
        // Runs after validateTarget so the totals are computed from device-zone times; afterwards
        // the caller's object holds stored-zone times.
        normalizeTargetTimes(target)

        // Outside a postponement, finished is reset to 0 and only set back to 1 when today is
        // already checked in and today is the target's end day.
        if (!isPutOff) {
            target.finished = 0
            var today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd") ?: ""
            if (target.endTime != 0L && target.endTime != null) {
                if (target.punchCardDateString?.contains(today) == true) {
                    if (DateUtils.isSameDay(
                            Date(),
                            Date(target.endTime!!)
                        )
                    ) {
                        target.finished = 1
                    }
                }
            }
        }
        // The where-model is built before normalization, so the row is matched by addTime alone.
        val result = update(target, model).toLong()
        //通知界面刷新
        EventBus.getDefault()
            .post(TargetChangedEvent())
        WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
        // Rebuilds reminders on a background thread, passing the target's addTime with the force
        // flag set.
        scheduleRefresh(model.addTime, true)
        return result
    }


    /**
     *  立即完成
     */
    fun finishTarget(targetModel: TargetModel?): Int {
        // Marks the target finished without running validateTarget, so the stored day totals are
        // left as they were.
        if (targetModel == null) return -1
        var model = TargetModel()
        model.addTime = targetModel.addTime
        targetModel.updateTime = TimeUtils.getNowMillis()
        targetModel.finished = 1
        targetModel.state = SyncState.NO_SYNC.value
        normalizeTargetTimes(targetModel)
        val re = update(targetModel, model)
        // The alarm rebuild runs on a background thread; this method does not refresh widgets.
        scheduleRefresh()
        //通知界面刷新
        EventBus.getDefault()
            .post(TargetChangedEvent())
        return re
    }

    /**
     * 提前结束目标
     */
    fun finishTargetEarly(targetModel: TargetModel?): Int {
        // Ends a target today: forcedEndTime becomes the start of today, which cuts its life in
        // getTargetsInRange, getTargetsByDate and the completion figures.
        if (targetModel == null) return -1

        val model = TargetModel().apply {
            addTime = targetModel.addTime
        }

        targetModel.apply {
            updateTime = TimeUtils.getNowMillis()
            forcedEndTime = DayBoundaryUtils.getStartOfDay(System.currentTimeMillis())
            finished = 1
            state = SyncState.NO_SYNC.value
        }

        // Runs after finished = 1, so validateTarget computes totalTargetDays through the repeat
        // counter even for a target with no endTime.
        val valid = validateTarget(targetModel)
        // Normalization mutates the model even when validation failed; only the database write
        // depends on the result.
        normalizeTargetTimes(targetModel)

        return if (!valid) {
            -1
        } else {
            val result = update(targetModel, model)
            //通知界面刷新
            EventBus.getDefault()
                .post(TargetChangedEvent())

            ThreadUtils.runInBackground { scheduleRefresh() }
            ForegroundShowService.requestRestart()
            result

        }
    }

    /**
     * 删除目标
     */
    fun deleteAllTargets() {
        // A hard delete through BaseDao.delete with a TargetModel that has no fields set, unlike
        // markTargetDeleted, which only flags rows.
        delete(TargetModel())
    }

    /**
     * 根据添加时间查询目标
     */
    fun getTargetByAddTime(addTime: Long): TargetModel? {
        // Matches both addTime and the default deleteState, so soft-deleted targets are not
        // returned.
        val model = TargetModel()
        model.addTime = addTime
        model.deleteState = DeleteState.DEFAULT.value
        val models = query(model)
        // The first match is shifted to device-zone times exactly once; null when nothing matched.
        return models.firstOrNull()?.apply {
            correctTimeZone(this)
        }
    }

    // 未设置结束时间时视为无限远
    fun endTimeOrMax(time: Long?): Long {
        // null and 0 both mean no end. validateTarget compares against the same literal to detect
        // an open end, so both places must change together.
        return if (time == null || time == 0L) 4611686018427387903L else time
    }

    /**
     * 获取目标
     */
    fun getTargetsInRange(begin: Date, end: Date): List<TargetModel>? {
        // The SQL bound adds one day of slack because stored times are in the target's own zone;
        // the exact beginTime check runs again after correctTimeZone.
        val foreshowedDates =
            query(
                "select * from tb_target where " + "deleteState == " + DeleteState.DEFAULT.value +
                        " and beginTime <=" + (end.time + 86400000L)
            )
        val targets =
            foreshowedDates.map { it.apply { correctTimeZone(this) } }
                .filter { it.beginTime!! <= end.time }
                .toMutableList()
        // Drops targets whose earlier of forced end and end lies before the start of begin's day.
        // Example: endTime Mar 4 with begin Mar 5 is removed, while an open-ended target is always
        // kept by this test.
        val toRemove = targets.filter {
            min(endTimeOrMax(it.forcedEndTime), endTimeOrMax(it.endTime)) < DayBoundaryUtils.getStartOfDay(
                begin.time
            )
        }
        targets.removeAll(toRemove)
        return targets
    }


    /**
     * Counts undeleted rows whether finished or not; on any error the stack trace is printed and 0
     * returned.
     */
    fun countAllTargets(): Long {
        var cursor: Cursor? = null
        try {
            val sql =
                "select count(*) from tb_target where deleteState=" + DeleteState.DEFAULT.value
            // mDataBase is the database handle inherited from BaseDao.
            cursor = mDataBase.rawQuery(sql, null)
            cursor.moveToFirst()
            return cursor.getLong(0)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return 0
    }

    /**
     * 统计未完成的目标数量
     */
    fun countUnfinishedTargets(): Long {
        // Same count restricted to finished == 0; errors return 0 without logging.
        var cursor: Cursor? = null
        try {
            val sql =
                "select count(*) from tb_target where deleteState == " + DeleteState.DEFAULT.value + " and finished == 0"
            cursor = mDataBase.rawQuery(sql, null)
            cursor.moveToFirst()
            return cursor.getLong(0)
        } catch (e: Exception) {
            return 0
        } finally {
            cursor?.close()
        }
    }


    /**
     * 查询目标
     */
    fun queryTargets(isFinish: Boolean = true, filterRemind: Boolean = false): List<TargetModel>? {
        // By default returns every undeleted target. isFinish = false adds finished == 0,
        // filterRemind adds remind == 1, and rows are ordered by addTime.
        val selectModel = TargetModel().apply {
            deleteState = DeleteState.DEFAULT.value
        }
        if (!isFinish) {
            selectModel.finished = 0
        }
        if (filterRemind) {
            selectModel.remind = 1
        }
        val targets = query(
            selectModel, "addTime", null, null
        )

        return targets.map { it.apply { correctTimeZone(this) } }.toMutableList()
    }

    /**
     * 查询已完成的目标
     */
    fun queryFinishedTargets(): List<TargetModel>? {
        // Undeleted, finished targets, each zone-corrected, with the most recently updated first.
        val selectModel = TargetModel().apply {
            deleteState = DeleteState.DEFAULT.value
            finished = 1
        }
        val targets = query(selectModel)
            .map { it.apply { correctTimeZone(this) } }
            .toMutableList()
        targets.sortByDescending { it.updateTime }
        return targets
    }

    /**
     * 查询已到结束时间的未完成目标
     */
    fun getEndingTargets(): List<TargetModel>? {
        // Unfinished targets whose end has passed. The SQL allows one extra day before zone
        // correction, and the exact check runs afterwards.
        val time = System.currentTimeMillis()
        val endTime = time + 86400000L

        val targets =
            query(
                "select * from tb_target where " + "deleteState == " + DeleteState.DEFAULT.value + " and " + "finished == 0" +
                        " and endTime <= " + (endTime)
            )
        // Rows with endTime 0 pass the SQL bound because 0 is below it; the nonzero test here
        // removes those open-ended targets.
        return targets.map { it.apply { correctTimeZone(this) } }
            .filter { it.endTime!! != 0L && it.endTime!! <= time }
            .toMutableList()
    }


    /**
     * 查询未开始或已开始的未完成目标
     */
    fun getTargetsByStart(isNotStart: Boolean = false): List<TargetModel>? {
        // isNotStart selects unfinished targets beginning after now, otherwise those already
        // begun. Each SQL bound is widened by a day and rechecked exactly after zone correction.
        val time = System.currentTimeMillis()
        val startTime = if (isNotStart) {
            "and beginTime > " + (time - 86400000L)
        } else {
            "and beginTime <= " + (time + 86400000L)
        }
        val targets =
            query(
                "select * from tb_target where " +
                        "deleteState == " + DeleteState.DEFAULT.value + " and " +
                        "finished == 0 " + startTime
            )?.map { it.apply { correctTimeZone(this) } }
                ?.filter { if (isNotStart) it.beginTime!! > time else it.beginTime!! <= time }
                ?.toMutableList()
                ?.apply {
                    // Ties on beginTime are ordered by addTime, that is, by creation order.
                    this.sortWith(compareBy<TargetModel>({ it.beginTime }, { it.addTime }))
                }
        // The fallback is an empty list, so the sort on it does nothing.
        return targets ?: mutableListOf<TargetModel>().apply {
            this.sortWith(compareBy<TargetModel>({ it.beginTime }, { it.addTime }))
        }
    }


    /**
     * 根据日期查询目标
     * @param d - 日期
     * @param isContainComplete - 是否包含完成的任务
     */
    fun getTargetsByDate(d: Date, isContainComplete: Boolean = false): List<TargetModel> {
        // Returns the targets due on d's day. The SQL bound gets a day of slack for zone shifts,
        // rows are corrected and filtered exactly, ended targets are dropped, and then the repeat
        // counter must report a state inside the day.
        val beginOfDay = DayBoundaryUtils.getStartOfDay(d.time)
        val endOfDay = DayBoundaryUtils.getEndOfDay(d.time)
        val foreshowedDates = query(
            "select * from tb_target where beginTime <=${endOfDay + 86400000L}" +
                    " and deleteState == ${DeleteState.DEFAULT.value} ${
                        if (isContainComplete) "" else
                            " and finished == 0 "
                    } order by beginTime"
        )
        val targets =
            foreshowedDates?.map { it.apply { correctTimeZone(this) } }
                ?.filter { it.beginTime!! <= endOfDay }
                ?.toMutableList() ?: mutableListOf()
        val result = targets.filter { target ->
            val forcedEndTime =
                target.let { if (it.forcedEndTime == 0L) null else it.forcedEndTime }
            val endTime = target.let { if (it.endTime == 0L) null else it.endTime }
            var flag = !(forcedEndTime != null && forcedEndTime < beginOfDay ||
                    endTime != null && endTime < beginOfDay)
            if (flag) {
                // Parsed only for its skipHolidays flag; a null or empty repeatString goes through
                // GsonUtils with an empty string.
                val repeatTypes =
                    GsonUtils.fromJson(
                        target.repeatString ?: "",
                        TargetRepeateBean::class.java
                    )
                when (target.repeatType) {
                    RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                        // Regular types skip a holiday day when skipHolidays is "1", before asking
                        // the counter for states.
                        flag = !(repeatTypes?.skipHolidays == "1" && TimeUtils.isHoliday(beginOfDay))
                        if (flag) {
                            flag = !(MonthlyRegularCounter.getTargetStates(beginOfDay, endOfDay, target)
                                .isNullOrEmpty())
                        }
                        flag
                    }

                    RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                        // Random types clip the end to the current time, so for a day after today
                        // the end passed is earlier than the start.
                        val tempEndFilterDate = Math.min(endOfDay, System.currentTimeMillis())
                        val states = MonthlyRandomCounter.getTargetStates(
                            beginOfDay,
                            tempEndFilterDate, target
                        )
                        flag = !(states.isNullOrEmpty())
                        flag
                    }

                    RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                        flag = !(repeatTypes?.skipHolidays == "1" && TimeUtils.isHoliday(beginOfDay))
                        if (flag) {
                            flag =
                                !(WeeklyRegularCounter.getTargetStates(beginOfDay, endOfDay, target)
                                    .isNullOrEmpty())
                        }
                        flag
                    }

                    RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                        val tempEndFilterDate = Math.min(endOfDay, System.currentTimeMillis())
                        val states = WeeklyRandomCounter.getTargetStates(
                            beginOfDay,
                            tempEndFilterDate, target
                        )
                        flag = !(states.isNullOrEmpty())
                        flag
                    }

                    else -> false
                }

            } else {
                false
            }
        }

        return result.toMutableList()
    }


    /**
     * 查询目标在时间段内的重复状态
     */
    fun getRepeatStates(
        targetModel: TargetModel,
        start: Long,
        end: Long,
        rectifyToday: Boolean = true,
    ): List<TargetStateBean> {
        // Both bounds are cut to day start, so end stands for the start of the end day.
        // rectifyToday clips random types to now, and an unknown repeat type yields an empty list.
        val result = mutableListOf<TargetStateBean>()
        val startDate = DayBoundaryUtils.getStartOfDay(start)
        val endDate = DayBoundaryUtils.getStartOfDay(end)
        when (targetModel.repeatType) {
            RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                val states = MonthlyRegularCounter.getTargetStates(
                    startDate,
                    endDate, targetModel
                )
                result.addAll(states)
            }

            RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                val tempEndDate =
                    if (rectifyToday) Math.min(endDate, System.currentTimeMillis()) else endDate
                val states =
                    MonthlyRandomCounter.getTargetStates(startDate, tempEndDate, targetModel)
                result.addAll(states)
            }

            RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                val states = WeeklyRegularCounter.getTargetStates(
                    startDate,
                    endDate, targetModel
                )
                result.addAll(states)
            }

            RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                val tempEndDate =
                    if (rectifyToday) Math.min(endDate, System.currentTimeMillis()) else endDate
                val states =
                    WeeklyRandomCounter.getTargetStates(startDate, tempEndDate, targetModel)
                result.addAll(states)
            }
        }
        return result
    }


    /**
     * 标记删除
     */
    fun markTargetDeleted(targetModel: TargetModel?): Int {
        // Soft delete: flags the row as DELETE and NO_SYNC so sync can send it, hard-deletes the
        // target's count records, flags its custom records and soft-deletes its pomodoro entries
        // keyed by the same addTime. Returns -1 without changes when the model or its addTime is
        // null.
        if (targetModel == null || targetModel.addTime == null) return -1
        val model = TargetModel()
        model.addTime = targetModel.addTime
        targetModel.updateTime = TimeUtils.getNowMillis()
        targetModel.deleteState = DeleteState.DELETE.value
        targetModel.state = SyncState.NO_SYNC.value
        normalizeTargetTimes(targetModel)

        //同时删除计数记录
        DatabaseManager.getInstance()
            .getDao(
                TargetCountRecordDao::class.java,
                TargetCountRecordModel::class.java
            )
            .deleteByTargetId(targetModel.addTime)

        //同时删除目标下的所有自定义记录
        DatabaseManager.getInstance()
            .getDao(
                TargetRecordDao::class.java,
                TargetRecordModel::class.java
            )
            .markTargetDeleted(
                targetModel.addTime!!
            )

        // 关联删除番茄记录
        DbHelper.getPomodoroDao()?.softDeleteBySchedule(targetModel.addTime!!)

        //通知界面刷新
        EventBus.getDefault().post(DiaryChangedEvent("-"))
        // The row is matched only by addTime, so this write succeeds on a row whose deleteState
        // was changed above.
        val update = update(targetModel, model)
        //通知界面刷新
        EventBus.getDefault()
            .post(TargetChangedEvent())

        scheduleRefresh()
        ForegroundShowService.requestRestart()

        return update
    }

    /**
     * Result depends on the repeat kind and on endTime: regular without an end gives one type-1
     * month bean, regular with an end gives a type-0 range bean followed by a month bean, and
     * random with an end gives only the range bean. Random without an end, or any other type,
     * gives an empty list.
     */
    fun getCompletenessList(targetId: Long): List<TargetCompletenessBean> {
        val model = getTargetByAddTime(targetId) ?: return mutableListOf()
        val results = mutableListOf<TargetCompletenessBean>()

        val isRepetitive =
            model.repeatType == RepeatType.TargetRepeatTypeMonthlyRegular.value || model.repeatType == RepeatType.TargetRepeatTypeWeeklyRegular.value
        val isRandom =
            model.repeatType == RepeatType.TargetRepeatTypeMonthlyRandom.value || model.repeatType == RepeatType.TargetRepeatTypeWeeklyRandom.value
        val hasEndTime = (model.endTime ?: 0) != 0L


        if (isRepetitive && !hasEndTime) {
            // 重复且无结束时间
            results.add(
                todayCompleteness(
                    model
                )
            )
        } else if (isRepetitive && hasEndTime) {
            // 重复且有时间区间
            results.add(
                rangeCompleteness(
                    model
                )
            )
            results.add(
                todayCompleteness(
                    model
                )
            )
        } else if (isRandom && hasEndTime) {
            results.add(
                rangeCompleteness(
                    model
                )
            )
        }
        return results
    }

    /**
     * Computes over the current calendar month, from DateFormatter's month start to its month end,
     * and tags the bean with type 1; a null result becomes an empty bean.
     */
    private fun todayCompleteness(
        model: TargetModel,
    ): TargetCompletenessBean {
        val currentDate = Date()
        return (computeCompleteness(
            model,
            DateFormatter.getMonthStart(currentDate),
            DateFormatter.getMonthEnd(currentDate)
        )
            ?: TargetCompletenessBean()).apply {
            type = 1
        }
    }

    /**
     * Covers the whole life of the target from beginTime to endTime, with an endTime of 0 replaced
     * by today's midnight, and tags the bean with type 0.
     */
    private fun rangeCompleteness(
        model: TargetModel,
    ): TargetCompletenessBean {
        val beginTime = Date(model.beginTime!!)
        val endTime = (model.endTime?.takeIf { it == 0L }
            ?.let { DateTime(TimeUtils.getNowMillis()).withMillisOfDay(0) }
            ?: DateTime(model.endTime)).millis
        return (computeCompleteness(model, beginTime, Date(endTime))
            ?: TargetCompletenessBean()).apply {
            type = 0
        }
    }

    /**
     * 统计完成情况
     */
    fun computeTargetCompleteness(target: TargetModel): TargetCompletenessBean {
        // Lifetime summary up to today: total counts calendar days from begin to today inclusive,
        // finished counts check-ins between begin and the earlier of end and forced end, and
        // regular and random come from the first element of TargetColorHelper's two lists, or 0.
        val current = DateTime(Date())
        val end = current.withMillisOfDay(0)
        val start = DateTime(target.beginTime ?: 0).withMillisOfDay(0)
        // Example: begin Mar 1 and today Mar 10 gives 9 whole days plus 1, so 10.
        val total = Duration(start, end).standardDays.toInt() + 1
        val startDate =
            if (target.beginTime != null)
                TimeUtils.formatTime(target.beginTime!!, "yyyyMMdd") ?: ""
            else ""
        // "99999999" acts as the open upper bound; as an integer it is above any yyyyMMdd date, so
        // the min() below keeps the real end when one exists.
        var endDate =
            if (target.endTime != null) {
                if (target.endTime != 0L) {
                    TimeUtils.formatTime(target.endTime!!, "yyyyMMdd") ?: "99999999"
                } else {
                    "99999999"
                }
            } else "99999999"
        var forcedEndDate = "99999999"
        if (target.forcedEndTime != null && target.forcedEndTime != 0L) {
            forcedEndDate = TimeUtils.formatTime(target.forcedEndTime!!, "yyyyMMdd") ?: "99999999"
        }
        // 取结束时间与强制结束时间中较早的一个
        endDate = min(
            endDate.toIntOrNull() ?: 99999999,
            forcedEndDate.toIntOrNull() ?: 99999999
        ).toString()
        // Dates are compared as integers inclusively, and unparsable entries such as empty pieces
        // are skipped.
        val finished = countDatesInRange(
            target.punchCardDateString?.split(",") ?: emptyList(), startDate, endDate
        )
        val regular =
            TargetColorHelper.getCompletionCounts(
                target,
                end.millis, Date(target.beginTime!!), true
            ).getOrNull(0) ?: 0
        val random =
            TargetColorHelper.getRepeatCounts(
                target,
                end.millis, Date(target.beginTime!!)
            ).getOrNull(0) ?: 0
        return TargetCompletenessBean(
            total,
            finished,
            regular,
            random,
            0
        )
    }


    /**
     * 2023 年打卡次数最多的目标
     */
    fun getMostPunchedTarget(): Pair<TargetModel, Int>? {
        // Counts entries beginning with "2023" in each undeleted target. Returns null when there
        // are no targets; on ties, maxByOrNull keeps the first in the map's insertion order, which
        // follows queryTargets' addTime order.
        val targetPunchCounts = mutableMapOf<TargetModel, Int>()

        (queryTargets() ?: ArrayList()).forEach { target ->
            val count =
                target.punchCardDateString?.split(",")?.count { it.startsWith("2023") } ?: 0
            targetPunchCounts[target] = count
        }

        // 找到打卡次数最多的目标
        val maxEntry = targetPunchCounts.maxByOrNull { it.value }

        return if (maxEntry == null) {
            null
        } else {
            Pair(
                maxEntry.key,
                maxEntry.value
            )
        }
    }

    /**
     * Joins the yyyyMMdd day of time with an "HH:mm" string and parses the result. Example: a day
     * 20240305 and "08:30" give that day's 08:30. An unparsable result becomes 0, which the
     * beginTime check in scheduleAlarms then rejects.
     */
    private fun parseRemindTime(
        time: Long,
        minute: String,
    ): Long {
        return TimeUtils.parseTimeMillis(
            TimeUtils.formatTime(
                time,
                "yyyyMMdd"
            ) + " " + minute, "yyyyMMdd HH:mm"
        ) ?: 0
    }

    /**
     * 生成未来 8 天内目标的提醒并写入闹钟表
     */
    fun scheduleAlarms(
        alarmModel: AlarmModel?,
        forceUpdate: Long? = null,
        isforce: Boolean = false,
    ) {
        Logger.log("本地推送统计", true) {}
        AlarmRefresher.refresh()
        val startTime = System.currentTimeMillis()
        var resultList = mutableSetOf<AlarmModel>()

        // Starts one day back because the loop adds a day before its first use, so the first pass
        // is today.
        var currentTime = startTime - 86400000L
        // Keys of alarm time followed by addTime, so the same target and instant never produce two
        // alarms across days.
        val repeatTimes = mutableListOf<String>()
        val targets = queryTargets(false)
        for (i in 0 until 8) {
            currentTime = DateUtils.addDays(
                Date(currentTime),
                1
            ).time
            val start = DayBoundaryUtils.getStartOfDay(currentTime)
            targets?.forEach { targetModel ->
                val nextRepeatTime = nextRepeatTime(start, targetModel)
                if (nextRepeatTime != null && !targetModel.remindString.isNullOrEmpty() && targetModel.remind == 1) {
                    // Splitting can leave empty pieces, and the remove call drops one of them
                    // before the remaining entries are parsed.
                    targetModel.remindString!!.split(",").toMutableList().apply {
                        remove("")
                    }.forEach { remind ->
                        val time = parseRemindTime(
                            nextRepeatTime,
                            remind
                        )
                        if (time > targetModel.beginTime!! && !repeatTimes.contains("$time${targetModel.addTime}")) {
                            repeatTimes += "$time${targetModel.addTime}"
                            // 2 is the alarm type that deleteByType(2) later clears, so target
                            // alarms are replaced as a group; each alarm takes a fresh id from
                            // SpManager.
                            val alarm = AlarmModel(
                                targetModel.addTime!!,
                                time,
                                2,
                                targetModel.beginTime!!,
                                SpManager.getNotifyId()
                            )
                            alarm.title = targetModel.title
                            alarm.sound = targetModel.bellString
                            resultList.add(alarm)
                        }
                    }
                }
            }
            if (resultList.isNotEmpty()) {
                // sortedBy returns a list and toMutableSet builds a LinkedHashSet in that order,
                // so elementAt(0) is the earliest alarm.
                resultList = resultList.sortedBy { it.alarmTime }.toMutableSet()
                // When even the earliest alarm lies after the next day, the day cursor jumps to
                // that alarm's time and the next step adds one day from there; otherwise stepping
                // continues day by day.
                currentTime = if (resultList.elementAt(0).alarmTime!! > DateUtils.addDays(
                        Date(start),
                        1
                    ).time
                ) resultList.elementAt(0).alarmTime!! else currentTime
            }
        }
        // 过滤掉已经过去的提醒时间
        val resultFil = resultList.filter { it.alarmTime!! >= startTime }.toSet()
        // Type-2 rows are cleared before the insert, so the table only holds the newly computed
        // set.
        DbHelper.getAlarmDao()?.deleteByType(2)
        DbHelper.getAlarmDao()?.scheduleInsertAlarms(
            resultFil.toList(),
            2,
            alarmModel,
            forceUpdate,
            isforce
        )
    }

    /**
     * 得到下次重复的时间
     */
    fun nextRepeatTime(currentTime: Long, target: TargetModel): Long? {
        // Dispatches to the counter for the repeat type; unknown types yield null.
        return when (target.repeatType) {
            RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                MonthlyRegularCounter.nextRepeatTime(currentTime, target)
            }

            RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                MonthlyRandomCounter.nextRepeatTime(currentTime, target)
            }

            RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                WeeklyRegularCounter.nextRepeatTime(currentTime, target)
            }

            RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                WeeklyRandomCounter.nextRepeatTime(currentTime, target)
            }

            else -> null
        }?.takeUnless {
            val repeatTypes =
                GsonUtils.fromJson(
                    target.repeatString ?: "",
                    TargetRepeateBean::class.java
                )
            repeatTypes?.skipHolidays == "1" && TimeUtils.isHoliday(it)
        }
    }

    /**
     * Merges a server list into the local table under this object's lock. Local rows with a newer,
     * not-deleted server copy are updated. The remaining server entries are then either
     * hard-deleted locally, when deleteState is 1, or validated and inserted, all in one
     * transaction.
     */
    @Synchronized
    fun syncTargets(tags: MutableList<TargetModel>): Boolean {
        // Set to true in the finally blocks once any entry has been handled, whatever the outcome
        // of its write; false only when no entry reached either loop.
        var state = false
        val where = TargetModel()
        val list =
            query(where)
        // Throws on a server entry without addTime; for duplicate addTimes associateBy keeps the
        // last one.
        val map = tags.associateBy { it.addTime!! }
        val newClient = ArrayList<TargetModel>()

        for (item in list) {
            val tag = map[item.addTime!!]
            if (tag != null && (tag.deleteState == null || tag.deleteState != DeleteState.DELETE.value) && tag.updateTime!! > item.updateTime!!) {
                newClient.add(tag)
                // Removes the entry from the caller's list, so the second loop and the caller no
                // longer see it.
                tags.remove(tag)
            }
        }
        //更新本地库中更新的数据
        db.beginTransaction()
        try {
            for (tag in newClient) {
                try {
                    val where = TargetModel()
                    where.addTime = tag.addTime
                    // Rows written from server data are marked SYNC so they are not uploaded
                    // again.
                    tag.state = SyncState.SYNC.value
                    tag.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(tag, where)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } finally {
                    state = true
                }
            }
            //同步服务端更新和插入的标签到本地库
            for (tag in tags) {
                try {
                    if (tag.deleteState == 1) {
                        val where = TargetModel()
                        where.addTime = tag.addTime
                        try {
                            delete(where)
                        } catch (e: Exception) {
                        }
                    } else {
                        // Inserted entries pass through validateTarget, which fills defaults and
                        // recomputes totals; invalid entries or entries without addTime are
                        // skipped silently.
                        if (validateTarget(tag) && tag.addTime != null && tag.addTime != 0L) {
                            tag.state = SyncState.SYNC.value
                            tag.deleteState =
                                DeleteState.DEFAULT.value
                            try {
                                insert(tag)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } finally {
                    state = true
                }
            }
            // Per-entry exceptions are caught inside the loops, so the transaction commits even
            // when single writes fail.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }

        return state
    }

    /**
     * Converts begin, end and forced end from device-zone values into the target's saved zone
     * after cutting each to day start in the default zone. It is paired with correctTimeZone,
     * which passes the zone arguments the other way round.
     */
    fun normalizeTargetTimes(targetModel: TargetModel) {
        var currentZone = TimeUtils.getTimeZoneId()
        // A missing or blank zone falls back to the device zone, making the conversion one between
        // identical zone ids.
        var zone = targetModel.timeZoneName ?: TimeUtils.getTimeZoneId()
        if (zone.isBlank()) {
            zone = TimeUtils.getTimeZoneId()
        }
        targetModel.beginTime =
            ScheduleModel.timeCorrect(
                DateTime(targetModel.beginTime).withTimeAtStartOfDay().millis,
                currentZone,
                zone
            )
        // End and forced end of 0 or null mean no end and are left untouched.
        if (targetModel.endTime == 0L || targetModel.endTime == null) {

        } else {
            targetModel.endTime =
                ScheduleModel.timeCorrect(
                    DateTime(targetModel.endTime).withTimeAtStartOfDay().millis,
                    currentZone,
                    zone
                )
        }
        if (targetModel.forcedEndTime == 0L || targetModel.forcedEndTime == null) {
        } else {
            targetModel.forcedEndTime =
                ScheduleModel.timeCorrect(
                    DateTime(targetModel.forcedEndTime).withTimeAtStartOfDay().millis,
                    currentZone,
                    zone
                )
        }
        // Saving the zone lets correctTimeZone undo the shift on later loads.
        targetModel.timeZoneName = zone
    }


    /**
     *  获取目标的所有日期
     *  @param isContainComplete - 是否包含完成的任务
     */
    fun getTargetDates(
        begin: Date,
        end: Date,
        isContainComplete: Boolean = false,
    ): HashSet<Date> {
        // Returns the days that have an occurrence of any target in begin..end. Random types add
        // each state's own targetTime over the range clipped to now; regular types add a day as
        // soon as one target has a state in it. Dates are kept in a HashSet, which merges only
        // equal millisecond values.
        AlarmRefresher.refresh()
        val now = System.currentTimeMillis()
        var currentDate = DateUtils.startOfDay(begin)
        val endDate = DateUtils.startOfDay(end)
        val foreshowedDates = query(
            "select * from tb_target where beginTime <=${endDate.time + 86400000L}" +
                    " and deleteState == ${DeleteState.DEFAULT.value} ${
                        if (isContainComplete) "" else
                            " and finished == 0 "
                    } order by beginTime"
        )
        val targets =
            foreshowedDates?.map { it.apply { correctTimeZone(this) } }
                ?.filter { it.beginTime!! <= endDate.time }
                ?.toMutableList() ?: mutableListOf()
        val dates = HashSet<Date>()
        targets.forEach { target ->
            when (target.repeatType) {
                // Random counters are asked once for the whole range rather than day by day.
                RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                    val startDate = currentDate.time
                    val endFilterDate = Math.min(endDate.time, System.currentTimeMillis())
                    val states = MonthlyRandomCounter.getTargetStates(
                        startDate,
                        endFilterDate, target
                    )
                    states.forEach {
                        dates += Date(it.targetTime)
                    }
                }

                RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                    val startDate = currentDate.time
                    val endFilterDate = Math.min(endDate.time, System.currentTimeMillis())
                    val states = WeeklyRandomCounter.getTargetStates(
                        startDate,
                        endFilterDate, target
                    )
                    states.forEach {
                        dates += Date(it.targetTime)
                    }
                }

                else -> {
                }
            }
        }
        while (currentDate <= endDate) {
            val startDate = currentDate.time
            // The day's end is taken as one minute before the next day starts.
            val endFilterDate = DateUtils.addMinutes(DateUtils.addDays(currentDate, 1), -1).time
            // 当天只要有一个固定重复的目标就记录日期
            for (target in targets) {
                when (target.repeatType) {
                    RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                        val states = MonthlyRegularCounter.getTargetStates(startDate, endFilterDate, target)
                        if (!states.isNullOrEmpty()) {
                            dates += currentDate
                            // Exits only the target loop; one match is enough to record the day.
                            break
                        }
                    }

                    RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                        val states =
                            WeeklyRegularCounter.getTargetStates(
                                startDate,
                                endFilterDate, target
                            )
                        if (!states.isNullOrEmpty()) {
                            dates += currentDate
                            break
                        }
                    }

                    else -> {
                    }
                }
            }
            currentDate = DateUtils.addDays(currentDate, 1)
        }
        ErrorLogger.log()
        return dates
    }

    /**
     *  获取未同步的目标
     */
    fun getUnsyncedTargets(): List<TargetModel> {
        // Selects on sync state alone, so soft-deleted rows are included. No correctTimeZone runs
        // here, so times stay in their stored form.
        val model = TargetModel().apply {
            state = SyncState.NO_SYNC.value
        }
        val targets = query(model)
        return targets
    }

    /**
     * Inverse of `normalizeTargetTimes`: stored zone to device zone. Calling it twice on the same
     * object shifts the times twice, so each loaded model is corrected once.
     */
    fun correctTimeZone(targetModel: TargetModel?) {
        targetModel ?: return
        var currentZone = TimeUtils.getTimeZoneId()
        // Same zone fallback as normalizeTargetTimes, so a target without a zone is converted
        // between identical zone ids.
        var zone = targetModel.timeZoneName ?: TimeUtils.getTimeZoneId()
        if (zone.isBlank()) {
            zone = TimeUtils.getTimeZoneId()
        }
        targetModel.beginTime =
            ScheduleModel.timeCorrect(targetModel.beginTime, zone, currentZone)
        // Zero or null ends mean no end and are not shifted; unlike normalizeTargetTimes, nothing
        // is cut to day start here.
        if (targetModel.endTime == 0L || targetModel.endTime == null) {
        } else {
            targetModel.endTime =
                ScheduleModel.timeCorrect(targetModel.endTime, zone, currentZone)
        }
        if (targetModel.forcedEndTime == 0L || targetModel.forcedEndTime == null) {
        } else {
            targetModel.forcedEndTime =
                ScheduleModel.timeCorrect(targetModel.forcedEndTime, zone, currentZone)
        }
        targetModel.timeZoneName = zone
    }

    /**
     * 统计指定范围内的日期数量
     */
    fun countDatesInRange(dateList: List<String>, startDate: String, endDate: String): Int {
        // Unparsable bounds return 0, and unparsable entries are not counted. Because numeric
        // order equals date order for yyyyMMdd, an inclusive integer range works. Example:
        // 20240301..20240305 counts 20240303 but not 20240310.
        val startDateInt = startDate.toIntOrNull() ?: return 0
        val endDateInt = endDate.toIntOrNull() ?: return 0

        return dateList.count { dateStr ->
            val dateInt = dateStr.toIntOrNull() ?: return@count false
            dateInt in startDateInt..endDateInt
        }
    }



    /**
     * Returns -1 when validation fails. Otherwise time becomes addTime, the primary key and id of
     * the new target, so two creations at the same millisecond collide on the key.
     */
    fun createTarget(target: TargetModel, time: Long = System.currentTimeMillis()): Long {
        if (!validateTarget(target)) return -1
        Analytics.onEvent("operate", "创建目标")
        // Set after validateTarget, so the currentTargetDays it computed is replaced by 0 and the
        // new target starts with no forced end.
        target.forcedEndTime = null
        target.state = SyncState.NO_SYNC.value
        target.deleteState = DeleteState.DEFAULT.value
        target.currentTargetDays = 0
        target.addTime = time
        target.updateTime = TimeUtils.getNowMillis()
        target.finished = 0
        normalizeTargetTimes(target)
        EventBus.getDefault().post(DiaryChangedEvent())
        val insertId = insert(target)
        EventBus.getDefault().post(TargetChangedEvent())
        WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
        ForegroundShowService.requestRestart()
        scheduleRefresh(time, true)
        // One-time milestone: the first time five or more undeleted targets exist, the flag is
        // cleared and an analytics event is sent.
        if (SpManager.commonCheckFirst("addfiveschedule")) {
            val list = queryTargets()
            if ((list ?: ArrayList()).size >= 5) {
                SpManager.setKeyNotFirst("addfiveschedule")
                Analytics.onEvent("addfiveschedule")
            }
        }
        // Throws when insert returns null.
        return insertId!!
    }


    /**
     * 检验参数
     */
    fun validateTarget(target: TargetModel): Boolean {
        // Checks the required fields and also mutates the model: remind defaults to 0, bellType to
        // "mp3", beginTime is cut to day start and both day totals are recomputed. Changes made
        // before a failing check stay on the model.
        if (target.title.isNullOrBlank()) return false
        if (target.beginTime == null) return false
        if (target.remind == null) target.remind = 0
        if (target.repeatString.isNullOrBlank()) return false
        if (target.repeatType == null) return false
        if (target.bellType.isNullOrBlank()) target.bellType = "mp3"
        target.beginTime = DayBoundaryUtils.getStartOfDay(target.beginTime!!)
        // Targets with an end, or already finished, get totalTargetDays from their counter;
        // open-ended unfinished targets get 1. An unknown repeat type leaves the previous total
        // unchanged.
        if (endTimeOrMax(target.endTime) != 4611686018427387903L || target.finished == 1) {
            when (target.repeatType) {
                RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                    target.totalTargetDays = MonthlyRegularCounter.countTotalDays(target)
                }

                RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                    target.totalTargetDays = MonthlyRandomCounter.countTotalDays(target)
                }

                RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                    target.totalTargetDays = WeeklyRegularCounter.countTotalDays(target)
                }

                RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                    target.totalTargetDays = WeeklyRandomCounter.countTotalDays(target)
                }
            }
        } else {
            target.totalTargetDays = 1
        }
        when (target.repeatType) {
            RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                target.currentTargetDays = MonthlyRegularCounter.countCurrentDays(target)
            }

            RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                target.currentTargetDays = MonthlyRandomCounter.countCurrentDays(target)
            }

            RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                target.currentTargetDays = WeeklyRegularCounter.countCurrentDays(target)
            }

            RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                target.currentTargetDays = WeeklyRandomCounter.countCurrentDays(target)
            }
        }
        return true
    }

    /**
     * Toggles or advances one day's check-in under this object's lock. An already checked-in day
     * has its count reset to 0 and its date removed. Otherwise a multi-count day adds 1, or jumps
     * to the maximum when isForceCard is set, and gains the date once the count reaches the
     * maximum. A single-count day, or one with no record, gains the date at once.
     */
    @Synchronized
    fun punchCard(
        target: TargetModel,
        cardDate: Date,
        isForceCard: Boolean = false,
    ): Pair<TargetModel, TargetCountRecordModel?>? {
        // Returns null when the date cannot be formatted.
        var punchDateStr = TimeUtils.formatTime(cardDate.time, "yyyyMMdd") ?: return null
        // Found by substring search in the comma-separated date string.
        val out = target.punchCardDateString?.contains(punchDateStr) ?: false
        val dao = DatabaseManager.getInstance().getDao(
            TargetCountRecordDao::class.java,
            TargetCountRecordModel::class.java
        )
        val targetRecord = dao.getOrCreateByDate(target.addTime!!, punchDateStr)
        val finalCountModel = dao.findFirstByTargetId(target.addTime!!)
        // The maximum comes from the target's first count record, defaulting to 1.
        targetRecord?.maxValue = finalCountModel?.maxValue ?: 1L
        if (out) {
            targetRecord?.currentValue = 0L
            targetRecord?.let { dao.saveForDate(target.addTime!!, punchDateStr, it) }
            updatePunchCardDate(target, cardDate.time)
        } else {
            if (targetRecord != null) {
                if (targetRecord.maxValue!! > 1L) {
                    if (isForceCard) {
                        targetRecord.currentValue = targetRecord.maxValue!!
                    } else {
                        // Example: maximum 3 and current 1 gives 2, so no date yet; the next call
                        // gives 3 and adds the date.
                        targetRecord.currentValue = targetRecord.currentValue?.plus(1)
                    }
                    dao.saveForDate(target.addTime!!, punchDateStr, targetRecord)
                    if (targetRecord.currentValue!! >= targetRecord.maxValue!!) {
                        Analytics.onEvent("finishCard")
                        updatePunchCardDate(target, cardDate.time)
                    }
                } else {
                    Analytics.onEvent("finishCard")
                    updatePunchCardDate(target, cardDate.time)
                }
            } else {
                Analytics.onEvent("finishCard")
                updatePunchCardDate(target, cardDate.time)
            }
        }
        // Re-read after the writes so the caller gets the stored record.
        val newTargetRecord = dao.getOrCreateByDate(target.addTime!!, punchDateStr)
        return Pair<TargetModel, TargetCountRecordModel?>(
            target,
            newTargetRecord
        )
    }

    /**
     * Adds dates from logDates that are missing from punchCardDateString. Returns false and writes
     * nothing when there are none or addTime is null. Unlike updatePunchCardDate, finished is not
     * changed here.
     */
    @Synchronized
    fun syncPunchCardDates(
        targetModel: TargetModel,
        logDates: Collection<String>,
    ): Boolean {
        var uniqueDates =
            PunchCardUtils.findNewDates(
                targetModel.punchCardDateString,
                logDates
            )
        if (uniqueDates.isNotEmpty() && targetModel.addTime != null) {
            var model = TargetModel()
            model.addTime = targetModel.addTime
            targetModel.punchCardDateString =
                PunchCardUtils.mergeDates(
                    targetModel.punchCardDateString,
                    uniqueDates
                )
            when (targetModel.repeatType) {
                RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                    targetModel.currentTargetDays = MonthlyRegularCounter.countCurrentDays(targetModel)
                }

                RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                    targetModel.currentTargetDays = MonthlyRandomCounter.countCurrentDays(targetModel)
                }

                RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                    targetModel.currentTargetDays = WeeklyRegularCounter.countCurrentDays(targetModel)
                }

                RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                    targetModel.currentTargetDays = WeeklyRandomCounter.countCurrentDays(targetModel)
                }
            }
            targetModel.state = SyncState.NO_SYNC.value
            targetModel.updateTime = TimeUtils.getNowMillis()
            normalizeTargetTimes(targetModel)
            update(targetModel, model)
            EventBus.getDefault()
                .post(TargetChangedEvent())
            ForegroundShowService.requestRestart()
            WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
            // Rebuilds alarms with this target's addTime and the force flag, as
            // updatePunchCardDate does.
            scheduleRefresh(model.addTime, isforce = true)
            return true
        }
        return false
    }

    /**
     * Toggles one day in punchCardDateString and writes the row; returns -1 when the model or time
     * is null. Adding the end day's date sets finished to 1, while removing a date leaves finished
     * as it was.
     */
    @Synchronized
    fun updatePunchCardDate(targetModel: TargetModel?, cardTime: Long?): Int {
        if (targetModel == null || cardTime == null) return -1
        var model = TargetModel()
        model.addTime = targetModel.addTime
        targetModel.updateTime = TimeUtils.getNowMillis()
        val dateTime = TimeUtils.formatTime(cardTime, "yyyyMMdd")
        // Throws when cardTime cannot be formatted.
        if (targetModel.punchCardDateString?.contains(dateTime!!) == true) {
            // A date after the first is removed together with its leading comma; a first entry is
            // removed bare, which can leave a leading comma that the readers skip as an empty
            // entry.
            if (targetModel.punchCardDateString!!.contains(",$dateTime")) {
                targetModel.punchCardDateString =
                    targetModel.punchCardDateString!!.replace(",$dateTime", "")
            } else {
                targetModel.punchCardDateString =
                    targetModel.punchCardDateString!!.replace(dateTime!!, "")
            }
        } else {
            // A blank string gets the date alone; otherwise ",date" is appended.
            targetModel.punchCardDateString =
                if (targetModel.punchCardDateString.isNullOrBlank()) dateTime else targetModel.punchCardDateString + "," + dateTime
            if (targetModel.endTime != null) {
                if (DayBoundaryUtils.getStartOfDay(cardTime) == DayBoundaryUtils.getStartOfDay(
                        targetModel.endTime!!
                    )
                )
                    targetModel.finished = 1
            }
        }
        when (targetModel.repeatType) {
            RepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                targetModel.currentTargetDays = MonthlyRegularCounter.countCurrentDays(targetModel)
            }

            RepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                targetModel.currentTargetDays = MonthlyRandomCounter.countCurrentDays(targetModel)
            }
            RepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                targetModel.currentTargetDays = WeeklyRegularCounter.countCurrentDays(targetModel)
            }

            RepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                targetModel.currentTargetDays = WeeklyRandomCounter.countCurrentDays(targetModel)
            }

        }
        // Like every writer here, the row is marked for upload and its times are normalized before
        // the update.
        targetModel.state = SyncState.NO_SYNC.value
        targetModel.updateTime = TimeUtils.getNowMillis()
        normalizeTargetTimes(targetModel)
        val rows = update(targetModel, model)
        EventBus.getDefault()
            .post(TargetChangedEvent())
        ForegroundShowService.requestRestart()
        WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
        scheduleRefresh(model.addTime, isforce = true)
        return rows
    }

    /**
     * Runs on a background thread: clears type-2 alarms and calls scheduleAlarms, which clears
     * them again before inserting the new set.
     */
    fun scheduleRefresh(updateAddTime: Long? = null, isforce: Boolean = false) {
        ThreadUtils.runInBackground {
            val alarmDao = DatabaseManager.getInstance().getDao(
                AlarmDao::class.java,
                AlarmModel::class.java
            )
            alarmDao!!.deleteByType(2)
            scheduleAlarms(null, updateAddTime, isforce)
        }
    }

    // 返回 3 表示该日已打卡；今天未打卡为 0，其余日期按与当前时间比较返回 1 或 2
    fun getPunchStatus(date: Date, target: TargetModel): Int {
        // When formatting fails, the text "null" is searched for instead, which a list of yyyyMMdd
        // dates does not contain.
        val punchCardDateString = target.punchCardDateString ?: ""
        val punchDateStr = TimeUtils.formatTime(date.time, "yyyyMMdd") ?: "null"
        var result = 0
        if (punchCardDateString.contains(punchDateStr)) {
            result = 3
        } else {
            val now = Date()
            if (!DateUtils.isSameDay(date, now)) {
                // A positive DateUtils.compareMinutes(now, date) gives 1, otherwise 2.
                val offSet = DateUtils.compareMinutes(now, date)
                result = if (offSet > 0) 1 else 2
            }
        }
        return result
    }

    /** Days from date's day to today (0 for a check-in today, more for one made up for an earlier day). */
    fun getCardCount(date: Date, target: TargetModel): Int {
        // Both sides are cut to day start, so the time of day does not change the count.
        return DateUtils.daysBetween(DateUtils.startOfDay(date), DateUtils.startOfDay(Date()))
    }

    /**
     * addTime is the primary key that every update's where-model matches. Times are epoch
     * milliseconds, and state and deleteState hold the SyncState and DeleteState values used for
     * upload and soft delete.
     */
    override fun createTable(): String {
        return "create table if not exists tb_target(" +
                "addTime integer NOT NULL PRIMARY KEY," +
                "updateTime integer," +
                "title text," +
                "describe text," +
                "logo text," +
                "beginTime integer," +
                "endTime integer," +
                "forcedEndTime integer," +
                "punchCardBeginTimeStr integer," +
                "punchCardEndTimeStr integer," +
                "punchCardDateString integer," +
                "remind integer," +
                "remindString text," +
                "repeatString text," +
                "repeatType integer," +
                "finished integer," +
                "totalTargetDays integer," +
                "currentTargetDays integer," +
                "bellString text," +
                "bellType text," +
                "state integer," +
                "deleteState integer," +
                "logoNew text," +
                "logoBackground text," +
                "priorityType integer," +
                "timeZoneName text," +
                "focusEnabled integer" +
                ")"
    }
}
