package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 默认标签表 tb_schedule_default_tag_type：内置标签的本地设置，与 [ScheduleTagTypeModel] 同列。
 */
@ModuleRoute("tb_schedule_default_tag_type")
data class ScheduleDefaultTagTypeModel(
    @Column("state") var state: Int? = null,
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("className") var className: String? = null,
    @Column("classLogo") var classLogo: String? = null,
    @Column("sortNum") var sortNum: Int? = null,
    @Column("classLogoBackground") var classLogoBackground: String? = null,
    @Column("classLogoNew") var classLogoNew: String? = null,
    @Column("shared") var shared: String? = null,
    @Column("role") var role: String? = null
) : BaseModel<ScheduleDefaultTagTypeModel>()
