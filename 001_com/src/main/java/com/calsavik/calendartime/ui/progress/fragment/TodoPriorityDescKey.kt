package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object TodoPriorityDescKey:(UncomingScheduleModel)->Comparable<*>{

    override fun invoke(it: UncomingScheduleModel): Comparable<*> {
        // Negated so ascending sort puts higher priorityType first; null counts as 4000.
        return -(it.priorityType ?: 4000)
    }

}
