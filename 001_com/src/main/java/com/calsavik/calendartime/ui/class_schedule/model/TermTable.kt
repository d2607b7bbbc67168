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
) : BaseModel<TermTable>() {
    /** Lesson times as (start, end) seconds from midnight, read from times ("s-e,s-e"); without times, classNum lessons of 45 min with 10 min breaks from 08:00. */
    val termTimes: MutableList<Pair<Long, Long>>
        get() {
            val t = times
            if (!t.isNullOrBlank()) return t.split(",").mapNotNull { p ->
                val se = p.split("-")
                if (se.size == 2) (se[0].trim().toLongOrNull() ?: 0L) to (se[1].trim().toLongOrNull() ?: 0L) else null
            }.toMutableList()
            return MutableList(classNum ?: 0) { i -> (28800L + i * 3300L) to (28800L + i * 3300L + 2700L) }
        }
}
