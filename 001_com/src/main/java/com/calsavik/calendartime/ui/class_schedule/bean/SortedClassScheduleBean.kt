package com.calsavik.calendartime.ui.class_schedule.bean

import android.util.Range

/** A lesson placed by WeekShowUtil: its group, its column (xRate), how many columns it spans (widthRate) of the group's totalWidthRate. */
class SortedClassScheduleBean(
    val groupIndex: Int,
    val courseId: String,
    val range: Range<Int>,
    val courseViewBean: CourseViewBean
) {
    var xRate: Int = 0
    var widthRate: Int = 1
    var totalWidthRate: Int = 1
}
