package com.calsavik.calendartime

/** A calendar of the system calendar provider: id, display name and colour. */
data class CalendarAccount(val id: Long, val title: String, val color: Int)
