package com.calsavik.calendartime

/**
 * What the schedule statistics list reports to its page: a request to reload from the current
 * period, and the period picker moving by [calendarChangeNum] steps within [calendarYear]
 * (forward for onCalendarChanged, backward for onCalendarYearChanged).
 */
interface AdapterCallback {
    fun onRefreshRequested()
    fun onCalendarChanged(calendarChangeNum: Int, calendarYear: Int)
    fun onCalendarYearChanged(calendarChangeNum: Int, calendarYear: Int)
}
