/*
 * Shows birthday NoteItems in a RecyclerView, building a ViewCell for each view type and letting
 * each cell bind itself from the item, its position and the whole list. Cells call back into
 * onItemRemove, which deletes the birthday from the database and updates the list. It then posts
 * EventBus events and sends a widget update broadcast. setItems and showEmptyPlaceholder replace
 * the list wholesale.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BirthdayEmptyViewHolder
import com.calsavik.calendartime.BirthdayTitleCell
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DiaryListRefreshEvent
import com.calsavik.calendartime.DiaryViewCell
import com.calsavik.calendartime.ItemRemoveListener
import com.calsavik.calendartime.NoteItem
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.TitleViewCell
import com.calsavik.calendartime.ViewCell
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

class ViewNoteBirthdayAdapter(context: Context?) : RecyclerView.Adapter<ViewNoteBirthdayAdapter.ViewHolder>(), ItemRemoveListener {
    private val inflater = LayoutInflater.from(context)
    private var items = mutableListOf<NoteItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createViewHolder(parent, viewType, inflater)

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ViewHolder {
        // Type 1 builds the birthday title cell, 2 the plain title cell and 3 the empty cell; any
        // other number builds the diary cell.
        val cell: ViewCell = when (viewType) {
            1 -> BirthdayTitleCell(mInflater, parent, this)
            2 -> TitleViewCell(mInflater, parent, this)
            3 -> BirthdayEmptyViewHolder(mInflater, parent, this)
            else -> DiaryViewCell(mInflater, parent, this)
        }
        return ViewHolder(cell)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<NoteItem>) {
        items.clear()
        items.addAll(data)

        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun showEmptyPlaceholder() {
        items.clear()
        items.add(NoteItem(3))

        notifyDataSetChanged()

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Cells receive the adapter's own items list, not a copy.
        holder.cell.bind(items[position], position, items)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType
    inner class ViewHolder(var cell: ViewCell) : RecyclerView.ViewHolder(cell.getView())

    /**
     * Throws if the item has no birthModel or its addTime is null. The row's menu closes and the
     * row leaves the list (the empty cell shows when none is left).
     */
    override fun onItemRemove(removeModel: NoteItem, index: Int) {
        var dao: BirthScheduleDao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        var model = removeModel.birthModel!!
        dao.deleteByAddTime(model.addTime!!)
        SlidingItemMenuLayout.getCurrent()?.closeMenu()
        /**
         * The row is found by equality in items; if it is not there, only the database and the
         * events are affected.
         */
        val at = items.indexOf(removeModel)
        if (at != -1) { items.removeAt(at); notifyItemRemoved(at) }
        if (items.isEmpty()) showEmptyPlaceholder()
        /**
         * Posted on the default EventBus after the database delete and the list change.
         */
        val event = ScheduleEvent()
        event.action = "deleteBirthday"
        EventBus.getDefault().post(event)
        //通知widget刷新
        UpdateDataReceiver.sendUpdateBroadcast()
        /**
         * The month view filter is a comma-separated string, and a diary refresh is posted only
         * when one entry equals "2" exactly, so an entry of "12" does not match.
         */
        val viewsFilter: List<String> = SpManager.getMonthViewFilter().split(",")
        val isDiaryFilter = viewsFilter.contains("2")
        if (isDiaryFilter)
            EventBus.getDefault().post(DiaryListRefreshEvent())
    }
}
