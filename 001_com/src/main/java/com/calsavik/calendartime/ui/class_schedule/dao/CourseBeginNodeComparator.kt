/*
 * Orders CourseRemindBean values ascending by dayBeginNode, so sorting puts lower nodes first.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.calsavik.calendartime.ui.class_schedule.bean.CourseRemindBean

class CourseBeginNodeComparator<T> : Comparator<CourseRemindBean> {

    override fun compare(o1: CourseRemindBean, o2: CourseRemindBean): Int {
        // compareValues ranks a null below any non-null value.
        return compareValues(o1.dayBeginNode, o2.dayBeginNode)
    }
}
