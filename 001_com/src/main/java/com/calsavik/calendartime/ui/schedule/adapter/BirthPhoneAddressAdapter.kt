/*
 * Feeds a RecyclerView from a list of BirthPhoneRecordBean records, and every row is a
 * BirthPhoneCell that gets this adapter as its BirthPhoneAdapterListener. setData replaces the
 * list and asks for a full redraw. getItemViewType reports each record's type, which reaches
 * createViewHolder through onCreateViewHolder. onBindViewHolder then hands the record at that
 * position, with the position, to the holder's cell.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BirthPhoneAdapterListener
import com.calsavik.calendartime.BirthPhoneCell
import com.calsavik.calendartime.BirthPhoneRecordCallback
import com.calsavik.calendartime.RecordCell
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneRecordBean

class BirthPhoneAddressAdapter(context: Context?) : RecyclerView.Adapter<BirthPhoneAddressAdapter.BirthPhoneViewHolder>(), BirthPhoneAdapterListener {

    private var context: Context?
    private var inflater: LayoutInflater
    /**
     * Backs the RecyclerView: its size is getItemCount and each record's type is its view type.
     */
    private var records: MutableList<BirthPhoneRecordBean> = mutableListOf()
    private var recordCount = 0

    private var callback: BirthPhoneRecordCallback? = null

    init {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    override fun onPhoneBeanChanged(bean: BirthPhoneBean) {
    }


    /**
     * The item view is built by the cell's createView while the holder is constructed, so each
     * holder keeps the cell that owns its view for later bind calls.
     */
    inner class BirthPhoneViewHolder(recordCell: RecordCell) : RecyclerView.ViewHolder(recordCell.createView()) {
        var cell: RecordCell = recordCell
    }

    fun createViewHolder(parent: ViewGroup, type: Int, inflater: LayoutInflater): BirthPhoneAddressAdapter.BirthPhoneViewHolder {
        // Both branches build a BirthPhoneCell, so every row gets the same cell whatever the type.
        val cell = when (type) {
            1 -> BirthPhoneCell(inflater, parent, this)
            else -> BirthPhoneCell(inflater, parent, this)
        }

        return BirthPhoneViewHolder(cell)
    }

    fun setData(data: List<BirthPhoneRecordBean>, callback: BirthPhoneRecordCallback) {
        this.callback = callback
        recordCount = data.size
        // Clearing before the copy makes each call replace the rows rather than append to them.
        records.clear()
        records.addAll(data)
        if (records.isEmpty()) {
            /*没有数据时放一条占位数据*/
            val bean = BirthPhoneRecordBean(8, null, false)
            records.add(bean)
            notifyDataSetChanged()
            return
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BirthPhoneViewHolder, position: Int) {
        val bean = records[position]
        holder.cell.bind(bean, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BirthPhoneViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    override fun getItemCount() = records.size


    override fun getItemViewType(position: Int): Int {
        // The fallback 8 is the same type the placeholder record carries.
        return if (records.isNotEmpty()) records[position].type else 8
    }

}
