package com.calsavik.calendartime.ui.lastday.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Cell
import com.calsavik.calendartime.CellModel
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.LastDayViewHolder
import com.calsavik.calendartime.RemoveListener
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel

class ViewNoteLastdayAdapter (context: Context) :
    RecyclerView.Adapter<ViewNoteLastdayAdapter .ViewHolder>(), RemoveListener {
    private val inflater : LayoutInflater
    private var items: MutableList<CellModel> = ArrayList<CellModel>()
    /** Run on the main thread once a removed row's day is deleted (the page redraws its top card). */
    var onRemoved: (() -> Unit)? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onRemove(removeModel: CellModel, index: Int) {
        val dao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
        // The delete runs on ThreadUtils.TaskExecutor, not the calling thread, and matches rows by
        // addTime. A null model or addTime throws inside that task. The cell has already taken the
        // row out of items; its place on screen goes with it.
        notifyItemRemoved(index)
        ThreadUtils.runInBackground {
            val model = removeModel.lastDayModel
            dao.deleteLastDay(model?.addTime!!)
            onRemoved?.let { ThreadUtils.runOnUiThread(it) }
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ViewHolder {
        // Every view type currently uses the same cell
        val cell: Cell = when (viewType) {
            2
            -> {
                LastDayViewHolder(mInflater, parent,this)
            }

            else ->
                LastDayViewHolder(mInflater, parent,this)
        }
        return ViewHolder(cell)
    }

    fun setData(data:MutableList<CellModel>){
        // The list is copied into items, so later changes to the caller's list have no effect
        // until setData runs again.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged();
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cell gets the whole list as well as its own row.
        holder.cell.bind(items.get(position), position, items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createHolder(parent, viewType, inflater)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each row's type comes from its CellModel, and createHolder maps every type to
     * LastDayViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        items.get(position).apply {
            type = viewType
        }
        return type
    }

    inner class ViewHolder(var cell: Cell) :
        RecyclerView.ViewHolder(cell.getView()) {

    }

}
