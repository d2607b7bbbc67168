package com.calsavik.calendartime.ui.class_schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute

/**
 * 课表学期表 tb_term：学期名、开学日期、周数、每天节数、作息时间（timerule/times）、是否跳过节假日、置顶。
 */
@ModuleRoute("tb_term")
data class TermTable(
    @Column("addTime") var addTime: String? = null,
    @Column("state") var state: Int? = null,
    @Column("updateTime") var updateTime: Long? = null,
    @Column("delState") var delState: Int? = null,
    @Column("title") var title: String? = null,
    @Column("termTag") var termTag: Int? = null,
    @Column("beginDate") var beginDate: Long? = null,
    @Column("weeks") var weeks: Int? = null,
    @Column("classNum") var classNum: Int? = null,
    @Column("createTime") var createTime: Long? = null,
    @Column("timerule") var timerule: String? = null,
    @Column("times") var times: String? = null,
    @Column("skipHolidays") var skipHolidays: Int? = null,
    @Column("timeZoneName") var timeZoneName: String? = null,
    @Column("termTop") var termTop: Int? = null
) : BaseModel<TermTable>()
