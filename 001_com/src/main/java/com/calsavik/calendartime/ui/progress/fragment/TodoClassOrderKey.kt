package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * Same class-order key as for records; unlisted or null class names sort after all listed.
 */
class TodoClassOrderKey(private val sortKeys: String,private val fragment: MonthViewDayDetailFragment):(UncomingScheduleModel)->Comparable<*>{

    override fun invoke(it: UncomingScheduleModel): Comparable<*> {
        return sortKeys.split(",").toList().let {list->
            return@let list.indexOf(it.className).takeIf { it!=-1 } ?: list.size
        }
    }

}
