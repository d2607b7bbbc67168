package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

// Finds the model for a record, falling back to the schedule's add time.
class UncomingModelLookup(
    private val modelByRecord: Map<ScheduleRecordBean, UncomingScheduleModel>,
    private val modelByAddTime: Map<Long, UncomingScheduleModel>
) : Function1<ScheduleRecordBean, UncomingScheduleModel?> {
    override fun invoke(it: ScheduleRecordBean): UncomingScheduleModel? {
        // The record map wins; the add-time map is tried only when it has no entry, and a null add
        // time finds nothing there.
        return modelByRecord[it] ?: modelByAddTime[it.scheduleBean?.scheduleModel?.addTime]
    }
}
