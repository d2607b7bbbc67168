package com.calsavik.calendartime.ui.schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 日程标签表 tb_schedule_tag_type。shared 为 "1" 表示共享标签，role 见 ScheduleTagTypeDao.TagRole。
 */
@ModuleRoute("tb_schedule_tag_type")
data class ScheduleTagTypeModel(
    @Column("state") var state: Int? = null,
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("className") var className: String? = null, //标签名
    @Column("classLogo") var classLogo: String? = null,
    @Column("sortNum") var sortNum: Int? = null,
    @Column("classLogoBackground") var classLogoBackground: String? = null,
    @Column("classLogoNew") var classLogoNew: String? = null,
    @Column("shared") var shared: String? = null,
    @Column("role") var role: String? = null
) : BaseModel<ScheduleTagTypeModel>()
