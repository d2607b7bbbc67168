package com.calsavik.calendartime.ui.class_schedule.model

import com.calsavik.calendartime.BaseModel
import com.calsavik.calendartime.Column
import com.calsavik.calendartime.ModuleRoute
import com.calsavik.calendartime.ui.class_schedule.bean.TermTimeRuleBean
import com.google.gson.Gson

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
    /** The time rule of the term (timerule JSON), or the default rule when none is stored. */
    val termTimeRule: TermTimeRuleBean
        get() = timerule?.takeIf { it.isNotBlank() }?.let { runCatching { Gson().fromJson(it, TermTimeRuleBean::class.java) }.getOrNull() }
            ?: TermTimeRuleBean()

    /** Lesson times as (start, end) seconds from midnight, read from times ("s-e,s-e"); without times, generated from the rule. */
    val termTimes: MutableList<Pair<Long, Long>>
        get() {
            val t = times
            if (!t.isNullOrBlank()) return t.split(",").mapNotNull { p ->
                val se = p.split("-")
                if (se.size == 2) (se[0].trim().toLongOrNull() ?: 0L) to (se[1].trim().toLongOrNull() ?: 0L) else null
            }.toMutableList()
            return timesFromRule()
        }

    private fun timesFromRule(): MutableList<Pair<Long, Long>> {
        val rule = termTimeRule
        var start = rule.amfirsttime
        return MutableList(classNum ?: 0) { i ->
            if (i.toLong() == rule.amcoursenum) start = maxOf(start, rule.pmfirsttime)
            val lesson = start to start + rule.courselength
            start += rule.courselength + rule.resttime
            lesson
        }
    }

    /** After classNum changed: keeps the stored lesson times of the first classNum lessons, the added ones come from the rule. */
    fun verifyTimesWithClassNum() {
        if (times.isNullOrBlank()) return
        val stored = termTimes
        val n = classNum ?: 0
        times = List(n) { stored.getOrNull(it) ?: timesFromRule()[it] }.joinToString(",") { "${it.first}-${it.second}" }
    }

    /** Regenerates times from the time rule (after the rule was changed). */
    fun executeTimeRule() {
        times = timesFromRule().joinToString(",") { "${it.first}-${it.second}" }
    }
}
