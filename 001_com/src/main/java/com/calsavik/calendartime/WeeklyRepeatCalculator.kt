package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Calendar
import java.util.Date

/** Weekly repeat: the weekday of beginTime, every week. */
object WeeklyRepeatCalculator : BaseScheduleRule() {
    override fun nextOccurrence(model: ScheduleModel, date: Date, type: Int): Date? =
        periodicOccurrence(model, date, type, Calendar.WEEK_OF_YEAR, 7L * 24 * 60 * 60 * 1000)
}

/**
 * Occurrences fall on the start day of beginTime plus whole periods of [field] (a Calendar field).
 * Direction -1 gives the last one strictly before the target day (null if there is none); any other
 * direction gives the first one strictly after the target day, or the start day itself when the
 * target is before it. Occurrences after the year 2090 count as none.
 */
internal fun periodicOccurrence(model: ScheduleModel, date: Date, direction: Int, field: Int, approxMillis: Long): Date? {
    val beginDay = ScheduleRepeatUtil.getStartOfDay(model.beginTime!!)
    val targetDay = ScheduleRepeatUtil.getStartOfDay(date.time)
    fun at(n: Int): Long = Calendar.getInstance().apply { timeInMillis = beginDay; add(field, n) }.timeInMillis
    // Starts a little below the estimated count, so the loops below only take a few steps.
    var n = maxOf(0, ((targetDay - beginDay) / approxMillis).toInt() - 2)
    if (direction == -1) {
        if (targetDay <= beginDay) return null
        while (at(n + 1) < targetDay) n++
        return Date(at(n))
    }
    if (targetDay < beginDay) return Date(beginDay)
    while (at(n) <= targetDay) n++
    val next = Date(at(n))
    return if (Calendar.getInstance().apply { time = next }.get(Calendar.YEAR) > 2090) null else next
}
