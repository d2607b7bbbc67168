package com.calsavik.calendartime

import java.util.Calendar
import java.util.Date

/**
 * Times and texts of the combined birthday/schedule page: a new schedule starts at the next full hour (on the day
 * picked in the calendar, when one is given) and its time row reads "M月d日 HH:mm-HH:mm".
 */
object ScheduleDateUtils {
    /** The next full hour from now. */
    fun getDefaultTime(): Long = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The given day (month 1-12) at the hour of [getDefaultTime]. */
    fun getTimeOf(year: String, month: String, day: String): Long {
        val c = Calendar.getInstance().apply { timeInMillis = getDefaultTime() }
        c.set(year.toInt(), month.toInt() - 1, day.toInt())
        return c.timeInMillis
    }

    /** Today at the default time, with its 30-minute end. */
    fun getTodayTimeText(): String {
        val begin = Date(getDefaultTime())
        return getTimeRangeText(begin, Date(begin.time + 1800000))
    }

    /** The given day of this year (month 1-12) at the default time, with its 30-minute end. */
    fun getDateTimeText(month: Int, day: Int): String {
        val begin = TimeUtils.toDate(getDefaultTime())
        val end = TimeUtils.toDate(begin.time + 1800000)
        return month.toString() + "月" + day + "日 " + TimeUtils.formatTime(begin.time, "HH:mm") + "-" + TimeUtils.formatTime(end.time, "HH:mm")
    }

    /** "M月d日" for one all-day date, "M月d日-M月d日" for several. */
    fun getAllDayRangeText(begin: Date, end: Date): String {
        val first = TimeUtils.formatTime(begin.time, "M月d日") ?: ""
        val last = TimeUtils.formatTime(end.time, "M月d日") ?: ""
        return if (first == last) first else "$first-$last"
    }

    /** "M月d日 HH:mm-HH:mm", with the end's date when it falls on another day. */
    fun getTimeRangeText(begin: Date, end: Date): String {
        val sameDay = TimeUtils.formatTime(begin.time, "yyyyMMdd") == TimeUtils.formatTime(end.time, "yyyyMMdd")
        return TimeUtils.formatTime(begin.time, "M月d日 HH:mm") + "-" +
            TimeUtils.formatTime(end.time, if (sameDay) "HH:mm" else "M月d日 HH:mm")
    }

    /** Two-digit month of [date], "01"-"12". */
    fun getMonthText(date: Date): String = TimeUtils.formatTime(date.time, "MM") ?: ""

    /** Two-digit day of [date], "01"-"31". */
    fun getDayText(date: Date): String = TimeUtils.formatTime(date.time, "dd") ?: ""
}
