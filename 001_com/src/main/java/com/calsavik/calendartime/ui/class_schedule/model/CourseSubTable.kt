package com.calsavik.calendartime.ui.class_schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 上课安排表 tb_course_sub：一门课在哪些周（theWeek）、星期几第几到第几节、老师与教室。
 */
@ModuleRoute("tb_course_sub")
data class CourseSubTable(
    @Column("addTime") var addTime: String? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("state") var state: Int? = null,
    @Column("delState") var delState: Int? = null,
    @Column("courseTableAddTime") var courseTableAddTime: String? = null,
    @Column("termTableAddTime") var termTableAddTime: String? = null,
    @Column("theWeek") var theWeek: String? = null,
    @Column("dayBeginNode") var dayBeginNode: Int? = null,
    @Column("dayEndNode") var dayEndNode: Int? = null,
    @Column("dayStudyType") var dayStudyType: Int? = null,
    @Column("customStudyStr") var customStudyStr: String? = null,
    @Column("teacher") var teacher: String? = null,
    @Column("classroom") var classroom: String? = null,
    @Column("createTime") var createTime: Long? = null
) : BaseModel<CourseSubTable>()
