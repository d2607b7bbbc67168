/*
 * Orders ScheduleChildModel items by updateTime, newest first, by passing the arguments to
 * compareValues in swapped order.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/**
 * 更新时间降序比较器
 */
class UpdateTimeDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as ScheduleChildModel).updateTime, (o1 as ScheduleChildModel).updateTime)
    }
}
