package com.calsavik.calendartime.activities.newCard

import com.calsavik.calendartime.TaskItem

/** The challenge progress as kept under "remoteProgressKey": its start date, days done and the tasks done. */
data class ProgressInfo(val date: String = "", val progress: Int = 0, val details: MutableList<TaskItem> = mutableListOf())
