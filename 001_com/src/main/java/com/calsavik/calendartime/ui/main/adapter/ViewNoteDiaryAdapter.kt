/*
 * Shows diary NoteItems in a RecyclerView, wrapping every row in a DiaryViewCell that binds itself
 * from the item, its position and the full list; setItems replaces the whole list and redraws it.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.DiaryViewCell
import com.calsavik.calendartime.ItemRemoveListener
import com.calsavik.calendartime.NoteItem
import com.calsavik.calendartime.ViewCell

class ViewNoteDiaryAdapter(context: Context?) : RecyclerView.Adapter<ViewNoteDiaryAdapter.ViewHolder>(), ItemRemoveListener {
    private val inflater = LayoutInflater.from(context)
    private var items = mutableListOf<NoteItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createViewHolder(parent, viewType, inflater)

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ViewHolder {
        // The when has only an else branch, so any view type from getItemViewType yields the same
        // diary cell.
        val cell: ViewCell = when (viewType) {
            else -> DiaryViewCell(mInflater, parent, this)
        }
        return ViewHolder(cell)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<NoteItem>) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not change what is shown until setItems runs again.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.cell.bind(items[position], position, items)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType
    inner class ViewHolder(var cell: ViewCell) : RecyclerView.ViewHolder(cell.getView())

    override fun onItemRemove(removeModel: NoteItem, index: Int) {
    }
}
