/*
 * Fills the time header row of the member-change log: it inflates its own layout, then shows the
 * record's operate time as year-month-day hours:minutes.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellOptTimeBBinding
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean

/** Time header (type 1) of the member-change log (layout cell_opt_time_b). */
class SimpleOperatePersonCell(inflater: LayoutInflater, parent: ViewGroup) : OperatePersonCell(inflater, parent) {
    private lateinit var binding: CellOptTimeBBinding

    override fun createView(): View {
        binding = CellOptTimeBBinding.inflate(getInflater(), getParent(), false)
        return binding.root
    }

    /**
     * createView must run before this, because binding is set there; a null operateTime is
     * formatted as 0.
     */
    override fun bindData(model: ScheduleSharePersonOperateBean, datas: List<ScheduleSharePersonOperateBean>, position: Int) {
        binding.opeTime.text = TimeUtils.formatTime(model.operateTime ?: 0L, "yyyy-MM-dd HH:mm")
    }
}
