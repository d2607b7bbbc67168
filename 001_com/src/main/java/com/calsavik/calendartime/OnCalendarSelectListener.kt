package com.calsavik.calendartime

/** Answer of the bottom calendar picker: the chosen day (month 1-12). */
interface OnCalendarSelectListener {
    fun onCalendarSelect(year: Int, month: Int, day: Int)
}
