/*
 * The key is showBeginDate as is, smaller first; a record with no scheduleBean or model gets 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

// Sort key: shown begin date
object ShowBeginDateSelectorAlt : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? {
        return it.scheduleBean?.scheduleModel?.showBeginDate ?: 0
    }
}
