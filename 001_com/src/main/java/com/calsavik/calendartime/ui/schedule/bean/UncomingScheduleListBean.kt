package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/** One row of the to-do list: type 1 is a to-do (uncomingScheduleModel), 2 the empty cell, others an empty label. */
class UncomingScheduleListBean(val type: Int, val uncomingScheduleModel: UncomingScheduleModel? = null)
