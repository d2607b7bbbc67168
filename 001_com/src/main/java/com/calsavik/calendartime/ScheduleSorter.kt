package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

/** Orders to-do records by the list's sort setting (DEF keeps the given order); only the first [limit] records are reordered. */
object ScheduleSorter {
    fun sort(
        list: MutableList<ScheduleRecordBean>, sortType: ListingSortType, limit: Int,
        uncomingFor: (ScheduleRecordBean) -> UncomingScheduleModel?
    ) {
        val begin = { r: ScheduleRecordBean -> uncomingFor(r)?.showBeginDate ?: Long.MAX_VALUE }
        val priority = { r: ScheduleRecordBean -> -(uncomingFor(r)?.priorityType ?: 0) }
        val created = { r: ScheduleRecordBean -> -(uncomingFor(r)?.createTime ?: uncomingFor(r)?.addTime ?: 0L) }
        val comparator: Comparator<ScheduleRecordBean> = when (sortType) {
            ListingSortType.DEF -> return
            ListingSortType.START_TIME -> compareBy(begin, priority, created)
            ListingSortType.CREATE_TIME -> compareBy(created)
            ListingSortType.PRIORITY -> compareBy(priority, begin, created)
            ListingSortType.LABEL -> {
                val order = (DaoProvider.baseListSortDao?.getSortStringByType("Class") ?: "").split(",").filter { it.isNotBlank() }
                compareBy({ uncomingFor(it)?.className.isNullOrEmpty() },
                    { order.indexOf(uncomingFor(it)?.className).let { i -> if (i == -1) Int.MAX_VALUE else i } },
                    priority, begin)
            }
        }
        val n = minOf(limit, list.size)
        val head = list.subList(0, n).sortedWith(comparator)
        for (i in head.indices) list[i] = head[i]
    }
}
