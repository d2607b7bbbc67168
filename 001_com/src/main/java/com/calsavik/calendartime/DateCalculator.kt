/*
 * Works out the next start-of-day date on which a countdown record falls, from its "y-m-d" text,
 * its repeatType code and, for yearly repeats, its lunar flag.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import java.util.Calendar
import java.util.Date

/** Dates of countdown days (LastDayModel): repeat types and the next date a record falls on. */
object DateCalculator {
    /**
     * These repeat codes are compared with model.repeatType; any other code falls to the else
     * branch, which returns the stored date unchanged.
     */
    private const val NONE = 2000
    private const val WEEKLY = 2001
    private const val MONTHLY = 2002
    private const val YEARLY = 2003

    fun repeatNone() = NONE
    fun repeatWeekly() = WEEKLY
    fun repeatMonthly() = MONTHLY
    fun repeatYearly() = YEARLY

    private fun startOfDay(time: Long) = Calendar.getInstance().apply {
        timeInMillis = time; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    /**
     * Month counts from 1, and the day is clamped to the month's length, so (2023, 2, 31) gives
     * Feb 28 at local midnight; clear() zeroes the time fields first.
     */
    private fun dayMillis(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, 1); set(Calendar.DAY_OF_MONTH, minOf(d, getActualMaximum(Calendar.DAY_OF_MONTH))) }.timeInMillis

    /**
     * The date (start of day) the record falls on at or after the day of [queryTime]: the record's own date
     * when it is not repeated or still to come, else its next weekly, monthly or yearly (lunar when isLunar is 1) return.
     */
    @JvmOverloads
    fun calculateDate(model: LastDayModel, queryTime: Long = System.currentTimeMillis()): Long {
        // "2024-05-17" gives [2024, 5, 17]. Parts that are not numbers are dropped, so a text with
        // fewer than three numbers yields the start of the query day.
        val parts = model.lastDayDate?.trim()?.split("-")?.mapNotNull { it.trim().toIntOrNull() }
        if (parts == null || parts.size < 3) return startOfDay(queryTime).timeInMillis
        val (y, m, d) = parts
        val date = dayMillis(y, m, d)
        val today = startOfDay(queryTime)
        if (date >= today.timeInMillis) return date
        val ty = today.get(Calendar.YEAR)
        val tm = today.get(Calendar.MONTH) + 1
        return when (model.repeatType) {
            WEEKLY -> {
                // Whole days back, with half a day added so a daylight-saving hour does not lose a
                // day, rounded up to a multiple of 7. For example, 10 days back gives 14 and lands
                // 4 days ahead, while exactly 14 days back gives 14 and lands today.
                val days = ((today.timeInMillis - date + 43_200_000L) / 86_400_000L + 6) / 7 * 7
                Calendar.getInstance().apply { timeInMillis = date; add(Calendar.DAY_OF_MONTH, days.toInt()) }.timeInMillis
            }
            MONTHLY -> dayMillis(ty, tm, d).let { if (it >= today.timeInMillis) it else if (tm == 12) dayMillis(ty + 1, 1, d) else dayMillis(ty, tm + 1, d) }
            YEARLY -> if (model.isLunar == 1) nextLunar(y, m, d, today.timeInMillis) else
                dayMillis(ty, m, d).let { if (it >= today.timeInMillis) it else dayMillis(ty + 1, m, d) }
            else -> date
        }
    }

    /**
     * Tries the record's lunar month and day, clamped to the month's length, from the lunar year
     * before today's, one year at a time, until the solar date is on or after from; leap months
     * are never used.
     */
    private fun nextLunar(y: Int, m: Int, d: Int, from: Long): Long {
        val lunar = LunarCalendar.solarToLunar(y, m, d)
        val fromCal = Calendar.getInstance().apply { timeInMillis = from }
        var ly = LunarCalendar.solarToLunar(fromCal.get(Calendar.YEAR), fromCal.get(Calendar.MONTH) + 1, fromCal.get(Calendar.DAY_OF_MONTH))[0] - 1
        while (true) {
            val day = minOf(lunar[2], LunarCalendar.daysInLunarMonth(ly, lunar[1], false))
            val s = LunarCalendar.lunarToSolar(ly, lunar[1], day, false)
            val t = dayMillis(s[0], s[1], s[2])
            if (t >= from) return t
            ly++
        }
    }

    fun getHourPadded(date: Date): String = String.format("%02d", Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY))
    fun getMinutePadded(date: Date): String = String.format("%02d", Calendar.getInstance().apply { time = date }.get(Calendar.MINUTE))
}
