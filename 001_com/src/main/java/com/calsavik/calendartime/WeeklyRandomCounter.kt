package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import java.util.Calendar

/** Targets checked in a number of times a week (TargetRepeateBean.weeklyRandom), on any days; weeks start on Monday. */
object WeeklyRandomCounter : TargetPlanCounter() {
    override fun isPlannedDay(day: Calendar, repeat: TargetRepeateBean): Boolean = true

    override fun timesPerPeriod(repeat: TargetRepeateBean): Int = repeat.weeklyRandom?.toIntOrNull()?.coerceIn(1, 7) ?: 1

    override fun periodStart(day: Long): Long {
        val cal = Calendar.getInstance().apply { timeInMillis = day }
        return addDays(day, -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7))
    }

    override fun nextPeriod(day: Long): Long = addDays(periodStart(day), 7)
}
