/*
 * Shows a list of people as RecyclerView rows, choosing a header cell or a person cell from each
 * bean's type. setDatas replaces the rows and redraws them. setData and setTag only store user
 * info, the chosen time, per-person state and a tag id. Every cell is built with a reference back
 * to this adapter, so it can reach those fields and the model while it binds.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.FinishedPersonCell
import com.calsavik.calendartime.FinishedPersonHeaderCell
import com.calsavik.calendartime.SharedPersonFinishedViewHolder
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel

class ScheduleSharedPersonFinishedAdapter(
    mCtx: Context,
    val model: ScheduleModel
) : RecyclerView.Adapter<ScheduleSharedPersonFinishedAdapter.Companion.ViewHolder>(){
    val context = mCtx

    private var inflater =
            LayoutInflater.from(mCtx)

    /**
     * Rows in display order. getItemViewType and onBindViewHolder both index into this list, so it
     * should change only through setDatas, which notifies the view.
     */
    private val items: MutableList<ScheduleSharePersonBean> = ArrayList()
    var userInfo: UserInfoBean? = null
    var chooseTime: Long = 0
    var tagId: String = ""

    companion object{
        class ViewHolder(val cell: FinishedPersonCell) : RecyclerView.ViewHolder(cell.createView())
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.ViewHolder {
        return Companion.ViewHolder(createCell(viewType, parent))
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }


    fun setDatas(datas: List<ScheduleSharePersonBean>) {
        items.clear()
        // Empty input leaves the list cleared, so the notify below redraws with no rows.
        if (datas.isNotEmpty()) {
            items.addAll(datas)
        }
        notifyDataSetChanged()
    }

    /**
     * View type 1 builds a header cell. Any other value, including 0, builds a person row. Both
     * kinds receive this adapter.
     */
    fun createCell(viewType: Int, parent: ViewGroup) : FinishedPersonCell{
        return  when (viewType) {
            1 -> {
                FinishedPersonHeaderCell(
                    inflater, parent, this
                )
            }
            else -> SharedPersonFinishedViewHolder(
                inflater, parent, this
            )
        }
    }

    override fun onBindViewHolder(holder: Companion.ViewHolder, position: Int) {
        // Each cell gets the full row list and its index along with its own item.
        holder.cell.bind(items[position],items,position)
    }

    /**
     * Nothing is redrawn here, so rows that are already bound only see these values at their next
     * bind, for example after setDatas.
     */
    fun setData(datas: List<SchedulePersonnelFinishedStateModel>, userInfo: UserInfoBean?, chooseTime: Long) {
        personnelStates.clear()
        personnelStates.addAll(datas)
        this.userInfo = userInfo
        this.chooseTime = chooseTime
    }
    var personnelStates: MutableList<SchedulePersonnelFinishedStateModel> = ArrayList()
    fun setTag(tag: String) {
        this.tagId = tag
    }
}
