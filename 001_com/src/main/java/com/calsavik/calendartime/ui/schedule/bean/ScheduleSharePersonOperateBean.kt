package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel

/** Row of the operation log: type 1 is a time header (operateTime), 2 one operation record (bean). */
class ScheduleSharePersonOperateBean(val type: Int, val operateTime: Long? = null, val bean: ScheduleOperateRecordModel? = null)
