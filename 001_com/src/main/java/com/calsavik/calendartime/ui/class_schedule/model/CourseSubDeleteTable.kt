package com.calsavik.calendartime.ui.class_schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 上课安排的单次删除表 tb_course_sub_del：删掉的某一次课（delTag）。
 */
@ModuleRoute("tb_course_sub_del")
data class CourseSubDeleteTable(
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("delState") var delState: Int? = null,
    @Column("courseTableAddTime") var courseTableAddTime: String? = null,
    @Column("termTableAddTime") var termTableAddTime: String? = null,
    @Column("courseSubTableAddTime") var courseSubTableAddTime: String? = null,
    @Column("delTag") var delTag: String? = null
) : BaseModel<CourseSubDeleteTable>()
