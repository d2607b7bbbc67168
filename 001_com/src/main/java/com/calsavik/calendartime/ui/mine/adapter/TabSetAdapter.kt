/*
 * Shows TabSet entries in the order given, each drawn by a TabSetCell that receives the tab, its
 * position, the full list and this adapter. replaceTabs swaps in the new tabs, clears every tab's
 * home flag and redraws all rows. Unlike TabNotUseAdapter, it applies no sortIndex ordering.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.TabSetActionListener
import com.calsavik.calendartime.TabSetCell
import com.calsavik.calendartime.ui.mine.bean.TabSet

class TabSetAdapter(context: Context?, val operate: TabSetActionListener) : RecyclerView.Adapter<TabSetAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var tabs: MutableList<TabSet> = mutableListOf()

    fun replaceTabs(data: List<TabSet>) {
        tabs.clear()
        tabs.addAll(data)
        //全部设为非首页
        for (t in tabs) {
            // Clears the flag on the passed-in objects themselves, so the caller's list sees
            // isHome false as well.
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
        return ViewHolder(TabSetCell(inflater, parent, this))
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row shares view type 0, so a holder can be recycled for any position.
        return 0
    }

    inner class ViewHolder(cell: TabSetCell) : RecyclerView.ViewHolder(cell.getView()) {
        var cell: TabSetCell = cell
    }
}
