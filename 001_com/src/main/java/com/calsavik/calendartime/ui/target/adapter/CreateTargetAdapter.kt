package com.calsavik.calendartime.ui.target.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.TargetCreateHolder
import com.calsavik.calendartime.ui.target.bean.TargetRecordBean

/** Rows of target templates (two per row) in the recommend dialog; a picked template string goes to the listener. */
class CreateTargetAdapter(context: Context) : RecyclerView.Adapter<CreateTargetAdapter.RowHolder>() {

    fun interface TargetAdapterListener {
        fun onTargetSelected(string: String)
    }

    private val inflater = LayoutInflater.from(context)
    private val data = mutableListOf<TargetRecordBean>()
    private var listener: TargetAdapterListener? = null

    fun setListener(listener: TargetAdapterListener?) {
        this.listener = listener
    }

    fun setData(list: List<TargetRecordBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** Called by a row when a template is tapped, with the template string it resolved. */
    fun selectTarget(target: String) {
        listener?.onTargetSelected(target)
    }

    class RowHolder(val cell: TargetCreateHolder) : RecyclerView.ViewHolder(cell.createView())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TargetCreateHolder(inflater, parent, this))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.cell.bindCellData(data[position], position)
    }

    override fun getItemCount() = data.size
}
