package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/** What a schedule cell hears from its sub-task list: a record checked or unchecked, the sub-task count text, the sub-task list after a change. */
interface CellCallback {
    fun onCheckChanged(position: Int, isChecked: Boolean, bean: ScheduleRecordBean) {}
    fun updateTitle(subNum: String, count: Int) {}
    fun onSubTasksChanged(position: Int, list: List<ScheduleChildModel>) {}
}
