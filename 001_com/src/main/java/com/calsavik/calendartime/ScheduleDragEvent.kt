package com.calsavik.calendartime

/** Posted on EventBus by the calendar drag helper; the type is "drag" when a drag starts. */
class ScheduleDragEvent(private val type: String) {
    fun getType(): String = type
}
