package com.calsavik.calendartime

/** Where the finger is while an event of the week page is dragged (for the drag time tip). */
interface ScheduleActionListener {
    fun touchX(): Float

    fun touchY(): Float
}
