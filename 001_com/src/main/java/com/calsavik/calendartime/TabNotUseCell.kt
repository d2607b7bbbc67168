package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellTabnotuseItemBinding
import com.calsavik.calendartime.ui.mine.adapter.TabNotUseAdapter
import com.calsavik.calendartime.ui.mine.bean.TabSet

/** An unused bottom tab in the tab editor: title and a switch that adds it to the shown tabs. */
class TabNotUseCell(inflater: LayoutInflater, parent: ViewGroup, private val adapter: TabNotUseAdapter) {
    private val binding = CellTabnotuseItemBinding.inflate(inflater, parent, false)

    fun getView(): View = binding.root

    fun bind(tab: TabSet, position: Int, tabs: List<TabSet>) {
        binding.tabTitle.text = tab.titleStr
        binding.switchRight.setOnCheckedChangeListener(null)
        binding.switchRight.isChecked = false
        binding.switchRight.setOnCheckedChangeListener { _, isChecked -> if (isChecked) adapter.operate.onTabEnabled(tab) }
    }
}
