/*
 * A time-header row of the operation list. It inflates its binding once and shows the record's
 * operation time as year-month-day hour:minute.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellOptTimeBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean

/** Time header (type 1) of the operation list: the time of the records below it. */
class OperatePersonHeaderCell(inflater: LayoutInflater, parent: ViewGroup) : OperatePersonCell(inflater, parent) {
    /**
     * Set by createView, so binding data before createView throws.
     */
    private lateinit var binding: CellOptTimeBinding

    override fun createView(): View {
        binding = CellOptTimeBinding.inflate(getInflater(), getParent(), false)
        return binding.root
    }

    override fun bindData(model: ScheduleSharePersonOperateBean, datas: List<ScheduleSharePersonOperateBean>, position: Int) {
        // A missing time is formatted from 0 ms rather than left blank.
        binding.opeTime.text = TimeUtils.formatTime(model.operateTime ?: 0L, "yyyy-MM-dd HH:mm")
    }
}
