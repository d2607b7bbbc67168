/*
 * Sorts CourseSubTable records by createTime, smallest first; a null createTime counts as 0, so it
 * comes before positive times.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable

class CreateTimeAscComparator : Comparator<CourseSubTable> {
    override fun compare(first: CourseSubTable, second: CourseSubTable): Int {
        return compareValues(first.createTime?:0L,second.createTime?:0L)
    }

}
