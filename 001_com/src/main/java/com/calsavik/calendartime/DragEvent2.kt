package com.calsavik.calendartime

/** Posted on EventBus by the calendar drag helper; the type is "drag" when a drag starts. */
class DragEvent2(private val type: String) {
    fun getType(): String = type
}
