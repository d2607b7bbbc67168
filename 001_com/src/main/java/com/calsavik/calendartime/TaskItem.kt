package com.calsavik.calendartime

/** One task of the newcomer challenge: its day and type (NewCardTaskType key) and whether it is done. */
data class TaskItem(val day: Int = 0, val type: String = "", val done: Boolean = false)
