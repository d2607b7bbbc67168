package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/**
 * An action started from a home-screen widget that the app finishes: punching a target (bean,
 * after delay ms) or opening a schedule / to-do.
 */
class WidgetOperateEvent(val delay: Long = 0L) {
    lateinit var bean: TargetAimRecordBean
    var scheduleModel: ScheduleModel? = null
    var uncomingModel: UncomingScheduleModel? = null
}
