package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.google.gson.Gson
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * Custom repeats (customRepeatString, a CustomRepeateBean): every n days, every n weeks on the chosen week days
 * (1 Monday .. 7 Sunday), every n months on the chosen days of the month, every n years on "MM-dd", or appointed
 * dates; weekends and/or holidays can be skipped.
 */
object CustomRepeatCalculator : RepeatDayRule(400) {
    private val gson = Gson()
    private var cacheKey: String? = null
    private var cacheBean: CustomRepeateBean? = null

    private fun bean(model: ScheduleModel): CustomRepeateBean? {
        val s = model.customRepeatString ?: return null
        if (s != cacheKey) {
            cacheBean = try { gson.fromJson(s, CustomRepeateBean::class.java) } catch (e: Exception) { null }
            cacheKey = s
        }
        return cacheBean
    }

    private fun detail(bean: CustomRepeateBean): CustomRepeateBean.RepeateDetailBean = when (bean.customRepeatType.toIntOrNull()) {
        CustomRepeateBean.RepeatType.CustomRepeatTypeWeeks.typeInt -> bean.weeks
        CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.typeInt -> bean.months
        CustomRepeateBean.RepeatType.CustomRepeatTypeYears.typeInt -> bean.years
        CustomRepeateBean.RepeatType.Appoint.typeInt -> bean.appoint
        else -> bean.days
    }

    /** (skip holidays, skip weekends) of the rule in use. */
    fun getSkipFlags(bean: CustomRepeateBean): Pair<Boolean, Boolean> = detail(bean).let { Pair(it.skipHoliday == "1", it.skipWeekEnd == "1") }

    override fun matches(model: ScheduleModel, first: LocalDate, day: LocalDate): Boolean {
        val bean = bean(model) ?: return false
        val d = detail(bean)
        val n = (d.interval.toIntOrNull() ?: 1).coerceAtLeast(1)
        val zone = ZoneId.systemDefault()
        if (d.skipWeekEnd == "1" && (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY)) return false
        if (d.skipHoliday == "1" && !TimeUtils.isWorkday(day.atStartOfDay(zone).toInstant().toEpochMilli())) return false
        return when (bean.customRepeatType.toIntOrNull()) {
            CustomRepeateBean.RepeatType.CustomRepeatTypeWeeks.typeInt -> {
                val weeks = ChronoUnit.WEEKS.between(first.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)))
                val days = d.content.mapNotNull { it.toIntOrNull() }.ifEmpty { listOf(first.dayOfWeek.value) }
                weeks % n == 0L && day.dayOfWeek.value in days
            }
            CustomRepeateBean.RepeatType.CustomRepeatTypeMonths.typeInt -> {
                val months = ChronoUnit.MONTHS.between(first.withDayOfMonth(1), day.withDayOfMonth(1))
                val days = d.content.mapNotNull { it.toIntOrNull() }.ifEmpty { listOf(first.dayOfMonth) }
                // "Nth weekday" rules: monthWeek "N-D", N 1..5 or 6 for the month's last D (1 Monday .. 7 Sunday).
                val nd = d.monthWeek.split("-").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 && d.subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek.type.toString() }
                // Work-day rules: monthWork "1" the month's first work day, "2" its last (work days as TimeUtils.isWorkday decides).
                val work = d.subType == CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork.type.toString()
                months % n == 0L && when {
                    work -> isWorkday(day) && (if (d.monthWork == "2") (day.dayOfMonth + 1..day.lengthOfMonth()) else (1 until day.dayOfMonth)).none { isWorkday(day.withDayOfMonth(it)) }
                    nd == null -> day.dayOfMonth in days
                    else -> isNthWeekday(day, nd[0], nd[1])
                }
            }
            CustomRepeateBean.RepeatType.CustomRepeatTypeYears.typeInt -> {
                val md = d.content.firstOrNull()?.split("-")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 2 } ?: listOf(first.monthValue, first.dayOfMonth)
                // "Nth weekday of a month" rules: yearWeek "M-N-D", N as in monthWeek.
                val mnd = d.yearWeek.split("-").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 3 && d.subType == CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek.type.toString() }
                (day.year - first.year) % n == 0 && if (mnd == null) day.monthValue == md[0] && day.dayOfMonth == md[1] else day.monthValue == mnd[0] && isNthWeekday(day, mnd[1], mnd[2])
            }
            CustomRepeateBean.RepeatType.Appoint.typeInt ->
                d.content.any { s -> s.toLongOrNull()?.let { Instant.ofEpochMilli(it).atZone(zone).toLocalDate() == day } == true }
            else -> ChronoUnit.DAYS.between(first, day) % n == 0L
        }
    }

    private fun isWorkday(day: LocalDate) = TimeUtils.isWorkday(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())

    /** day is the [week]th (6: the last) [weekday] (1 Monday .. 7 Sunday) of its month. */
    private fun isNthWeekday(day: LocalDate, week: Int, weekday: Int) =
        day.dayOfWeek.value == weekday && (if (week == 6) day.plusWeeks(1).month != day.month else (day.dayOfMonth + 6) / 7 == week)
}
