/*
 * Renders the title row between groups of the finished-state member list. createView inflates the
 * row once and keeps its binding. bind writes only the bean's title and reads neither the list nor
 * the position.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellScheduleFinishStateTitleBinding
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSharedPersonFinishedAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonBean

/** Section header (type 1) of the member finished-state list, showing the bean's title. */
class FinishedPersonHeaderCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleSharedPersonFinishedAdapter) :
    FinishedPersonCell(inflater, parent, adapter) {
    private lateinit var binding: CellScheduleFinishStateTitleBinding

    override fun createView(): View {
        binding = CellScheduleFinishStateTitleBinding.inflate(layoutInflater, parentGroup, false)
        return binding.root
    }

    override fun bind(model: ScheduleSharePersonBean, datas: List<ScheduleSharePersonBean>, position: Int) {
        // A null title clears the text rather than leaving whatever the view showed before.
        binding.opeTime.text = model.title ?: ""
    }
}
