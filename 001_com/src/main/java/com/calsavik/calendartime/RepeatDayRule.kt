package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Occurrences of a repeating schedule, found day by day: the first one is beginTime..endTime, and every later one
 * starts on a day the rule accepts ([matches]), at the same time of day and with the same length. A series with
 * notEnd 0 stops at the end of endRepeatDate; occurrences whose yyyyMMdd is in allDeleteListingDateString are deleted,
 * in finishedListingDateString finished. [horizonDays] bounds how far a search looks for the next accepted day.
 */
abstract class RepeatDayRule(private val horizonDays: Int) {
    protected abstract fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate): Boolean

    private val zone: ZoneId get() = ZoneId.systemDefault()
    private fun day(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(zone).toLocalDate()
    private fun key(day: LocalDate) = String.format("%04d%02d%02d", day.year, day.monthValue, day.dayOfMonth)

    private fun lastDay(model: ScheduleModel): LocalDate? =
        if (model.notEnd == NotEndType.HAS_END.value) model.endRepeatDate?.let { day(it) } else null

    /** The occurrence starting on [d], or null when the rule does not repeat on that day. */
    fun occurrenceOn(model: ScheduleModel, d: LocalDate): RepeatScheduleDate? {
        val begin = model.beginTime ?: return null
        val end = model.endTime ?: begin
        val first = day(begin)
        if (d.isBefore(first)) return null
        lastDay(model)?.let { if (d.isAfter(it)) return null }
        if (d != first && !matches(model, first, d)) return null
        val shift = Instant.ofEpochMilli(begin).atZone(zone).plusDays(ChronoUnit.DAYS.between(first, d)).toInstant().toEpochMilli() - begin
        return RepeatScheduleDate(begin + shift, end + shift)
    }

    private fun deleted(model: ScheduleModel, o: RepeatScheduleDate) = model.allDeleteListingDateString?.contains(key(day(o.showBeginDate))) == true
    private fun finished(model: ScheduleModel, o: RepeatScheduleDate) = model.finishedListingDateString?.contains(key(day(o.showBeginDate))) == true

    private fun accepts(model: ScheduleModel, o: RepeatScheduleDate, type: ScheduleFilterType, time: Long, includeOverdue: Boolean): Boolean {
        if (deleted(model, o)) return false
        return when (type) {
            ScheduleFilterType.ALL -> true
            ScheduleFilterType.COMPLETE -> finished(model, o)
            ScheduleFilterType.OVERDUE -> !finished(model, o) && o.showEndDate < time
            ScheduleFilterType.PENDING, ScheduleFilterType.POSTPONE -> !finished(model, o) && (includeOverdue || o.showEndDate > time)
        }
    }

    private fun forward(model: ScheduleModel, from: LocalDate, test: (RepeatScheduleDate) -> Boolean): RepeatScheduleDate? {
        val begin = model.beginTime ?: return null
        var d = if (from.isBefore(day(begin))) day(begin) else from
        val last = lastDay(model)
        repeat(horizonDays * 4) {
            if (last != null && d.isAfter(last)) return null
            occurrenceOn(model, d)?.let { if (test(it)) return it }
            d = d.plusDays(1)
        }
        return null
    }

    private fun backward(model: ScheduleModel, from: LocalDate, test: (RepeatScheduleDate) -> Boolean): RepeatScheduleDate? {
        val begin = model.beginTime ?: return null
        val first = day(begin)
        var d = lastDay(model)?.let { if (from.isAfter(it)) it else from } ?: from
        repeat(horizonDays * 4) {
            if (d.isBefore(first)) return null
            occurrenceOn(model, d)?.let { if (test(it)) return it }
            d = d.minusDays(1)
        }
        return null
    }

    /** The next occurrence, not deleted or finished, still running at [time] or later. */
    fun findNextDate(model: ScheduleModel, time: Long): RepeatScheduleDate? =
        forward(model, day(time)) { !deleted(model, it) && !finished(model, it) && it.showEndDate > time }

    fun findNextOccurrence(model: ScheduleModel, time: Long) = findNextDate(model, time)

    /** The latest occurrence on or before the day of [time] (only one already over when [onlyEnded]). */
    @JvmOverloads
    fun findPreviousDate(model: ScheduleModel, time: Long, onlyEnded: Boolean = true): RepeatScheduleDate? =
        backward(model, day(time)) { !deleted(model, it) && (!onlyEnded || it.showEndDate <= time) }

    @JvmOverloads
    fun findPreviousOccurrence(model: ScheduleModel, time: Long, onlyEnded: Boolean = true) = findPreviousDate(model, time, onlyEnded)

    /** The latest occurrence starting on or before the day of [time]; with [includeSelf] false, before that day. */
    @JvmOverloads
    fun findPreviousRepeat(model: ScheduleModel, time: Long, onlyEnded: Boolean = false, byShowDate: Boolean = false, includeSelf: Boolean = true): RepeatScheduleDate? =
        backward(model, if (includeSelf) day(time) else day(time).minusDays(1)) { !deleted(model, it) && (!onlyEnded || it.showEndDate <= time) }

    /** The first occurrence on or after the day of [time] (strictly after it when [includeSelf] is false). */
    @JvmOverloads
    fun findFirstOccurrence(model: ScheduleModel, time: Long, includeSelf: Boolean = true, onlyEnded: Boolean = false): RepeatScheduleDate? =
        forward(model, if (includeSelf) day(time) else day(time).plusDays(1)) { !deleted(model, it) && (!onlyEnded || it.showEndDate <= time) }

    /** The first occurrence on or after the day of [time] that belongs to the list [type]. */
    @JvmOverloads
    fun findNextByType(model: ScheduleModel, time: Long, type: ScheduleFilterType, includeOverdue: Boolean = false): RepeatScheduleDate? =
        forward(model, day(time)) { accepts(model, it, type, time, includeOverdue) }

    fun findDateByType(model: ScheduleModel, time: Long, type: ScheduleFilterType) = findNextByType(model, time, type, true)
    fun findByTypeForward(model: ScheduleModel, time: Long, type: ScheduleFilterType) = findNextByType(model, time, type, true)
    fun findOccurrence(model: ScheduleModel, time: Long, type: ScheduleFilterType) = findNextByType(model, time, type, true)

    /** The latest occurrence on or before the day of [time] that belongs to the list [type]. */
    @JvmOverloads
    fun findPreviousByType(model: ScheduleModel, time: Long, type: ScheduleFilterType, includeOverdue: Boolean = false): RepeatScheduleDate? =
        backward(model, day(time)) { accepts(model, it, type, time, includeOverdue) }

    /** Begin of the occurrence after ([direction] 1) or before (-1) the day of [date], deleted ones included. */
    fun nextOccurrence(model: ScheduleModel, date: Date, direction: Int): Date? {
        val d = day(date.time)
        val o = if (direction >= 0) forward(model, d.plusDays(1)) { true } else backward(model, d.minusDays(1)) { true }
        return o?.let { Date(it.showBeginDate) }
    }

    fun shiftOccurrence(model: ScheduleModel, date: Date, direction: Int) = nextOccurrence(model, date, direction)
}

