/*
 * Feeds a RecyclerView with diary entries and header or placeholder rows built from DiaryListItem
 * objects. Each item's itemType picks a NoteDiaryCell in createViewHolder, and the cell's
 * createView becomes the holder's view. Binding passes the item, its position and the full list to
 * the cell. Each placeholder method replaces the whole list with a single row, so only a later
 * setItems call brings back real data.
 */
package com.calsavik.calendartime.ui.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DiaryItemActionListener
import com.calsavik.calendartime.DiaryListItem
import com.calsavik.calendartime.DiaryTitleCell
import com.calsavik.calendartime.NoteDiaryCell
import com.calsavik.calendartime.NoteDiaryCommonCell
import com.calsavik.calendartime.NoteDiaryImageCell
import com.calsavik.calendartime.NoteDiaryVideoCell

/**
 * View types follow DiaryListItem.itemType: 1 the loading row, 2 a diary, 3 a month header, 4 the
 * empty row. Any other value falls back to a diary cell.
 */
class NoteDiaryListAdapter(mCtx: Context?, var operate: DiaryItemActionListener)
    : RecyclerView.Adapter<NoteDiaryListAdapter.DiaryViewHolder>() {
    /**
     * Public and mutable, so callers can change it directly, but such edits need their own notify
     * call before the list redraws.
     */
    val items: MutableList<DiaryListItem> = ArrayList()
    private val mInflater: LayoutInflater = LayoutInflater.from(mCtx)

    /**
     * Null and empty input both leave the list empty. For example, setItems(null) shows zero rows
     * rather than a placeholder.
     */
    fun setItems(data: List<DiaryListItem>?) {
        items.clear()
        if (!data.isNullOrEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun showLoadingPlaceholder(){
        items.clear()
        // A single item of type 1, which createViewHolder builds through its case 1.
        items.add(DiaryListItem(1))
        notifyDataSetChanged()
    }
    fun showEmptyPlaceholder(){
        items.clear()
        // A single item of type 4, built through case 4 of createViewHolder.
        items.add(DiaryListItem(4))
        notifyDataSetChanged()
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): DiaryViewHolder {
        // Any value outside 1 to 4 gets a common cell.
        val cell: NoteDiaryCell = when (viewType) {
            1 -> NoteDiaryImageCell(mInflater, parent, operate)
            2 -> NoteDiaryCommonCell(mInflater, parent, operate)
            3 -> DiaryTitleCell(mInflater, parent, operate)
            4 -> NoteDiaryVideoCell(mInflater, parent, operate)
            else -> NoteDiaryCommonCell(mInflater, parent, operate)
        }
        return DiaryViewHolder(cell)
    }

    override fun onBindViewHolder(holder: DiaryViewHolder, position: Int) {
        holder.cell.bind(items[position], position,items)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    /**
     * With no payloads, the base adapter's three-argument method calls the two-argument bind
     * above, giving a full rebind.
     */
    override fun onBindViewHolder(holder: DiaryViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size > 0) {
            holder.cell.bindPayloads(items[position], position, items,payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class DiaryViewHolder(var cell: NoteDiaryCell) : RecyclerView.ViewHolder(cell.createView())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryViewHolder {
        return createViewHolder(parent,viewType,mInflater)
    }
}
