package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object TodoHasNoClassKey :(UncomingScheduleModel)->Comparable<*>{

    override fun invoke(it: UncomingScheduleModel): Comparable<*> {
        // Booleans compare false before true, so items with a class sort first.
        return it.className.isNullOrEmpty()
    }

}
