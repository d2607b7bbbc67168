package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import com.calsavik.calendartime.ui.target.bean.TargetStateBean
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Day arithmetic shared by the four repeat counters (Weekly/Monthly x Regular/Random). A target lives from the
 * start of its beginTime day to the earlier of endTime and forcedEndTime (0 or null: no end).
 */
abstract class TargetPlanCounter {

    /** Fixed plans check in on chosen days; random plans a number of times per period. */
    protected abstract fun isPlannedDay(day: Calendar, repeat: TargetRepeateBean): Boolean

    /** Start of the period (week or month) holding day, for random plans. */
    protected open fun periodStart(day: Long): Long = day

    /** Start of the period after the one holding day. */
    protected open fun nextPeriod(day: Long): Long = addDays(day, 1)

    /** Check-ins a period asks for (random plans); 0 for fixed plans. */
    protected open fun timesPerPeriod(repeat: TargetRepeateBean): Int = 0

    protected fun repeatOf(target: TargetModel): TargetRepeateBean =
        try {
            Gson().fromJson(target.repeatString ?: "", TargetRepeateBean::class.java) ?: TargetRepeateBean()
        } catch (e: Exception) {
            TargetRepeateBean()
        }

    protected fun lifeBegin(target: TargetModel): Long = DayBoundaryUtils.getStartOfDay(target.beginTime ?: 0L)

    protected fun lifeEnd(target: TargetModel): Long {
        val end = minOf(orMax(target.endTime), orMax(target.forcedEndTime))
        return if (end == Long.MAX_VALUE) end else DayBoundaryUtils.getStartOfDay(end)
    }

    private fun orMax(time: Long?): Long = if (time == null || time == 0L) Long.MAX_VALUE else time

    protected fun punchedDays(target: TargetModel): Set<String> =
        target.punchCardDateString?.split(",")?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    protected fun dayKey(day: Long): String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(day)

    protected fun addDays(day: Long, days: Int): Long =
        Calendar.getInstance().apply { timeInMillis = day; add(Calendar.DAY_OF_MONTH, days) }.timeInMillis

    /** Days from..to (both start of day, inclusive) that lie within the target's life. */
    private inline fun forEachLiveDay(target: TargetModel, from: Long, to: Long, action: (Calendar) -> Unit) {
        var day = maxOf(DayBoundaryUtils.getStartOfDay(from), lifeBegin(target))
        val last = minOf(DayBoundaryUtils.getStartOfDay(to), lifeEnd(target))
        val cal = Calendar.getInstance()
        while (day <= last) {
            cal.timeInMillis = day
            action(cal)
            day = addDays(day, 1)
        }
    }

    /** One state per planned (fixed) or possible (random) day of start..end within the target's life. */
    fun getTargetStates(start: Long, end: Long, target: TargetModel): List<TargetStateBean> {
        val repeat = repeatOf(target)
        val punched = punchedDays(target)
        val skip = repeat.skipHolidays == "1"
        val result = mutableListOf<TargetStateBean>()
        forEachLiveDay(target, start, end) { day ->
            if (isPlannedDay(day, repeat)) {
                result.add(TargetStateBean(day.timeInMillis, dayKey(day.timeInMillis) in punched, skip))
            }
        }
        return result
    }

    /** Check-ins the plan asks for between begin and end. */
    fun countPlannedDays(begin: Long, end: Long, target: TargetModel): Int {
        val repeat = repeatOf(target)
        val times = timesPerPeriod(repeat)
        if (times <= 0) {
            var count = 0
            forEachLiveDay(target, begin, end) { if (isPlannedDay(it, repeat)) count++ }
            return count
        }
        val perPeriod = mutableMapOf<Long, Int>()
        forEachLiveDay(target, begin, end) {
            val key = periodStart(it.timeInMillis)
            perPeriod[key] = (perPeriod[key] ?: 0) + 1
        }
        return perPeriod.values.sumOf { minOf(it, times) }
    }

    /** Check-ins of the whole plan (up to today when the target has no end). */
    fun countTotalDays(target: TargetModel): Int {
        val end = lifeEnd(target)
        return countPlannedDays(lifeBegin(target), if (end == Long.MAX_VALUE) System.currentTimeMillis() else end, target)
    }

    /** Days checked in within the target's life. */
    fun countCurrentDays(target: TargetModel): Int {
        val begin = dayKey(lifeBegin(target))
        val end = lifeEnd(target).let { if (it == Long.MAX_VALUE) "99999999" else dayKey(it) }
        return punchedDays(target).count { it in begin..end }
    }

    /** Checked-in share of the whole plan in percent, at most 100. */
    fun getProgress(target: TargetModel): Int {
        val total = countTotalDays(target)
        return if (total <= 0) 0 else minOf(countCurrentDays(target) * 100 / total, 100)
    }

    /** The next day (start of day) from currentTime's day on that asks for a check-in, or null after the end. */
    fun nextRepeatTime(currentTime: Long, target: TargetModel): Long? {
        val repeat = repeatOf(target)
        val times = timesPerPeriod(repeat)
        var day = maxOf(DayBoundaryUtils.getStartOfDay(currentTime), lifeBegin(target))
        val last = lifeEnd(target)
        val cal = Calendar.getInstance()
        for (i in 0 until 400) {
            if (day > last) return null
            if (times > 0) {
                if (countInPeriod(day, target) < times) return day
                day = nextPeriod(day)
            } else {
                cal.timeInMillis = day
                if (isPlannedDay(cal, repeat)) return day
                day = addDays(day, 1)
            }
        }
        return null
    }

    /** Check-ins made in the period holding time. */
    protected fun countInPeriod(time: Long, target: TargetModel): Int {
        val from = dayKey(periodStart(DayBoundaryUtils.getStartOfDay(time)))
        val to = dayKey(addDays(nextPeriod(periodStart(DayBoundaryUtils.getStartOfDay(time))), -1))
        return punchedDays(target).count { it in from..to }
    }

    /** "done/asked" of the period holding time, for random plans. */
    fun countText(time: Long, target: TargetModel): String =
        "${countInPeriod(time, target)}/${timesPerPeriod(repeatOf(target))}"
}
