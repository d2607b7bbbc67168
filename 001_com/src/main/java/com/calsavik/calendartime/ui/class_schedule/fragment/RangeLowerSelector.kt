/*
 * Sort-key selector that returns the lower bound of a CourseViewBean's range, for ordering courses
 * by where their range starts.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.ui.class_schedule.bean.CourseViewBean

object RangeLowerSelector : (CourseViewBean) -> Comparable<*>? {
    override fun invoke(courseView: CourseViewBean): Comparable<*>? = courseView.range.lower
}
