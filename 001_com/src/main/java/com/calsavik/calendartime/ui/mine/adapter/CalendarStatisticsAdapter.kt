/*
 * Feeds a RecyclerView from a mutable list of ListItemModel rows, choosing a cell class from each
 * row's view type and letting that cell bind itself using the row, the whole list and its
 * position. Callers either replace the list with setData or add rows at its head with
 * prependItems, and both redraw every row. Each cell receives this adapter, so it can reach the
 * list, the owning fragment and the callback.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.CalendarStatisticsCell
import com.calsavik.calendartime.CalendarStatisticsViewHolder
import com.calsavik.calendartime.ListItemModel
import com.calsavik.calendartime.StatisticsTypeCell
import com.calsavik.calendartime.ui.base.BaseFragment

class CalendarStatisticsAdapter(context: Context?, view: BaseFragment) : RecyclerView.Adapter<CalendarStatisticsAdapter.ViewHolder>() {

    val fragment: BaseFragment = view
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var items: MutableList<ListItemModel> = mutableListOf()

    /** Told after a row's group title sent the calendar to that day; by default the rows are redrawn. */
    interface Callback { fun onDataChanged() }
    /**
     * The default callback just redraws all rows, so assigning another Callback replaces that
     * redraw entirely and must refresh the rows itself if needed.
     */
    var callback: Callback = object : Callback { override fun onDataChanged() = notifyDataSetChanged() }

    fun setData(data: List<ListItemModel>) {
        items.clear()
        items.addAll(data)
        try {
            // Any exception thrown while notifying is dropped, so items already holds the new rows
            // even if the redraw request fails.
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun prependItems(data: List<ListItemModel>) {
        // Inserts at index 0 and keeps the batch's order, so prepending [a, b] to [c] gives [a, b,
        // c] and every existing row's position shifts by the batch size.
        items.addAll(0, data)
        try {
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarStatisticsAdapter.ViewHolder {
        return when (viewType) {
            // View type 1 gets a StatisticsTypeCell, and every other value, including unknown
            // ones, falls back to CalendarStatisticsViewHolder.
            1 -> ViewHolder(StatisticsTypeCell(inflater, parent, this))
            else -> {
                ViewHolder(CalendarStatisticsViewHolder(inflater, parent,this))
            }
        }
    }

    override fun onBindViewHolder(holder: CalendarStatisticsAdapter.ViewHolder, position: Int) {
        holder.cell.bind(items[position], items, position)
    }

    inner class ViewHolder(cell: CalendarStatisticsCell) : RecyclerView.ViewHolder(cell.getView()) {
        var cell: CalendarStatisticsCell = cell
    }
}
