package com.calsavik.calendartime

/**
 * What the date page (DateViewFragment) asks of each calendar view it hosts (month, week, day):
 * jump to a picked day, go back to today, and rebuild the view's adapters after a skin change.
 */
interface DayViewCallbacks {
    /** Moves the view to the day containing [time] (milliseconds). */
    fun setCurrentTime(time: Long)

    /** Moves the view back to today. */
    fun resetToToday()

    /** Rebuilds the view's adapters so new skin colours are used. */
    fun reloadAdapter()
}
