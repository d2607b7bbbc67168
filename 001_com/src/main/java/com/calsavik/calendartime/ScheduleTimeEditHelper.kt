/*
 * Supports editing repeating schedules in four ways: it writes chosen times and repeat settings
 * onto a model, checks a begin/end span against its repeat rule, finds the next date of a custom
 * repeat, and lists the dates a repeating schedule covers in the visible calendar range.
 * calculateResetResult and applyRepeatToModel take plain values and return new results.
 * computeNextRepeatTime and findNthWeekdayMillis share one Ref.LongRef that starts at -1 and is
 * overwritten only when a date is found. getRepeatScheduleDates parses the model's custom repeat
 * JSON, asks ScheduleRepeatUtil.collectNextRepeats for occurrences one day at a time, and filters
 * them by skip flags and the end-repeat rules. Dates are built with Joda DateTime from epoch
 * milliseconds, so results made with withDayOfMonth keep the input's time of day.
 */
package com.calsavik.calendartime

import com.google.gson.Gson
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean.RepeatType.CustomRepeatTypeMonths
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean.RepeatType.CustomRepeatTypeWeeks
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean.RepeatType.CustomRepeatTypeYears
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWeek
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean.SubType.CustomRepeatSubTypeMonthWork
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean.SubType.CustomRepeatSubTypeYearWeek
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Holds no fields; each function works only on its arguments and on what the helpers it calls
 * return.
 */
object ScheduleTimeEditHelper {

    /**
     * endRepeatStatus is 1 when a repeat rule matched the span or the incoming id was not
     * positive, otherwise 0; adjustedEndTime is the end time after any move; endRepeatTime is
     * either the incoming id or the original endDate.
     */
    data class ResetResult(val endRepeatStatus: Long, val adjustedEndTime: Long, val endRepeatTime: Long)

