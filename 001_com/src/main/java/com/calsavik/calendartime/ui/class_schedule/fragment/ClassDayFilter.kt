/*
 * Predicate that reports whether the day a course falls on, counted from baseMillis, is a holiday.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.class_schedule.bean.CourseViewBean

class ClassDayFilter(
    private val baseMillis: Long,
    private val fragment: ItemClassScheduleFragment
) : (CourseViewBean) -> Boolean {
    override fun invoke(courseView: CourseViewBean): Boolean {
        // dayOfWeek 1 maps to baseMillis itself, and each later day adds one dayMillis; for
        // example, day 3 gives baseMillis + 2 × dayMillis.
        val timestamp = baseMillis + (courseView.dayOfWeek - 1) * fragment.dayMillis
        return TimeUtils.isHoliday(timestamp * 1000)
    }
}
