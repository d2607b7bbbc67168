/*
 * Selector that returns a record's uncoming schedule model, or null when the schedule bean or its
 * model is absent; it yields the model itself, not a Comparable key.
 */
package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

object UncomingModelSelector : (ScheduleRecordBean) -> UncomingScheduleModel? {
    override fun invoke(it: ScheduleRecordBean): UncomingScheduleModel? {
        return it.scheduleBean?.uncomingModel
    }
}
