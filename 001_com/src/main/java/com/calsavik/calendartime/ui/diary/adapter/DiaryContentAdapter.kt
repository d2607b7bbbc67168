/*
 * Feeds a RecyclerView with diary content items and picks a text or media cell for each item.
 * getItemViewType asks each DiaryItem for viewType(), and onCreateViewHolder builds the matching
 * DiaryCell, whose createView supplies the holder's view. Binding hands the cell the item, its
 * position and the whole list. Partial updates with payloads go to the cell's bindPayloads, and
 * without payloads a full bind runs.
 */
package com.calsavik.calendartime.ui.diary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DiaryCell
import com.calsavik.calendartime.DiaryItem
import com.calsavik.calendartime.DiaryMediaCell
import com.calsavik.calendartime.DiaryOperate
import com.calsavik.calendartime.DiaryTextCell

class DiaryContentAdapter(var mCtx: Context?, var operate:DiaryOperate)
        : RecyclerView.Adapter<DiaryContentAdapter.DiaryViewHolder>() {
    /**
     * setItems replaces the contents and refreshes every row with notifyDataSetChanged, so rows
     * get no per-item change animations.
     */
    private val items: MutableList<DiaryItem> = ArrayList()
    private val mInflater: LayoutInflater = LayoutInflater.from(mCtx)

    fun setItems(data: List<DiaryItem>) {
        items.clear()
        if (data.isNotEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): DiaryViewHolder {
        // Type 1 maps to a text cell and 2 to a media cell. Any other value, for example 0, also
        // gets a text cell.
        val cell: DiaryCell = when (viewType) {
                                  1 -> DiaryTextCell(mInflater, parent, operate)
                                  2 -> DiaryMediaCell(mInflater, parent, operate)
                                  else -> DiaryTextCell(mInflater, parent, operate)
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
        return items[position].viewType()
    }

    override fun onBindViewHolder(holder: DiaryViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            holder.cell.bindPayloads(items[position], position, items,payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The cell stays with its holder and is rebound each time RecyclerView reuses that holder.
     */
    inner class DiaryViewHolder(var cell: DiaryCell) : RecyclerView.ViewHolder(cell.createView())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryViewHolder {
        return createViewHolder(parent,viewType,mInflater)
    }
}
