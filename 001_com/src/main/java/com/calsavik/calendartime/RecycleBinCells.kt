package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.ItemRecycleBinTitleListBinding
import com.calsavik.calendartime.ui.main.adapter.RecycleBinAdapter

/* The rows of the recycle bin list (RecycleBinAdapter). */

/** The title over the local or the synced deleted items. */
class RecycleBinHeaderCell(inflater: LayoutInflater, parent: ViewGroup, private val adapter: RecycleBinAdapter) :
    RecycleBinAdapter.RecycleBinCell(inflater, parent) {
    private val binding = ItemRecycleBinTitleListBinding.inflate(inflater, parent, false)

    override fun bindCellData(item: RecycleBinItem, position: Int, list: MutableList<RecycleBinItem>) {
        binding.tvTitle.text = item.typeBean?.title ?: ""
        binding.selectView.visibility = if (adapter.getCurrentEditMode() != 0) View.VISIBLE else View.GONE
    }

    override fun getView(): View = binding.root
}
