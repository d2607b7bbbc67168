/*
 * Sort key that ranks a schedule record by where its class name sits in a comma-separated
 * ordering.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class ScheduleClassOrderKey(private val sortKeys: String,private val records:List<ScheduleRecordBean>):(ScheduleRecordBean)->Comparable<*>{

    override fun invoke(it: ScheduleRecordBean): Comparable<*> {
        // With keys "A,B", class B gives 1, and a missing or unlisted class gives 2, so it sorts
        // after every listed class.
        return sortKeys.split(",").toList().let {list->
            return@let list.indexOf(it.scheduleBean?.scheduleModel?.className).takeIf { it!=-1 } ?: list.size
        }
    }

}
