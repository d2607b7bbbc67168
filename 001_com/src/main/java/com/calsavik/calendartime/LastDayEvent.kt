package com.calsavik.calendartime

/**
 * Posted on EventBus after a countdown day was saved; [remind] when it has a reminder. The type
 * is "firstCreate" for the user's first countdown day.
 */
class LastDayEvent(val remind: Boolean = false) {
    private var type: String = ""

    fun getType(): String = type

    fun setType(type: String) {
        this.type = type
    }
}
