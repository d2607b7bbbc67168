/*
 * Binds a focus item from CellData into a row: its title, duration text, dimming, selection mark,
 * and a click that hands the item to the operator.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellPomodoroScheduleBinding

/** A target's focus item in the list dialog's target tab; a tap picks it, done-today ones (statusTime 7) are dimmed. */
class PomodoroNoteCell(inflater: LayoutInflater, parent: ViewGroup, operate: CellOperator) :
    BaseCellHolder(inflater, parent, operate) {
    private lateinit var binding: CellPomodoroScheduleBinding

    override fun createView(): View {
        binding = CellPomodoroScheduleBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindCellData(data: CellData, position: Int, subList: MutableList<CellData>) {
        // A cell without a pomodoroModel returns early, so a reused view keeps its previous
        // content.
        val bean = data.pomodoroModel ?: return
        binding.tvTitle.text = bean.title
        // Type 1 shows the keep-time label. Other types show maxValue minutes, or 25 when maxValue
        // is null.
        binding.tvContent.text = if (bean.type == 1) parent.context.getString(R.string.text_keep_time)
            else parent.context.getString(R.string.minutes, bean.maxValue ?: 25L)
        binding.root.alpha = if (data.statusTime == 7) 0.5f else 1f
        // The start icon is selected when the operator's selectEvent has a recommendIndex equal to
        // this item's addTime.
        binding.ivStart.isSelected = operator.selectEvent?.recommendIndex == bean.addTime
        binding.root.setOnClickListener { operator.onItemClick(bean) }
    }

    override fun updateCellData(data: CellData, position: Int, subList: MutableList<CellData>, payloads: MutableList<Any>) {}
}
