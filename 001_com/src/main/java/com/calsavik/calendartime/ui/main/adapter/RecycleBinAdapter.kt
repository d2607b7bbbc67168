/*
 * Shows recycle-bin rows in a RecyclerView, backed by a mutable list of RecycleBinItem. Each
 * item's view type picks a row, header or empty cell, and the cell is wrapped in the inner
 * ViewHolder. refreshItems rebuilds the list after one row is removed and prunes header rows of
 * type 1003 or 1004 when only one kind of 1001/1002 item is left. It then posts a
 * ScheduleChangedEvent and sends an update broadcast. Edit mode and item selection are kept here,
 * while toggling a selection is handed to the ItemSelectListener the page sets.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.EmptyRecycleBinViewHolder
import com.calsavik.calendartime.RecycleBinHeaderCell
import com.calsavik.calendartime.RecycleBinItem
import com.calsavik.calendartime.RecycleBinViewHolder as RecycleBinRowCell
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.receiver.UpdateDataReceiver

class RecycleBinAdapter(context: Context) :
    RecyclerView.Adapter<RecycleBinAdapter.RecycleBinViewHolder>() {

    var items: MutableList<RecycleBinItem> = mutableListOf()
    private var inflater: LayoutInflater
    var context: Context
    private var itemSelectListener: ItemSelectListener? = null
    private val defaultEditMode = 0
    var editMode = defaultEditMode


    init {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    fun setItemSelectListener(onItemSelectListener: ItemSelectListener) {
        itemSelectListener = onItemSelectListener
    }

    fun getItemList() = items

    fun getCurrentEditMode() = editMode

    /**
     * View type 0 gives a row cell and 1 a header cell; any other value gives the empty cell. Each
     * cell is then wrapped in a RecycleBinViewHolder.
     */
    fun createViewHolder(
        parent: ViewGroup, viewType: Int,
        mInflater: LayoutInflater
    ): RecycleBinViewHolder = when (viewType) {
        0 -> {
            RecycleBinRowCell(mInflater, parent, this)
        }
        1 -> {
            RecycleBinHeaderCell(mInflater, parent, this)
        }
        else -> {
            EmptyRecycleBinViewHolder(mInflater, parent)
        }
    }.run { RecycleBinViewHolder(this) }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // an empty list is shown with the empty cell type
        return if (!items.isNullOrEmpty()) items[position].getViewType() else 2
    }


    /**
     * The list's contents are swapped in place, so a list obtained earlier through getItemList()
     * keeps seeing the current rows; then every row is redrawn.
     */
    public fun replaceItems(list: List<RecycleBinItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * The holder's root view is the cell's lazily built itemView, so the cell's getView runs once,
     * when the holder is created.
     */
    inner class RecycleBinViewHolder(val cell: RecycleBinCell) : RecyclerView.ViewHolder(cell.itemView)

    override fun onBindViewHolder(holder: RecycleBinViewHolder, position: Int) {
        val vt = items[position]
        /**
         * The cell gets the item, its position and the live backing list, not a copy.
         */
        holder.cell.bindCellData(vt, position, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecycleBinViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    abstract class RecycleBinCell(
        var mInflater: LayoutInflater,
        var mParent: ViewGroup
    ) {
        abstract fun bindCellData(item: RecycleBinItem, position: Int, list: MutableList<RecycleBinItem> = ArrayList())
        abstract fun getView(): View

        /** The cell's view, made once by [getView]. */
        val itemView: View by lazy { getView() }
    }

    //设置数据
    fun refreshItems(data: MutableList<RecycleBinItem>, position: Int) {
        // The rows are replaced with a copy of the given data, then the row at position is removed.
        val source: MutableList<RecycleBinItem> = ArrayList(data)
        // Example: data [1003, A(1001), 1004, B(1002)] with position 1 leaves [1003, 1004, B]; no
        // 1001 item remains but B is 1002, so the 1003 row is dropped, giving [1004, B]; B is a
        // 1001/1002 row, so the "refresh" action is posted.
        items?.clear()
        items?.addAll(source)
        // The removal is skipped only for an empty list, so position must be a valid index into
        // the copied data.
        if (items?.size != 0) {
            items?.removeAt(position)
        }

        //如果存在本地日程
        val localColumns: MutableList<RecycleBinItem> = ArrayList()
        items?.forEach {
            if (it.getItemType() == 1001) localColumns.add(it)
        }

        //如果存在线上日程
        val onLineColumns: MutableList<RecycleBinItem> = ArrayList()
        items?.forEach {
            if (it.getItemType() == 1002) onLineColumns.add(it)
        }

        //移除本地标题行
        if (localColumns.isEmpty() && onLineColumns.isNotEmpty()) {
            items?.removeAll { it.getItemType() == 1003 }
        }
        //移除线上标题行
        if (localColumns.isNotEmpty() && onLineColumns.isEmpty()) {
            items?.removeAll { it.getItemType() == 1004 }
        }

        //如果存在日程
        val sources: MutableList<RecycleBinItem> = ArrayList()
        items?.forEach {
            if (it.getItemType() == 1001 || it.getItemType() == 1002) sources.add(
                it
            )
        }

        // "refreshAll" is posted when no 1001 or 1002 row is left and "refresh" otherwise; in both
        // cases the update broadcast is sent after the event.
        if (sources.isEmpty()) {
            val zs = ScheduleChangedEvent()
            zs.setAction("refreshAll")
            EventBus.getDefault().post(zs)
            UpdateDataReceiver.sendUpdateBroadcast()
        } else {
            val zs = ScheduleChangedEvent()
            zs.setAction("refresh")
            EventBus.getDefault().post(zs)
            UpdateDataReceiver.sendUpdateBroadcast()
        }


        // The whole list is redrawn, since rows may have been removed above.
        notifyDataSetChanged()
    }


    //批量更改item编辑模式
    fun applyEditMode(editMode: Int, isEdit: Boolean = true) {
        // Every item is deselected on each mode change; with isEdit false the rows are not redrawn
        // here, so the caller has to redraw them.
        this.editMode = editMode
        items.forEach {
            it.setSelected(false)
        }
        if (isEdit) {
            notifyDataSetChanged()
        }
    }

    /**
     * The listener (the page) toggles the row's selection, then the row is redrawn; nothing is
     * toggled when no listener is set.
     */
    fun toggleSelection(pos: Int, data: MutableList<RecycleBinItem>) {
        dispatchSelect(pos, data)
        notifyItemChanged(pos)
    }

    /**
     * Unlike toggleSelection, this only notifies the listener and does not redraw the row.
     */
    fun dispatchSelect(pos: Int, data: MutableList<RecycleBinItem>) {
        itemSelectListener?.onItemSelected(pos, data)
    }

    interface ItemSelectListener {
        fun onItemSelected(position: Int, list: MutableList<RecycleBinItem>)
    }
}
