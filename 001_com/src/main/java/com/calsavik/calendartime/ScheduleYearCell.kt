package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.ItemScheduleSearchNumBinding
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** Head row (type 24) of the search results: how many schedules were found. */
class ScheduleYearCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) :
    ScheduleCell(inflater, parent, adapter) {
    private lateinit var binding: ItemScheduleSearchNumBinding

    override fun createView(): View {
        binding = ItemScheduleSearchNumBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindCell(model: ScheduleRecordBean, position: Int, time: Long, size: Int, choose: ScheduleFilterType, data: List<ScheduleRecordBean>) {
        binding.tvScheduleNum.text = parent.context.getString(R.string.text_search_result_num, data.count { it.type == 1 })
    }
}
