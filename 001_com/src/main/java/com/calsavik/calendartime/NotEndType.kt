package com.calsavik.calendartime

/** notEnd of a repeated schedule: 0 when the repeat ends on endRepeatDate, 1 when it never ends. */
enum class NotEndType(val value: Int) {
    HAS_END(0),
    NO_END(1)
}
