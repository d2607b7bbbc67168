package com.calsavik.calendartime

/** What a day column of the three-day view reports to its host: a tap on an empty slot at [time] (ms). */
interface ThreeDayEventListener {
    fun onEmptySlotClick(time: Long)
}
