package com.calsavik.calendartime

/** Posted on EventBus when class-timetable terms changed: imported ("aiParseSuc"), edited ("edit") or others (null). */
data class ImportEvent(val type: String? = null)
