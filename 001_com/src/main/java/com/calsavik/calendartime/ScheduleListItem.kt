package com.calsavik.calendartime

/**
 * A row of the pomodoro schedule list. groupViewType 1 is a schedule (id = its addTime, time its
 * label, isCompleted for a past item), 2 the empty page, 3 a group header with its rows in children.
 */
class ScheduleListItem(
    val id: Long? = null,
    val isCompleted: Boolean = false,
    val title: String = "",
    val time: String = "",
    val groupViewType: Int = 0
) {
    /** addTime of the pomodoro already made for this schedule, if any. */
    var pomodoroAddTime: Long? = null
    var isExpanded: Boolean = false
    val children: MutableList<ScheduleListItem> = mutableListOf()
}
