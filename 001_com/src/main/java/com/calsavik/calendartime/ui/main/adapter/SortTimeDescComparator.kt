/*
 * Sorts ScheduleChildModel items by sortTime, largest first, by passing rhs before lhs to
 * compareValues.
 */
package com.calsavik.calendartime.ui.main.adapter

import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/**
 * 目标排序sortTime规则，降序排序
 */
class SortTimeDescComparator : Comparator<ScheduleChildModel> {
    /**
     * @param lhs            子任务
     * @param rhs            被比较的子任务
     */
    override fun compare(lhs: ScheduleChildModel, rhs: ScheduleChildModel): Int {
        return compareValues(rhs.sortTime, lhs.sortTime)
    }
}
