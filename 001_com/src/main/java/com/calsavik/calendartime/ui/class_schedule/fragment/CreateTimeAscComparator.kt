package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable

class CreateTimeAscComparator : Comparator<CourseSubTable> {
    override fun compare(p0: CourseSubTable, p1: CourseSubTable): Int {
        // A null createTime counts as 0, so those rows come first and earlier ones sort before
        // later ones.
        return compareValues(p0.createTime?:0L,p1.createTime?:0L)
    }

}
