package com.calsavik.calendartime.ui.target.bean

/**
 * Completeness of a target over a range: days since creation (or planned days), days checked in, current run of
 * consecutive days, longest run, completion in percent and planned check-ins. type: 0 whole plan, 1 this month.
 */
data class TargetCompletenessBean(
    var targetCreateDays: Int = 0,
    var targetCompleteDays: Int = 0,
    var targetContinuousDays: Int = 0,
    var targetMaxContinuousDays: Int = 0,
    var targetCompleteness: Int = 0,
    var targetPlanCompletions: Int = 0,
    var type: Int? = null,
)
