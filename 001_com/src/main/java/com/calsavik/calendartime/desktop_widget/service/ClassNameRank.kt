package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 分类排序：按照选择的分类顺序排列，不在所选分类中的排在最后;
 */
class ClassNameRank(
    private val classNames: String,
    private val events: List<ScheduleRecordBean>
) : (ScheduleRecordBean) -> Comparable<*> {
    /**
     * Sort key for a record: its position in the comma-separated class name list. Unlisted or null
     * class names get the size of that list, so they sort last.
     */
    override fun invoke(record: ScheduleRecordBean): Comparable<*> {
        val orderList = classNames.split(",")
        val index = orderList.indexOf(record.scheduleBean?.scheduleModel?.className)
        return if (index == -1) {
            orderList.size
        } else index
    }
}
