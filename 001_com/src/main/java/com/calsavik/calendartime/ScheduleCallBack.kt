package com.calsavik.calendartime

/** The schedule list's filter popup: which state filter was picked, or that the popup finished. */
interface ScheduleCallBack {
    fun onFilterSelected(type: ScheduleFilterType)
    fun onFinish()
}
