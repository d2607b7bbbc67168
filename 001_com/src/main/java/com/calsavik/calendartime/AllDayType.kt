package com.calsavik.calendartime

/**
 * allDay column of a schedule: 1 all day, 0 timed (HALF_DAY, shows clock times).
 */
enum class AllDayType(val value: Int) {
    ALL_DAY(1),
    HALF_DAY(0)
}
