package com.calsavik.calendartime.ui.class_schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 课程表 tb_course：学期（termTableAddTime）下的一门课。
 */
@ModuleRoute("tb_course")
data class CourseTable(
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("delState") var delState: Int? = null,
    @Column("title") var title: String? = null,
    @Column("monthBackground") var monthBackground: String? = null,
    @Column("termTableAddTime") var termTableAddTime: String? = null
) : BaseModel<CourseTable>() {
    /** Ticked in the edit mode of the recognized-course list (LinkTermFragment); not stored. */
    @Transient var isSelect: Boolean? = null
}
