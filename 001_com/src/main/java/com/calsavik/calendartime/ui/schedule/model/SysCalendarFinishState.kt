package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 类描述： 预览页 没匹配完的系统日历的状态暂存
 */
@ModuleRoute("tb_sys_calendar_state")
data class SysCalendarFinishState(

    @Column("addTime")
    var addTime: String? = null,

    @Column("finishStr")
    var finishStr: String? = null,
) : BaseModel<SysCalendarFinishState>()
