package com.calsavik.calendartime

/** What the statistics list asks of its page: reload, or move the shown period back/forward. */
interface AdapterCallback {
    fun onRefreshRequested()
    fun onCalendarChanged(calendarChangeNum: Int, calendarYear: Int)
    fun onCalendarYearChanged(calendarChangeNum: Int, calendarYear: Int)
}
