package com.calsavik.calendartime.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.MemoItemHolder
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.mine.bean.MemoBean

/** Memo list: memo rows (type 1) and the "no data" row (type 2); mode 0 normal, otherwise selection. */
class MemoListAdapter(private val context: Context, private val source: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemCheckedListener {
        fun onItemChecked(pos: Int, tmpData: MutableList<MemoBean>)
    }

    private val inflater = LayoutInflater.from(context)
    private val data = mutableListOf<MemoBean>()
    private var mode = 0
    private var listener: OnItemCheckedListener? = null

    private class Holder(val base: MemoItemHolder) : RecyclerView.ViewHolder(base.getItemView())
    private class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemCheckedListener(listener: OnItemCheckedListener) { this.listener = listener }

    fun setData(list: List<MemoBean>) {
        if (list !== data) { data.clear(); data.addAll(list) }
        notifyDataSetChanged()
    }

    fun getData(): MutableList<MemoBean> = data
    fun getDataList(): MutableList<MemoBean> = data
    fun getContext(): Context = context
    fun getSource(): String = source
    fun getMode(): Int = mode

    fun setMode(mode: Int, isLoading: Boolean = true) {
        this.mode = mode
        if (isLoading) notifyDataSetChanged()
    }

    fun onItemSelect(position: Int, data: List<MemoBean>) {
        listener?.onItemChecked(position, data.toMutableList())
    }

    /** After a row is removed: shows the "no data" row once the list is empty. */
    fun refreshState() {
        if (data.none { it.type == 1 }) {
            data.clear()
            data.add(MemoBean(2, System.currentTimeMillis(), false, null))
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 2) EmptyHolder(inflater.inflate(R.layout.item_memos_list_empty, parent, false))
        else Holder(MemoItemHolder(inflater, parent, this))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) holder.base.bind(data[position], position, data)
    }

    override fun getItemCount(): Int = data.size
}
