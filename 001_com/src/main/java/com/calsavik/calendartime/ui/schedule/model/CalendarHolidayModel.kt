package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 节假日表 tb_calendar_holiday：某节日（title、day）的放假日与调休上班日。
 */
@ModuleRoute("tb_calendar_holiday")
data class CalendarHolidayModel(
    @Column("title") var title: String? = null,
    @Column("day") var day: String? = null,
    @Column("holidays") var holidays: String? = null,
    @Column("workdays") var workdays: String? = null
) : BaseModel<CalendarHolidayModel>()
