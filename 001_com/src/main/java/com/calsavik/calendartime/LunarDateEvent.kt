package com.calsavik.calendartime

/** Posted on EventBus when a lunar month and day were picked without a year (birthdays); [isLeap] for a leap month. */
class LunarDateEvent(val month: Int, val day: Int, val isLeap: Boolean = false)
