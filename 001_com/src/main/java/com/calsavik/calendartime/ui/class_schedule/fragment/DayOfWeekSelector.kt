/*
 * Sort-key selector that returns a CourseViewBean's dayOfWeek, for ordering courses by weekday.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.ui.class_schedule.bean.CourseViewBean

object DayOfWeekSelector : (CourseViewBean) -> Comparable<*>? {
    override fun invoke(courseView: CourseViewBean): Comparable<*>? = courseView.dayOfWeek
}
