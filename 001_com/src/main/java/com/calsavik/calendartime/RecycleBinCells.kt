package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.ItemRecycleBinListBinding
import com.calsavik.calendartime.databinding.ItemRecycleBinTitleListBinding
import com.calsavik.calendartime.databinding.ItemRecycleListEmptyBinding
import com.calsavik.calendartime.ui.main.adapter.RecycleBinAdapter

/* The rows of the recycle bin list (RecycleBinAdapter). */

/** A deleted schedule or to-do: its title and deletion time; in edit mode a tap selects it. */
class RecycleBinColumnCell(inflater: LayoutInflater, parent: ViewGroup, private val adapter: RecycleBinAdapter) :
    RecycleBinAdapter.RecycleBinCell(inflater, parent) {
    private val binding = ItemRecycleBinListBinding.inflate(inflater, parent, false)

    override fun bindCellData(item: RecycleBinItem, position: Int, list: List<RecycleBinItem>) {
        val model = item.recycleBinModel
        binding.recycleTitle.text = model?.title ?: ""
        binding.recycleDelTime.text = TimeUtils.formatTime(model?.delTime ?: item.time, "yyyy-MM-dd HH:mm") ?: ""
        val editing = adapter.getCurrentEditMode() != 0
        binding.selectRecycle.visibility = if (editing) View.VISIBLE else View.GONE
        binding.ivSelectRecycle.isSelected = item.isSelected
        binding.recycleView.setOnClickListener {
            if (adapter.getCurrentEditMode() == 0) return@setOnClickListener
            item.isSelected = !item.isSelected
            binding.ivSelectRecycle.isSelected = item.isSelected
            adapter.dispatchSelect(position, adapter.getItemList())
        }
    }

    override fun getView(): View = binding.root
}

/** The title over the local or the synced deleted items. */
class RecycleBinHeaderCell(inflater: LayoutInflater, parent: ViewGroup, private val adapter: RecycleBinAdapter) :
    RecycleBinAdapter.RecycleBinCell(inflater, parent) {
    private val binding = ItemRecycleBinTitleListBinding.inflate(inflater, parent, false)

    override fun bindCellData(item: RecycleBinItem, position: Int, list: List<RecycleBinItem>) {
        binding.tvTitle.text = item.typeBean?.title ?: ""
        binding.selectView.visibility = if (adapter.getCurrentEditMode() != 0) View.VISIBLE else View.GONE
    }

    override fun getView(): View = binding.root
}

/** Shown when the recycle bin is empty. */
class RecycleBinEmptyCell(inflater: LayoutInflater, parent: ViewGroup) : RecycleBinAdapter.RecycleBinCell(inflater, parent) {
    private val binding = ItemRecycleListEmptyBinding.inflate(inflater, parent, false)

    override fun bindCellData(item: RecycleBinItem, position: Int, list: List<RecycleBinItem>) {}

    override fun getView(): View = binding.root
}
