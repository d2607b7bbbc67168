package com.calsavik.calendartime

/** isLunar of birthdays and countdown days: 1 when the date is a lunar date. */
enum class LunarFlag(val value: Int) {
    NO_LUNAR(0),
    HAS_LUNAR(1)
}
