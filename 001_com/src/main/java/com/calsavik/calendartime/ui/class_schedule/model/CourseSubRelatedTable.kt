package com.calsavik.calendartime.ui.class_schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 上课安排的单次改动表 tb_course_sub_related：某一次课（relatedTag）换了老师或教室。
 */
@ModuleRoute("tb_course_sub_related")
data class CourseSubRelatedTable(
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("delState") var delState: Int? = null,
    @Column("courseSubTableAddTime") var courseSubTableAddTime: String? = null,
    @Column("courseTableAddTime") var courseTableAddTime: String? = null,
    @Column("teacher") var teacher: String? = null,
    @Column("classroom") var classroom: String? = null,
    @Column("relatedTag") var relatedTag: String? = null
) : BaseModel<CourseSubRelatedTable>()
