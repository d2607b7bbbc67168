/*
 * Formats dates as short texts in the device's default locale: two-digit month, day, hour and
 * minute, and abbreviated week-day names.
 */
package com.calsavik.calendartime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Two-digit date parts and week-day names for date pickers and lists. */
object DateFormatUtils {
    /**
     * Each call builds its own SimpleDateFormat, so no formatter instance is shared between
     * threads; pattern is any SimpleDateFormat pattern.
     */
    @JvmStatic fun formatDate(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    private fun fmt(date: Date, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic fun getMonthText(date: Date): String = fmt(date, "MM")
    @JvmStatic fun getMonthText(millis: Long): String = getMonthText(Date(millis))
    @JvmStatic fun getDayText(date: Date): String = fmt(date, "dd")
    @JvmStatic fun getDayText(millis: Long): String = getDayText(Date(millis))
    @JvmStatic fun getHourText(date: Date): String = fmt(date, "HH")
    @JvmStatic fun getMinuteText(date: Date): String = fmt(date, "mm")
    /** Short week-day name, e.g. 周一 / Mon. */
    @JvmStatic fun getWeekText(date: Date): String = fmt(date, "EEE")
    /**
     * Gives the same "EEE" text as getWeekText, from millis.
     */
    @JvmStatic fun getWeekDayText(millis: Long): String = getWeekText(Date(millis))
}
