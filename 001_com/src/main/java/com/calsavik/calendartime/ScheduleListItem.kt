package com.calsavik.calendartime

/**
 * A row of the focus timer's "pick a schedule" list: groupViewType 1 a schedule or to-do (id = its addTime),
 * 2 the empty placeholder, 3 a collapsible group title whose time is the child count. pomodoroAddTime is the
 * focus timer already linked to the schedule.
 */
class ScheduleListItem(
    val id: Long? = null,
    val isCompleted: Boolean = false,
    val title: String = "",
    val time: String = "",
    val groupViewType: Int = 0
) {
    var category: String = ""
    var pomodoroAddTime: Long? = null
    var isExpanded: Boolean = true
    val children: MutableList<ScheduleListItem> = mutableListOf()
}
