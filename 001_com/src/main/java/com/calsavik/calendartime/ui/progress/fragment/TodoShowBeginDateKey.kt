package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object TodoShowBeginDateKey:(UncomingScheduleModel)->Comparable<*>{

    override fun invoke(it: UncomingScheduleModel): Comparable<*> {
        // Ascending by showBeginDate; null sorts as 0, ahead of set dates.
        return it.showBeginDate ?: 0L
    }

}
