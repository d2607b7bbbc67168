package com.calsavik.calendartime

import com.calsavik.calendartime.flutter.api.AiChatReportType
import java.util.Calendar

/** The days (start of each day) an AI chat report covers: today, this week (Monday first) or this month. */
object ReportDayResolver {
    @JvmOverloads
    fun resolveDays(type: AiChatReportType, now: Long = System.currentTimeMillis()): List<Long> {
        val cal = Calendar.getInstance().apply { timeInMillis = DayBoundaryUtils.getStartOfDay(now) }
        val count = when (type) {
            AiChatReportType.DAY -> 1
            AiChatReportType.WEEK -> {
                cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7))
                7
            }
            AiChatReportType.MONTH -> {
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
        }
        return (0 until count).map { i ->
            (cal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, i) }.timeInMillis
        }
    }
}
