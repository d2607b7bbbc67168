package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/** What the rows of the day's progress list ask of their list. */
interface ProgressOperator {
    /** A schedule row at position was checked (isComplete) or unchecked. */
    fun onScheduleChecked(bean: ScheduleModel, isComplete: Boolean, position: Int)

    /** The targets strip has no target left. */
    fun clearTargets()
}
