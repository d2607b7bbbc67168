/*
 * A list cell inflates its binding once in createView. On each bind it sets its message and the
 * create button from the cell type. A tap on the button opens the focus-item editor.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellPomodoroEmptyBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroEditFragment

/** Empty state of a focus-item list: no focus item yet (type 2, with a create button) or no target to focus on. */
class PomodoroDefaultCell(inflater: LayoutInflater, parent: ViewGroup, operate: CellOperator) :
    BaseCellHolder(inflater, parent, operate) {
    /**
     * Set in createView, so bindCellData must not run before it.
     */
    private lateinit var binding: CellPomodoroEmptyBinding

    override fun createView(): View {
        binding = CellPomodoroEmptyBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindCellData(data: CellData, position: Int, subList: MutableList<CellData>) {
        // Only cellType 2 shows the create button; every other type shows the no-target message.
        val noItem = data.cellType == 2
        binding.tvTitle.text = data.title ?: ""
        binding.tvMsg.setText(if (noItem) R.string.text_add_first_pomodoro else R.string.text_no_focus_target)
        binding.createPomodoro.visibility = if (noItem) View.VISIBLE else View.GONE
        binding.createPomodoro.setOnClickListener {
            // If the parent's context is not an Activity, null is passed to startFragment.
            ContainerActivity.startFragment(parent.context as? Activity, PomodoroEditFragment::class.java, Bundle())
        }
    }

    /**
     * Partial updates with payloads are ignored; only full binds change this cell.
     */
    override fun updateCellData(data: CellData, position: Int, subList: MutableList<CellData>, payloads: MutableList<Any>) {}
}
