package com.calsavik.calendartime

/** The daily goal chosen for a target: type 4000 count / 4001 duration, the amount, and the duration unit (5000 minutes, 5001 hours). */
interface OnDayTargetSelectListener {
    fun onSelect(targetDailyType: Int, dailyTargetCount: Long, unit: Int)
}
