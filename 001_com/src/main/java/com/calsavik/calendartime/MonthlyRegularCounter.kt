package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean
import java.util.Calendar

/** Targets checked in on fixed days of the month (TargetRepeateBean.monthlyRegular, 1 .. 31). */
object MonthlyRegularCounter : TargetPlanCounter() {
    override fun isPlannedDay(day: Calendar, repeat: TargetRepeateBean): Boolean =
        repeat.monthlyRegular?.contains(day.get(Calendar.DAY_OF_MONTH).toString()) ?: true
}
