package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import java.util.Calendar

/** Targets checked in on fixed days of the week (TargetRepeateBean.weeklyRegular, 1 = Monday .. 7 = Sunday). */
object WeeklyRegularCounter : TargetPlanCounter() {
    override fun isPlannedDay(day: Calendar, repeat: TargetRepeateBean): Boolean {
        val isoDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        return repeat.weeklyRegular?.contains(isoDay.toString()) ?: true
    }
}
