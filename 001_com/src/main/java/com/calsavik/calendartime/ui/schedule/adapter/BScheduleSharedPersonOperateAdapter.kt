/*
 * Shows a list of share-person operate beans in a RecyclerView, where each bean's own type decides
 * which cell draws its row. updateData replaces the items, the selected time and the persons
 * together and then redraws every row. The current user is set on its own through updateUser.
 * SharedPersonOperateCell is given the adapter itself, which exposes persons, selectedTime and
 * currentUser as public properties.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.OperatePersonCell
import com.calsavik.calendartime.SharedPersonOperateCell
import com.calsavik.calendartime.SimpleOperatePersonCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleSharePersonOperateBean
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

/**
 * 成员增减适配器
 */
@StabilityInferred(parameters = 0)
class BScheduleSharedPersonOperateAdapter(val context: Context,) :
    RecyclerView.Adapter<BScheduleSharedPersonOperateAdapter.Companion.ViewHolder>() {

    private var inflater: LayoutInflater

    private var items = mutableListOf<ScheduleSharePersonOperateBean>()
    var persons = mutableListOf<SharePersonInfo>()
    var currentUser: UserInfoBean? = null
    var selectedTime:Long = 0

    init {
        this.inflater = LayoutInflater.from(context)
    }

    fun createCell(type: Int, parent: ViewGroup): OperatePersonCell {
        // Only type 1 gets the simple cell; every other value, including 0, gets the shared-person
        // cell.
        if (type==1){
            return SimpleOperatePersonCell(inflater, parent)
        }else {
            return SharedPersonOperateCell(inflater, parent, this as BScheduleSharedPersonOperateAdapter)
        }
    }

    override fun getItemCount() = items.size
    /**
     * Each bean's own type is the view type, so it arrives as viewType in onCreateViewHolder and picks
     * the cell there.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    fun updateData(data: List<ScheduleSharePersonOperateBean>, selectedTime:Long, person: List<SharePersonInfo>) {
        this.items.clear()
        if (data.isNotEmpty()) {
            items.addAll(data)
        }
        this.selectedTime = selectedTime
        // The persons list is cleared and refilled rather than reassigned, so anything holding the
        // adapter reads the same list object with the new contents.
        persons.clear()
        persons.addAll(person)

        // A full refresh is used because both the rows and the person data behind them may have
        // changed.
        notifyDataSetChanged()
    }

    /**
     * Nothing is redrawn here, so rows already on screen only see the new user the next time they
     * are bound.
     */
    fun updateUser(user: UserInfoBean?) {
        currentUser = user
    }

    companion object {
        @StabilityInferred(parameters = 0)
        class ViewHolder(
            val cell: OperatePersonCell
        ) : RecyclerView.ViewHolder(cell.createView())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cell gets the whole list and its index, not just its own bean.
        holder.cell.bindData(items[position], items, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(createCell(viewType, parent))
        return viewHolder
    }
}
