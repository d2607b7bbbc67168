package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/**
 * One recognised schedule of the AI result list: what the card shows (title, description, tag, times) and the
 * model it will be saved as, a to-do ([isTodo], [uncomingModel]) or a schedule ([scheduleModel]).
 */
data class ScheduleCheckItem(
    val title: String,
    val description: String? = null,
    val className: String? = null,
    val isTodo: Boolean = false,
    val allDay: Int = 0,
    val startAt: Long? = null,
    val endAt: Long? = null,
    val hasTopLine: Boolean = false,
    val hasBottomLine: Boolean = false,
    val uncomingModel: UncomingScheduleModel? = null,
    val scheduleModel: ScheduleModel? = null
)
