package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 系统日历关联表 tb_calendar_related：本地记录（addTime，type 为其种类）与系统日历（calendarId）的对应。
 */
@ModuleRoute("tb_calendar_related")
data class CalendarRelatedModel(
    @Column("addTime") var addTime: Long? = null,
    @Column("relatedType") var type: String? = null,
    @Column("alarmTime") var alarmTime: Long? = null,
    @Column("calendarId") var calendarId: Long? = null
) : BaseModel<CalendarRelatedModel>()
