/*
 * Feeds a RecyclerView with header and person rows from ScheduleSharePersonOperateBean items,
 * picking the cell class from each item's type. setData replaces the rows, the chosen time and the
 * person list in one step, then redraws everything. resetUserInfo only swaps the stored user and
 * does not redraw. Person rows get a reference to this adapter, while header cells are built
 * without one.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.OperatePersonCell
import com.calsavik.calendartime.OperatePersonHeaderCell
import com.calsavik.calendartime.OperatePersonItemCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

class ScheduleSharedPersonOperateAdapter(
    mCtx: Context,
) : RecyclerView.Adapter<ScheduleSharedPersonOperateAdapter.Companion.ViewHolder>(){
    val context = mCtx
    companion object{
        class ViewHolder(val cell: OperatePersonCell) : RecyclerView.ViewHolder(cell.createView())
    }

    private var inflater =
            LayoutInflater.from(mCtx)

    private val items: MutableList<ScheduleSharePersonOperateBean> = ArrayList()
    var userInfo: UserInfoBean? = null
    var chooseTime: Long = 0
    /**
     * setData refills this list with clear and addAll instead of reassigning it, so this reference
     * stays the same list object across calls.
     */
    var persons: MutableList<SharePersonInfo> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Companion.ViewHolder {
        return Companion.ViewHolder(createCell(viewType, parent))
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }


    fun setData(datas: List<ScheduleSharePersonOperateBean>, time: Long, persons: List<SharePersonInfo>) {
        items.clear()
        if (datas.isNotEmpty()) {
            items.addAll(datas)
        }
        // All three inputs are applied before notifyDataSetChanged, so every rebound row sees the
        // new time and persons together.
        chooseTime = time
        this.persons.clear()
        this.persons.addAll(persons)
        notifyDataSetChanged()
    }

    /**
     * Type 1 gives a header cell with no adapter reference. Every other type gives an item cell
     * that receives this adapter.
     */
    fun createCell(viewType: Int, parent: ViewGroup) : OperatePersonCell{
        return  when (viewType) {
            1 -> {
                OperatePersonHeaderCell(
                    inflater, parent
                )
            }
            else -> OperatePersonItemCell(
                inflater, parent ,this
            )
        }
    }

    override fun onBindViewHolder(holder: Companion.ViewHolder, position: Int) {
        holder.cell.bindData(items[position], items, position)
    }

    /**
     * There is no notify here, so bound rows keep what they showed until their next bind.
     */
    fun resetUserInfo(userInfo: UserInfoBean?) {
        this.userInfo = userInfo
    }
}
