package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** Placeholder row (type 23) of the search list before any search is made. */
class ScheduleWeekCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) :
    ScheduleCell(inflater, parent, adapter) {
    override fun createView(): View = inflater.inflate(R.layout.item_scheule_search_init_empty, parent, false)

    override fun bindCell(model: ScheduleRecordBean, position: Int, time: Long, size: Int, choose: ScheduleFilterType, data: List<ScheduleRecordBean>) {}
}
