/*
 * Keeps a list of TermManagerBean rows and draws each one through a TermManagerViewCell wrapped in
 * a TermManagerViewHolder. Each cell is built with a reference to this adapter and receives the
 * full list when bound. The adapter holds an edit-mode value; switching it clears every row's
 * isSelect flag. Selection events are forwarded to at most one registered listener.
 */
package com.calsavik.calendartime.ui.class_schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.TermManagerViewCell
import com.calsavik.calendartime.ui.class_schedule.bean.TermManagerBean

class TermManagerAdapter(var context: Context) : RecyclerView.Adapter<TermManagerAdapter.TermManagerViewHolder>() {

    /**
     * getTermItems returns this same list object, so callers see later changes and can mutate it.
     */
    var items: MutableList<TermManagerBean> = mutableListOf()

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Edit mode starts at 0.
     */
    private var defaultEditMode = 0
    var editMode = defaultEditMode

    fun getCurrentEditMode(): Int = editMode

    private fun appendItems(startIndex: Int, datas: List<TermManagerBean>) {
        items.addAll(datas)
        // submitItems clears the list before appending from index 0, so the whole list is
        // reported as changed; the row count may differ from before.
        notifyDataSetChanged()
    }

    /**
     * The input is copied before items is cleared, so passing items itself does not wipe the data
     * being appended.
     */
    fun submitItems(list: List<TermManagerBean>) {
        val data = mutableListOf<TermManagerBean>()
        if (list.isNotEmpty()) {
            data.addAll(list)
        }
        if (items.size > 0) {
            items.clear()
        }
        appendItems(0, data)
    }

    /**
     * Unlike submitItems, this adds the given list directly without copying it first.
     */
    fun replaceItems(list: List<TermManagerBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getTermItems(): List<TermManagerBean> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermManagerViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    abstract class TermManagerCell(mInflater: LayoutInflater, mParent: ViewGroup) {
        var inflater: LayoutInflater = mInflater
        var parent: ViewGroup = mParent

        abstract fun getRootView(): View
        abstract fun bindCellData(bean: TermManagerBean, position: Int, list: MutableList<TermManagerBean> = mutableListOf())
    }

    inner class TermManagerViewHolder(val cell: TermManagerCell) : RecyclerView.ViewHolder(cell.getRootView())

    override fun onBindViewHolder(holder: TermManagerViewHolder, position: Int) {
        /**
         * The whole list is passed so a cell can read or change other rows, not just its own bean.
         */
        val bean = items.get(position)
        holder.cell.bindCellData(bean, position, items)
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): TermManagerViewHolder {
        // Every view type builds the same cell; getItemViewType is not overridden here, so
        // viewType is 0 and the else branch runs.
        val cell: TermManagerCell =
            when (viewType) {
                1 -> {
                    TermManagerViewCell(mInflater, parent, this)
                }
                2 -> {
                    TermManagerViewCell(mInflater, parent, this)
                }
                else -> {
                    TermManagerViewCell(mInflater, parent, this)
                }
            }
        return TermManagerViewHolder(cell)
    }

    /**
     * With isEdit false the mode and cleared selections are stored but no redraw happens, so rows
     * keep their old look until the next notify.
     */
    fun changeEditMode(editMode: Int, isEdit: Boolean = true) {
        this.editMode = editMode
        items.forEach { it.isSelect = false }
        if (isEdit) {
            notifyDataSetChanged()
        }
    }

    interface OnItemSelectListener {
        fun onItemSelected(pos: Int, data: MutableList<TermManagerBean>)
    }

    private var listener: OnItemSelectListener? = null

    /**
     * Does nothing if no listener is set; setting a new listener replaces the previous one.
     */
    fun notifyItemSelected(pos: Int, data: MutableList<TermManagerBean>) {
        listener?.onItemSelected(pos, data)
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        listener = onItemSelectListener
    }
}
