/*
 * Shows a single-type list of TabSet entries, each drawn by a TabNotUseCell that gets the tab, its
 * position, the full list and this adapter. replaceTabs puts incoming tabs in ascending sortIndex
 * order and clears their home flag before redrawing. The listener passed in stays public as
 * operate so cells can reach it.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.TabNotUseCell
import com.calsavik.calendartime.TabSetActionListener
import com.calsavik.calendartime.ui.mine.bean.TabSet

class TabNotUseAdapter(context: Context?, val operate: TabSetActionListener) : RecyclerView.Adapter<TabNotUseAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var tabs: MutableList<TabSet> = mutableListOf()

    fun replaceTabs(data: MutableList<TabSet>) {
        tabs.clear()
        //按照排序值整理
        if (data.size > 1) {
            // Sorts the caller's own list in place, so its order changes too: sortIndex values 3,
            // 1, 2 end up shown as 1, 2, 3. A list of zero or one tab is left as is.
            data.sortWith(SortIndexComparator())
        }
        tabs.addAll(data)
        //全部设为非首页
        for (t in tabs) {
            // The list holds the caller's TabSet objects, not copies, so the flag is cleared on
            // those objects themselves.
            t.isHome = false
        }
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.cell.bind(tabs[position], position, tabs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TabNotUseCell(inflater, parent, this))
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    inner class ViewHolder(cell: TabNotUseCell) : RecyclerView.ViewHolder(cell.getView()) {
        var cell: TabNotUseCell = cell
    }

    internal class SortIndexComparator : Comparator<TabSet> {
        override fun compare(first: TabSet, second: TabSet): Int {
            return compareValues(first.sortIndex, second.sortIndex)
        }
    }

}
