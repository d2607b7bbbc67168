package com.calsavik.calendartime.ui.schedule.bean

/**
 * One entry of the widget gallery: its name, preview thumbnail and the AppWidgetProvider class to pin.
 */
data class AppWidgetBean(
    val name: String,
    val img: Int,
    val className: Class<*>,
)
