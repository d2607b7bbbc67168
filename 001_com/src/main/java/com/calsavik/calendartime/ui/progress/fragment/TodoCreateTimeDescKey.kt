package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object TodoCreateTimeDescKey:(UncomingScheduleModel)->Comparable<*>{

    override fun invoke(it: UncomingScheduleModel): Comparable<*> {
        // Negated so newer createTime sorts first; null counts as 0, placed last.
        return -(it.createTime ?: 0L)
    }

}
