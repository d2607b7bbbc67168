package com.calsavik.calendartime

/** One option or banner page of the first-run guide: its icon resource, its label and its value. */
class DatePair(private val icon: Any?, private val text: Any?, private val data: Any?) {
    fun iconRes(): Any? = icon
    fun label(): Any? = text
    fun value(): Any? = data
}
