package com.calsavik.calendartime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date text of a countdown day: yyyy-MM-dd, or the lunar year, month and day for lunar records (with the week day when asked). */
object LastDayDateFormatter {
    @JvmStatic
    fun format(millis: Long, lunar: Boolean, withWeek: Boolean): CharSequence {
        val c = Calendar.getInstance().apply { timeInMillis = millis }
        val text = if (lunar) {
            val y = c.get(Calendar.YEAR); val m = c.get(Calendar.MONTH) + 1; val d = c.get(Calendar.DAY_OF_MONTH)
            LunarCalendar.solarToLunar(y, m, d)[0].toString() + "年" + LunarCalendar2.lunarFullText(y, m, d)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
        }
        return if (withWeek) text + " " + DateFormatUtils.getWeekText(Date(millis)) else text
    }
}