    /**
     * Builds the model that an edit screen saves. The begin and end values go to both the real and
     * the shown date fields, so the shown range starts equal to the real one.
     */
    fun applyRepeatToModel(
        model: ScheduleModel?,
        beginTime: Long,
        endTime: Long,
        repeatType: Int,
        endRepeatDate: Long,
        customRepeatJson: String
    ): ScheduleModel {
        /**
         * When no model is passed, a fresh ScheduleModel is filled instead, so the result is never
         * null.
         */
        val m = model?.copy() ?: ScheduleModel()
        m.beginTime = beginTime
        m.endTime = endTime
        m.showBeginDate = beginTime
        m.showEndDate = endTime

        m.repeatType = repeatType
        m.endRepeatDate = endRepeatDate
        /**
         * notEnd depends only on endRepeatDate: a positive date gives 0 (repeat ends), while 0 or
         * a negative value gives 1. getRepeatScheduleDates checks endRepeatDate only when notEnd
         * is 0.
         */
        m.notEnd = if (endRepeatDate > 0) 0 else 1
        m.allDeleteListingDateString = ""
        m.customRepeatString = customRepeatJson
        return m
    }
    /**
     * Checks the begin/end span against four thresholds in order (1 day, 7 days, 30 days, 365
     * days). Each threshold that the span reaches and whose repeat codes or custom type match
     * moves the end time and marks the repeat as open-ended. A later matching block overwrites the
     * values of an earlier one. The result is null when a custom interval is as long as the span
     * or longer.
     */
    fun calculateResetResult(
        startDate: Long,
        endDate: Long,
        repeatType: Int,
        bean: CustomRepeateBean?,
        showEndAdjust: Boolean,
        id: Long
    ): ResetResult? {
        // All thresholds compare this millisecond difference, so a negative span (end before
        // start) matches no block and only the id rule applies.
        val duration = endDate - startDate
        var endRepeatStatus = 0L
        var finalEndDate = endDate
        var finalEndRepeatTime = id
        // The id parameter is also the default endRepeatTime. Zero or a negative id sets the
        // status to 1 even if no rule below matches.
        if (id <= 0) {
            endRepeatStatus = 1L
        }
        // 开始时间和结束时间间隔大于等于1天
        if (duration >= 1000L * 60 * 60 * 24) {
            // Entered for repeat codes 11, 18, 12 or 16, or when the custom bean's type parses to
            // 2000.
            if (repeatType == 11
                || repeatType == 18
                || repeatType == 12
                || repeatType == 16
                || isCustom(bean,2000)) {

                // 自定义时间间隔大于开始时间与结束时间,返回错误
                if (repeatType == RepeatType.CUSTOM.value) {
                    // A missing or non-numeric interval counts as 1. Example: a span of 3 days
                    // with interval "2" goes on (2 days < 3 days), but interval "3" returns null
                    // because 3 days >= 3 days.
                    val interval = (bean?.days?.interval ?: "1").toIntOrNull() ?: 1
                    if (interval * 24 * 60 * 60 * 1000L >= duration) {
                        return null
                    }
                }
                // 日期的重复
                if (showEndAdjust) {
                    // 计算月的结束日期
                    finalEndDate = ScheduleRepeatUtil.getEndOfMonth(startDate)
                } else {
                    // 当天的末尾时间
                    finalEndDate = ScheduleRepeatUtil.getStartOfDay(startDate) + (endDate - ScheduleRepeatUtil.getStartOfDay(endDate))
                }

                // 无重复结束时间
                endRepeatStatus = 1L
                // The original endDate becomes the repeat end time, and the status is set to 1
                // whatever the id was.
                finalEndRepeatTime = endDate
            }
        }

        // n周
        if (duration >= 1000L * 60 * 60 * 24 * 7) {
            // Entered for repeat code 13 or custom type 2001, and only when the span is at least 7
            // days.
            if (repeatType == 13 || isCustom(bean,2001)) {
                // 自定义时间间隔大于开始时间与结束时间,返回错误
                if (repeatType == RepeatType.CUSTOM.value) {
                    // The interval is in weeks. Example: with a 20-day span, interval "2" (14
                    // days) goes on, while "3" (21 days) returns null.
                    val interval = (bean?.weeks?.interval ?: "1").toIntOrNull() ?: 1
                    if (interval * 7 * 24 * 60 * 60 * 1000L >= duration) {
                        return null
                    }
                }
                // 日期的重复
                if (showEndAdjust) {
                    // 计算月的结束日期
                    finalEndDate = ScheduleRepeatUtil.getEndOfMonth(startDate)
                } else {
                    // 当天的末尾时间
                    finalEndDate = ScheduleRepeatUtil.getStartOfDay(startDate) + (endDate - ScheduleRepeatUtil.getStartOfDay(endDate))
                }
                // 无重复结束时间
                finalEndRepeatTime = endDate
                endRepeatStatus = 1L
            }
        }

        // n月
        if (duration >= 1000L * 60 * 60 * 24 * 30) {
            // Entered for codes 14 or 20 or custom type 2002. A month counts as a flat 30 days
            // here, not as the calendar month length.
            if (repeatType == 14
                || repeatType == 20
                || isCustom(bean,2002)) {
                // 自定义时间间隔大于开始时间与结束时间,返回错误
                if (repeatType == RepeatType.CUSTOM.value) {
                    // Example: a 65-day span with interval "2" (60 days) goes on; "3" (90 days)
                    // returns null.
                    val interval = (bean?.months?.interval ?: "1").toIntOrNull() ?: 1
                    if (interval * 30 * 24 * 60 * 60 * 1000L >= duration) {
                        return null
                    }
                }
                // 日期的重复
                if (showEndAdjust) {
                    // 计算月的结束日期
                    finalEndDate = ScheduleRepeatUtil.getEndOfMonth(startDate)
                } else {
                    // 当天的末尾时间
                    finalEndDate = ScheduleRepeatUtil.getStartOfDay(startDate) + (endDate - ScheduleRepeatUtil.getStartOfDay(endDate))
                }
                // 无重复结束时间
                finalEndRepeatTime = endDate
                endRepeatStatus = 1L
            }
        }

        // 1年
        if (duration >= 1000L * 60 * 60 * 24 * 365) {
            // Entered for codes 15 or 19 or custom type 2003. A year counts as a flat 365 days.
            if (repeatType == 15
                || repeatType == 19
                || isCustom(bean,2003)) {
                // 自定义时间间隔大于开始时间与结束时间,返回错误
                if (repeatType == RepeatType.CUSTOM.value) {
                    // Example: a 400-day span with interval "1" (365 days) goes on; "2" returns
                    // null.
                    val interval = (bean?.years?.interval ?: "1").toIntOrNull() ?: 1
                    if (interval * 365 * 24 * 60 * 60 * 1000L >= duration) {
                        return null
                    }
                }

                // 日期的重复
                if (showEndAdjust) {
                    // 计算月的结束日期
                    finalEndDate = ScheduleRepeatUtil.getEndOfMonth(startDate)
                } else {
                    // 当天的末尾时间
                    finalEndDate = ScheduleRepeatUtil.getStartOfDay(startDate) + (endDate - ScheduleRepeatUtil.getStartOfDay(endDate))
                }
                // 无重复结束时间
                endRepeatStatus = 1L
                finalEndRepeatTime = endDate
            }
        }
        // When no block matched, the result keeps the original endDate and the incoming id as
        // endRepeatTime.
        return ResetResult(endRepeatStatus, finalEndDate, finalEndRepeatTime)
    }
    /**
     * A null bean, a null type or a type that is not numeric gives false, so such beans never
     * enter a custom branch.
     */
    private fun isCustom(bean: CustomRepeateBean?, custom:Int):Boolean{
        return (bean?.customRepeatType?.toIntOrNull() == custom)
    }
    // 计算下次重复时间
    fun computeNextRepeatTime(calendarDate: Long, repeatBean: CustomRepeateBean?): Long {
        // Returns -1 when the bean is null, its type is not the weeks, months or years type, the
        // needed content is null, or no date is found. findNthWeekdayMillis writes into this same
        // holder, which is why it is a Ref and not a local Long.
        val result = Ref.LongRef()
        result.element = -1L
        repeatBean?.let {
            // A type string that is not numeric gives null, and no branch matches, so the result
            // stays -1.
            val customRepeatType = it.customRepeatType.toIntOrNull()

            // 星期
            if (customRepeatType != null && customRepeatType == CustomRepeatTypeWeeks.typeInt) {
                // Week content holds ISO weekday numbers as strings (1 = Monday ... 7 = Sunday, as
                // Joda numbers them). It must be sorted ascending, because find takes the first
                // entry that is not earlier than today.
                val contentList = it.weeks.content
                contentList?.let {
                    val dayOfWeek = TimeUtils.getIsoDayOfWeek(calendarDate)
                    // Example: content ["1","3"]. On a Tuesday (2) this matches "3" and gives
                    // Wednesday of the same week. On a Thursday (4) nothing matches, and the
                    // branch below gives Monday of this week plus one week.
                    val week = contentList.find { s -> s.toInt() >= dayOfWeek }
                    val char = week?.firstOrNull()
                    if (char == null) {
                        // No listed day remains this week, so the week jumps forward by one from
                        // the first listed day.
                        val curDay = contentList.first()
                        val millis = org.joda.time.DateTime(calendarDate)
                            .withDayOfWeek(curDay.toInt()).millis
                        result.element = DateUtils.addWeeks(Date(millis),1).time
                    } else {
                        // Only the first character of the matched entry is parsed, and
                        // withDayOfWeek stays inside calendarDate's Monday-based week, keeping its
                        // time of day.
                        result.element = org.joda.time.DateTime(calendarDate)
                            .withDayOfWeek(char.toString().toInt()).millis
                    }
                }
            }
            // 月
            else if (customRepeatType != null && customRepeatType == CustomRepeatTypeMonths.typeInt) {
                // Three monthly modes, picked by subType: the nth weekday of the month, the first
                // or last workday, or fixed days of the month.
                val months = it.months
                // 每月第几个周几
                if (months.subType == CustomRepeatSubTypeMonthWeek.type.toString()) {
                    // monthWeek has the form "a-b". The first part (held in dayOfWeek) is the
                    // occurrence index, with 6 meaning the last occurrence. The second part (held
                    // in weekOfMonth) is the Joda weekday being matched.
                    val monthWeek = months.monthWeek.split("-")
                    val dayOfWeek = monthWeek[0].toInt()
                    val weekOfMonth = monthWeek[1].toInt()
                    // Last-occurrence mode: scan the month from its last day backward, so the
                    // first match is the last such weekday.
                    if (dayOfWeek == 6) {
                        val maxDaysNum = DateUtils.getMaxDayOfMonth(Date(calendarDate))
                        var date = calendarDate
                        for (i in maxDaysNum downTo 1) {
                            val day = org.joda.time.DateTime(calendarDate).withDayOfMonth(i).dayOfWeek
                            if (day == weekOfMonth) {
                                date = org.joda.time.DateTime(calendarDate).withDayOfMonth(i).millis
                                break
                            }
                        }
                        // The same day counts as not yet passed. Only a strictly earlier day moves
                        // the search to the last matching weekday of the next month.
                        if (ScheduleRepeatUtil.getStartOfDay(date)
                            < ScheduleRepeatUtil.getStartOfDay(calendarDate)
                        ) {
                            val time = org.joda.time.DateTime(calendarDate).plusMonths(1)
                                .withDayOfMonth(1).millis
                            val maxDay = DateUtils.getMaxDayOfMonth(Date(time))
                            for (i in maxDay downTo 1) {
                                val day =
                                    org.joda.time.DateTime(time).withDayOfMonth(i).dayOfWeek
                                if (day == weekOfMonth) {
                                    result.element = org.joda.time.DateTime(time).withDayOfMonth(i).millis
                                    break
                                }
                            }
                        } else {
                            result.element = date
                        }
                    } else {
                        // Counts matches of the weekday forward from day 1 and stops at the
                        // requested occurrence. Example: "2-3" finds the second day whose Joda
                        // weekday is 3 (the second Wednesday).
                        var date = calendarDate
                        var count = 0 // 第几个周几
                        val maxDaysNum = DateUtils.getMaxDayOfMonth(Date(calendarDate))

                        for (i in 1..maxDaysNum) {
                            val day = org.joda.time.DateTime(calendarDate).withDayOfMonth(i).dayOfWeek

                            if (day == weekOfMonth) {
                                count++
                                if (count == dayOfWeek) {
                                    date = org.joda.time.DateTime(calendarDate).withDayOfMonth(i).millis
                                    break
                                }
                            }
                        }

                        // Compares the month of the found date with calendarDate's month. On a
                        // mismatch the result is set one week earlier.
                        if (TimeUtils.getMonth(date) != TimeUtils.getMonth(calendarDate)) {
                            result.element = org.joda.time.DateTime(date).minusWeeks(1).millis
                        } else if (ScheduleRepeatUtil.getStartOfDay(date)
                            < ScheduleRepeatUtil.getStartOfDay(calendarDate) || count != dayOfWeek
                        ) {
                            // Used when this month's occurrence is already past, or when the month
                            // has fewer occurrences (for example a fifth Monday). The loop then
                            // walks the following months until one holds the requested occurrence.
                            var monthCount = 0
                            var isSearchComplete = false

                            // monthCount grows to at most 101 months ahead. If no month matches,
                            // result stays -1.
                            do {
                                // Each pass starts from day 1 of calendarDate's month plus
                                // monthCount months, so the search never skips a month.
                                monthCount++
                                val time = org.joda.time.DateTime(calendarDate).plusMonths(monthCount)
                                    .withDayOfMonth(1).millis
                                val monthMaxDaysNum = DateUtils.getMaxDayOfMonth(Date(time))
                                var weekNum = 0

                                for (i in 1..monthMaxDaysNum) {
                                    if (isSearchComplete) {
                                        break
                                    }
                                    val day = org.joda.time.DateTime(time).withDayOfMonth(i).dayOfWeek
                                    if (day == weekOfMonth) {
                                        weekNum++
                                        if (weekNum == dayOfWeek) {
                                            result.element = org.joda.time.DateTime(time).withDayOfMonth(i).millis
                                            isSearchComplete = true
                                        }
                                    }
                                }
                            } while (isSearchComplete == false && monthCount <= 100)
                        } else {
                            result.element = date
                        }
                    }
                }
                // 每月的工作日
                else if (months.subType == CustomRepeatSubTypeMonthWork.type.toString()) {
                    // monthWork must be numeric: 1 selects the first workday of the month, 2 the
                    // last. Any other number leaves the result at -1.
                    val dateType = months.monthWork.toInt()
                    val maxDaysNum = DateUtils.getMaxDayOfMonth(Date(calendarDate))
                    when (dateType) {
                        // any stops at the first day that returns true. Because each workday
                        // branch returns true, only the first workday found is handled.
                        1 -> {
                            // 本月第一个工作日，已过则取下个月的
                            (1..maxDaysNum).any { day ->
                                val time =
                                    org.joda.time.DateTime(calendarDate).withDayOfMonth(day).millis
                                // A day is skipped if it is a holiday, or a weekend day that
                                // TimeUtils does not mark as an adjusted workday.
                                if (TimeUtils.isHoliday(time) || (TimeUtils.isWeekend(time) && !TimeUtils.isAdjustedWorkday(
                                        time
                                    ))) {
                                    false
                                } else if (ScheduleRepeatUtil.getStartOfDay(time) < ScheduleRepeatUtil.getEndOfDay(
                                        calendarDate
                                    )
                                ) {
                                    // The first workday is on or before calendarDate's day (its
                                    // start is before the end of that day), so it counts as
                                    // passed. The first workday of the following month is used
                                    // instead.
                                    val nextDate = DateUtils.addMonths(Date(calendarDate), 1)
                                    val max = DateUtils.getMaxDayOfMonth(nextDate)
                                    (1..max).any {
                                        // Any next-month day starts after calendarDate's day ends,
                                        // so the first workday found here is taken. If none is
                                        // found, the result stays -1, but the outer any still
                                        // stops.
                                        val timeMillis =
                                            org.joda.time.DateTime(nextDate.time).withDayOfMonth(it).millis
                                        if (TimeUtils.isHoliday(timeMillis) || (TimeUtils.isWeekend(
                                                timeMillis
                                            ) && !TimeUtils.isAdjustedWorkday(
                                                timeMillis
                                            ))) {
                                            false
                                        } else if (ScheduleRepeatUtil.getStartOfDay(
                                                org.joda.time.DateTime(
                                                    nextDate.time
                                                ).withDayOfMonth(it).millis
                                            ) >= ScheduleRepeatUtil.getEndOfDay(
                                                calendarDate
                                            )
                                        ) {
                                            result.element =
                                                org.joda.time.DateTime(nextDate.time).withDayOfMonth(it).millis
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                    // Returning true here stops the outer scan whether or not the
                                    // inner search set a result.
                                    true
                                } else {
                                    // The first workday is still ahead of calendarDate, so it is
                                    // used in the current month.
                                    result.element =
                                        org.joda.time.DateTime(calendarDate).withDayOfMonth(day).millis
                                    true
                                }
                            }
                        }

                        // Works like the first-workday case, but scans from the month's last day
                        // backward, so the first workday found is the last one.
                        2 -> {
                            // 本月最后一个工作日，已过则取下个月的
                            (maxDaysNum downTo 1).any { day ->
                                val time = org.joda.time.DateTime(calendarDate).withDayOfMonth(day).millis
                                if (TimeUtils.isHoliday(time) || (TimeUtils.isWeekend(time) && !TimeUtils.isAdjustedWorkday(time))) {
                                    false
                                } else if (ScheduleRepeatUtil.getStartOfDay(time) < ScheduleRepeatUtil.getEndOfDay(
                                        calendarDate
                                    )
                                ) {
                                    // The last workday is on or before calendarDate's day, so the
                                    // search moves to the last workday of the following month.
                                    val nextDate = DateUtils.addMonths(Date(calendarDate), 1)
                                    val max = DateUtils.getMaxDayOfMonth(nextDate)
                                    (max downTo 1).any {
                                        val timeMillis =
                                            org.joda.time.DateTime(nextDate.time).withDayOfMonth(it).millis
                                        if (TimeUtils.isHoliday(timeMillis) || (TimeUtils.isWeekend(
                                                timeMillis
                                            ) && !TimeUtils.isAdjustedWorkday(
                                                timeMillis
                                            ))) {
                                            false
                                        } else if (ScheduleRepeatUtil.getStartOfDay(
                                                org.joda.time.DateTime(
                                                    nextDate.time
                                                ).withDayOfMonth(it).millis
                                            ) >= ScheduleRepeatUtil.getEndOfDay(
                                                calendarDate
                                            )
                                        ) {
                                            result.element =
                                                org.joda.time.DateTime(nextDate.time).withDayOfMonth(it).millis
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                    // Stops the backward scan after the first workday, as in case
                                    // 1.
                                    true
                                } else {
                                    // The last workday is still ahead, so it is used in the
                                    // current month.
                                    result.element =
                                        org.joda.time.DateTime(calendarDate).withDayOfMonth(day).millis
                                    true
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                // 每月的哪天
                else {
                    // dayOfMonth 今天的几号
                    var dayOfMonth = TimeUtils.getDayOfMonth(calendarDate)
                    // content lists days of the month as strings, with "32" meaning month end. The
                    // filter below takes the first day that is not earlier than today, so the
                    // content must be sorted ascending.
                    val content = months.content

                    // 获取下一次的时间
                    content?.let {
                        // Example: content ["5","20"]. On the 12th this keeps ["20"] and gives the
                        // 20th of this month. On the 25th it is empty, so the 5th of next month is
                        // used.
                        val day = it.filter { s -> s.toInt() >= dayOfMonth }
                        if (day.isEmpty()) {
                            val curDay = it.first()
                            // 不在本月,取下个月第一次
                            val time = org.joda.time.DateTime(calendarDate)
                                .withDayOfMonth(curDay.toInt()).millis
                            // The day is set in the current month first and then moved one month
                            // ahead; plusMonths clamps to the end of the target month if needed.
                            result.element = org.joda.time.DateTime(time).plusMonths(1).millis
                        } else {
                            val s = day.first()
                            // 32 表示月末
                            if (s == "32") {
                                // 取当月的月最大日期
                                result.element = org.joda.time.DateTime(calendarDate).withDayOfMonth(
                                    DateUtils.getMaxDayOfMonth(Date(calendarDate))
                                ).millis
                            } else {
                                // 设置时间错误，读取下个月
                                val maxDay = DateUtils.getMaxDayOfMonth(Date(calendarDate))
                                // A listed day past this month's length (for example 31 in a
                                // 30-day month) falls through to the first listed day of the next
                                // month.
                                if (s.toInt() > maxDay) {
                                    val curDay = it.first()
                                    result.element = org.joda.time.DateTime(calendarDate).plusMonths(1)
                                        .withDayOfMonth(
                                            curDay.toInt()
                                        ).millis
                                } else {
                                    //当月刚好
                                    result.element = org.joda.time.DateTime(calendarDate)
                                        .withDayOfMonth(s.toInt()).millis
                                }
                            }
                        }
                    }
                }
            }
            // 年
            else if (customRepeatType != null && customRepeatType == CustomRepeatTypeYears.typeInt) {
                // Two yearly modes: the nth weekday of a given month, or a fixed month and day
                // from content[0].
                val years = it.years
                // 每年某月的第几个周几
                if (years.subType == CustomRepeatSubTypeYearWeek.type.toString()) {
                    // yearWeek has the form "month-index-weekday". An index of 6 means the last
                    // occurrence, as handled in findNthWeekdayMillis.
                    val yearWeek = years.yearWeek.split("-")
                    val month = yearWeek[0].toInt()
                    val weekIndex = yearWeek[1].toInt()
                    val dayOfWeek = yearWeek[2].toInt()
                    // Day 1 of the target month in calendarDate's year is the starting point
                    // findNthWeekdayMillis scans from.
                    val time = org.joda.time.DateTime(calendarDate).withMonthOfYear(month)
                        .withDayOfMonth(1).millis
                    // When the target month is already past this year, the search starts in the
                    // same month of next year. The same month is left to findNthWeekdayMillis,
                    // which compares days.
                    if (TimeUtils.getMonth(calendarDate) > month) {
                        findNthWeekdayMillis(weekIndex, dayOfWeek, calendarDate, result, DateUtils.addYears(Date(time), 1).time)
                    } else {
                        findNthWeekdayMillis(weekIndex, dayOfWeek, calendarDate, result, time)
                    }
                }
                // 每年的某月某日
                else {
                    // content[0] must have the form "month-day", for example "2-29".
                    val monthDay = years.content[0].split("-")
                    val month = monthDay[0].toInt()
                    val day = monthDay[1].toInt()
                    // Stays in this year when the target month is later, or when it is the same
                    // month and today is not past the target day.
                    if (TimeUtils.getMonth(calendarDate) <= month
                        && (TimeUtils.getMonth(calendarDate) != month || TimeUtils.getDayOfMonth(calendarDate) <= day)
                    ) {
                        val time = org.joda.time.DateTime(calendarDate).withMonthOfYear(month)
                        // The day is limited to the month's length. For example, "2-29" gives Feb
                        // 28 in a non-leap year.
                        result.element = time.withDayOfMonth(minOf(day, DateUtils.getMaxDayOfMonth(time.toDate()))).millis
                    } else {
                        // 今年已过，取明年
                        val nextYear = DateUtils.addYears(Date(calendarDate), 1)
                        val time = org.joda.time.DateTime(nextYear).withMonthOfYear(month)
                        // The same limit applies next year, so "2-29" seen in March 2023 gives Feb
                        // 29, 2024.
                        result.element = time.withDayOfMonth(minOf(day, DateUtils.getMaxDayOfMonth(time.toDate()))).millis
                    }
                }
            }
        }
        return result.element
    }

    /**
     * Writes into the shared holder either the occurrence weekIndex (6 = last) of Joda weekday
     * dayOfWeek in monthTime's month, or the same occurrence in that month of a later year. When
     * the day is already before calendarDate, or the month lacks the occurrence, the function
     * calls itself with monthTime one year later. The recursion ends only once some year yields a
     * date, so weekIndex must be an occurrence that a month can hold.
     */
    fun findNthWeekdayMillis(weekIndex: Int, dayOfWeek: Int, calendarDate: Long, result: Ref.LongRef, monthTime: Long) {
        // Last-occurrence mode mirrors the monthly branch of computeNextRepeatTime, but moves
        // ahead one year instead of one month.
        if (weekIndex == 6) {
            // 每月最后一周的第几天
            // 第几个月的第几天 ----最后一周的那天
            val maxDaysNum = DateUtils.getMaxDayOfMonth(Date(monthTime))
            var date = monthTime
            // Scanning from the last day means the first match is the month's last such weekday.
            for (index in maxDaysNum downTo 1) {
                val day = org.joda.time.DateTime(monthTime).withDayOfMonth(index).dayOfWeek
                if (day == dayOfWeek) {
                    date = org.joda.time.DateTime(monthTime).withDayOfMonth(index).millis
                    break
                }
            }

            // 如果计算出来的最后一个周的那天还在之前，就跳到下一年
            if (ScheduleRepeatUtil.getStartOfDay(date) < ScheduleRepeatUtil.getStartOfDay(calendarDate)) {
                // A day strictly before calendarDate's day counts as passed; the same day is still
                // accepted.
                findNthWeekdayMillis(weekIndex, dayOfWeek, calendarDate, result, DateUtils.addYears(Date(monthTime), 1).time)
            } else {
                result.element = date
            }
        } else {
            var date = monthTime
            var count = 0 // 第几个周几
            val maxDaysNum = DateUtils.getMaxDayOfMonth(Date(monthTime))

            // Counts matches forward and stops at occurrence weekIndex. Example: weekIndex 2 and
            // dayOfWeek 1 find the second Monday.
            for (index in 1..maxDaysNum) {
                val day = org.joda.time.DateTime(monthTime).withDayOfMonth(index).dayOfWeek

                if (day == dayOfWeek) {
                    count++
                    if (count == weekIndex) {
                        date = org.joda.time.DateTime(monthTime).withDayOfMonth(index).millis
                        break
                    }
                }
            }

            // If the month has fewer matches than weekIndex, count stays below it and the next
            // year is tried. A found day before calendarDate's day also moves ahead one year.
            if (TimeUtils.getMonth(date) != TimeUtils.getMonth(monthTime)) {
                result.element = org.joda.time.DateTime(date).minusWeeks(1).millis
            } else if (ScheduleRepeatUtil.getStartOfDay(date)
                < ScheduleRepeatUtil.getStartOfDay(calendarDate) || count != weekIndex
            ) {
                // 今年已过或不存在，取下一年
                findNthWeekdayMillis(weekIndex, dayOfWeek, calendarDate, result, DateUtils.addYears(Date(monthTime), 1).time)
            } else {
                result.element = date
            }
        }
    }


    // 获取重复日程在日历中显示的日期
    fun getRepeatScheduleDates(model: ScheduleModel, weekStartDate:Long): MutableList<RepeatScheduleDate> {
        // The day count passed to buildCalendarDays depends on the stored calendar start setting: 1
        // when it is 0, otherwise 2.
        val dayCount = if(SpManager.getCalendarStartDate() == 0) 1 else 2
        // dayCount is 1 when SpManager.getCalendarStartDate() returns 0, otherwise 2. The returned
        // days set the visible window; the code assumes the list is not empty and is in date
        // order.
        val cals = WidgetDataManager.buildCalendarDays(dayCount,  mutableSetOf(),weekStartDate)
        val firstDayLong = cals.first().dateLong
        val lastDayLong = cals.last().dateLong
        val list = mutableSetOf<RepeatScheduleDate>()
        // beginTime must not be null, even for non-repeating schedules; otherwise this throws.
        val beginTime = model.beginTime!!
        // Scanning starts at the later of the window start and the schedule's begin, so days
        // before the schedule exists are never asked for.
        val showBeginDate = if(firstDayLong < beginTime) beginTime else firstDayLong
        // Occurrences ending before this day start are dropped below, so an occurrence that began
        // earlier but is still running is kept.
        val startDayOfMonth = ScheduleRepeatUtil.getStartOfDay(showBeginDate)
        // 普通日程
        if ( model.repeatType == RepeatType.NONE.value) {
            // A non-repeating schedule gives its one begin/end pair unchanged, without clipping to
            // the window.
            if(model.beginTime!=null && model.endTime!=null)
                list.add(RepeatScheduleDate(model.beginTime!!, model.endTime!!))

        }
        // 重复日程
        else {
            val customRepeatString = model.customRepeatString
            var repeatBean:CustomRepeateBean? = null
            if(customRepeatString.isNullOrEmpty().not()){
                // Malformed JSON is caught and treated as having no custom rule, instead of
                // throwing.
                val bean = try {
                    Gson().fromJson(model.customRepeatString, CustomRepeateBean::class.java)
                } catch (e: Throwable) {
                    null
                }
                // A bean whose customRepeatType is empty or blank is ignored, so the skip flags
                // stay false.
                if(bean !=null &&bean.customRepeatType.isNullOrEmpty().not() && bean.customRepeatType.isBlank().not()){
                    repeatBean = bean
                }
            }
            var skipSaturday = false
            var skipWeekend = false
            // Skip flags apply only to CUSTOM repeats with a parsed bean.
            if(model.repeatType == RepeatType.CUSTOM.value && repeatBean != null) {
                val (sSaturday, sWeekend) = CustomRepeatCalculator.getSkipFlags(repeatBean)
                skipSaturday = sSaturday
                skipWeekend = sWeekend
            }
            (0..60).any {
                // Checks up to 61 days starting at showBeginDate, one collectNextRepeats call per
                // day.
                val date =  DateUtils.addDays(Date(showBeginDate),it).time
                val datas = ScheduleRepeatUtil.collectNextRepeats(model , date ,ScheduleFilterType.ALL)
                if (datas.isNotEmpty()){
                    for (item in datas) {
                        // 校验条件
                        if(skipWeekend && !skipSaturday ){
                            // Weekend-only flag: occurrences starting on a weekend are dropped.
                            if(TimeUtils.isWeekend(item.showBeginDate) ){
                                continue
                            }
                        }else if(!skipWeekend&&skipSaturday){
                            // Saturday-only flag: occurrences starting on a holiday are dropped.
                            if( TimeUtils.isHoliday(item.showBeginDate)){
                                continue
                            }
                        }else if(skipSaturday && skipWeekend){
                            // Both flags: occurrences starting on a weekend, or on any day
                            // TimeUtils does not mark as an adjusted workday, are dropped.
                            if( TimeUtils.isWeekend(item.showBeginDate)||!TimeUtils.isAdjustedWorkday(item.showBeginDate) ){
                                continue
                            }
                        }
                        // Results are kept in a set, so an occurrence returned again for a later
                        // day is stored only once, by RepeatScheduleDate equality.
                        if(item.showEndDate >= startDayOfMonth ){
                            // notEnd 0 means the repeat has an end date (see applyRepeatToModel).
                            if(model.notEnd == 0){
                                if(model.endRepeatDate==null){
                                    // A missing end date ends only this day's item loop; the scan
                                    // still moves on to the next day.
                                    break
                                }
                                // An occurrence may begin on the end date itself; one that begins
                                // after it ends this day's item loop.
                                if(item.showBeginDate<=model.endRepeatDate!!){
                                    // An occurrence shorter than 24 hours that crosses midnight is
                                    // split into two whole-day entries. Example: 22:00 to 02:00
                                    // gives one entry for each calendar day it touches.
                                    if(item.showEndDate-item.showBeginDate <24*60*60*1000&& DateUtils.isSameDay(Date(item.showBeginDate), Date(item.showEndDate)).not()){
                                        list.add(RepeatScheduleDate(ScheduleRepeatUtil.getStartOfDay(item.showBeginDate),ScheduleRepeatUtil.getEndOfDay(item.showBeginDate)))
                                        list.add(RepeatScheduleDate(ScheduleRepeatUtil.getStartOfDay(item.showEndDate),ScheduleRepeatUtil.getEndOfDay(item.showEndDate)))
                                    }else{
                                        list.add(item)
                                    }
                                }else{
                                    break // 超过结束时间
                                }
                            }else{
                                // Open-ended repeats use the same midnight split without any
                                // end-date check.
                                if(item.showEndDate-item.showBeginDate <24*60*60*1000 && DateUtils.isSameDay(Date(item.showBeginDate), Date(item.showEndDate)).not()){
                                    list.add(RepeatScheduleDate(ScheduleRepeatUtil.getStartOfDay(item.showBeginDate),ScheduleRepeatUtil.getEndOfDay(item.showBeginDate)))
                                    list.add(RepeatScheduleDate(ScheduleRepeatUtil.getStartOfDay(item.showEndDate),ScheduleRepeatUtil.getEndOfDay(item.showEndDate)))
                                }else{
                                    list.add(item)
                                }
                            }
                        }
                    }
                }
                 // The scan stops once the latest collected end passes the window's last day;
                 // otherwise it goes on until day 60.
                 return@any list.isNotEmpty() && list.sortedBy { it.showEndDate }.last().showEndDate>lastDayLong
            }
        }
        // Entries are returned ordered by their end time.
        val ret = list.sortedBy { it.showEndDate }.toMutableList()
        return if (list.isNotEmpty()) ret else list.toMutableList()
    }

}
