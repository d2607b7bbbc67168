package com.calsavik.calendartime.ui.plan

import java.io.Serializable

/** A plan of the plan library (assets plan/<category file>.json); filename names its schedule list, addTime keys its tag. */
data class Plan(
    var title: String = "",
    var filename: String = "",
    var addTime: String = "",
    var itemCount: Int = 0
) : Serializable

/** A category tab of the plan library (assets plan/planTitle.json): its title and the file of its plans. */
data class PlanTitle(var title: String = "", var fileName: String = "")

/** One schedule of a plan: repeat "11" every day, "17" on the weekdays of customRepeatWeek ("2,3,4"). */
data class ItemSchedulePlan(
    var title: String = "",
    var repeat: String = "",
    var customRepeatWeek: String = ""
) : Serializable
