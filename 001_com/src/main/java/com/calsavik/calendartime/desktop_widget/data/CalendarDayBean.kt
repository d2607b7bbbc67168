package com.calsavik.calendartime.desktop_widget.data

/**
 * One cell of a widget calendar grid or week header: its text, colour (#hex), text size in dp and day.
 */
class CalendarDayBean(
    var textColor: String,
    val text: String,
    size: Int,
    val dateLong: Long,
    val isToday: Boolean = false,
    val hasSchedule: Boolean = false,
) {
    val textSize: Float = size.toFloat()
}
