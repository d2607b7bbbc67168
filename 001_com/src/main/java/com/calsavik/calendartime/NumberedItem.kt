package com.calsavik.calendartime

/**
 * One row of the pomodoro focus-time distribution: the pomodoro's [title], its focus time in
 * whole minutes as text ([duration]), its share of all focus time (0..1) and its bar [color].
 */
data class NumberedItem(
    val title: String,
    val duration: String,
    val percent: Float,
    val color: Int
) {
    /** The minutes text the rows are ordered by. */
    fun getNumber(): String = duration
}