/** Every day that is a legal working day (holiday data of TimeUtils.isWorkday). */
object DailyRepeatCalculator : RepeatDayRule(30) {
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate) =
        TimeUtils.isWorkday(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
}

/** The same day of every month; months without that day are skipped. */
object MonthlyCalculatorRule : RepeatDayRule(62) {
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate) = day.dayOfMonth == first.dayOfMonth
}

/** The same lunar day of every lunar month (leap months included); a lunar month without that day is skipped. */
object LunarMonthRepeatCalculator : RepeatDayRule(62) {
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate): Boolean {
        val f = LunarCalendar.solarToLunar(first.year, first.monthValue, first.dayOfMonth)
        val l = LunarCalendar.solarToLunar(day.year, day.monthValue, day.dayOfMonth)
        return f[2] == l[2]
    }
}

/** The same lunar month and day every lunar year (not in leap months). */
object LunarYearRepeatCalculator : RepeatDayRule(400) {
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate): Boolean {
        val f = LunarCalendar.solarToLunar(first.year, first.monthValue, first.dayOfMonth)
        val l = LunarCalendar.solarToLunar(day.year, day.monthValue, day.dayOfMonth)
        return l[3] == 0 && f[1] == l[1] && f[2] == l[2]
    }
}

/** Review days of the Ebbinghaus forgetting curve: the 2nd, 4th, 7th, 15th and 30th day, counting the first as day 1. */
object EbbinghausRepeatCalculator : RepeatDayRule(31) {
    private val offsets = setOf(1L, 3L, 6L, 14L, 29L)
    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate) = ChronoUnit.DAYS.between(first, day) in offsets
}
