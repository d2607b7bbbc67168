/*
 * Plan counter for targets checked in a set number of times per calendar month. Every day counts
 * as plannable, and a period runs from the 1st of one month to the 1st of the next.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import java.util.Calendar

/** Targets checked in a number of times a month (TargetRepeateBean.monthlyRandom), on any days. */
object MonthlyRandomCounter : TargetPlanCounter() {
    override fun isPlannedDay(day: Calendar, repeat: TargetRepeateBean): Boolean = true

    /**
     * A missing or non-numeric value means 1, and "40" is cut to 31.
     */
    override fun timesPerPeriod(repeat: TargetRepeateBean): Int = repeat.monthlyRandom?.toIntOrNull()?.coerceIn(1, 31) ?: 1

    override fun periodStart(day: Long): Long =
        Calendar.getInstance().apply { timeInMillis = day; set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    override fun nextPeriod(day: Long): Long =
        Calendar.getInstance().apply { timeInMillis = periodStart(day); add(Calendar.MONTH, 1) }.timeInMillis
}
