/*
 * Shows the members picked for a schedule, one ScheduleMemberCell per person, with the adapter
 * passed to every cell as its listener. replaceData swaps the whole persons list and redraws it.
 * Member changes are forwarded through dispatchPersonChange to refreshListener, which is set with
 * setRefreshAssistListeners or directly. onDeleteSuccess shows a success toast and sends an update
 * broadcast.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BaseViewHolder3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleMemberCell
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

@StabilityInferred(parameters = 0)
class CreateScheduleMemberAdapter(var context: Context,var adapterType: Int? = 0,) :
    RecyclerView.Adapter<CreateScheduleMemberAdapter.ManagerTagViewHolder>(),
    BaseViewHolder3.FriendCellListener {

    private val inflater: LayoutInflater
    var persons = mutableListOf<SharePersonInfo>()
    var enabled = true
    init {
        this.inflater = LayoutInflater.from(context)
    }

    fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): CreateScheduleMemberAdapter.ManagerTagViewHolder {
        // viewType is ignored, so every row uses the same cell type, and the cell is handed this
        // adapter as its listener.
        val viewHolder = ManagerTagViewHolder(ScheduleMemberCell(inflater, parent, this));
        return viewHolder
    }

    override fun getItemCount(): Int {
        return persons.size
    }

    override fun onBindViewHolder(holder: ManagerTagViewHolder, position: Int) {
        // The row index is passed along with the person, so the cell knows its place in the list.
        holder.cell.bind(persons[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerTagViewHolder {
        return  createViewHolder(parent,viewType,inflater)
    }

    interface RefreshAssistListener {
        fun onPersonPicked(person: SharePersonInfo)
    }

    //    接口回调
    var refreshListener: RefreshAssistListener? = null

    /** Told when a member is taken off the list. */
    interface OnRemoveListener {
        fun removePerson(model: SharePersonInfo)
    }

    var onRemoveListener: OnRemoveListener? = null

    fun setRefreshAssistListeners(refreshAssistListeners: RefreshAssistListener) {
        refreshListener = refreshAssistListeners
    }

    inner class ManagerTagViewHolder(val cell: BaseViewHolder3<SharePersonInfo>) :
        RecyclerView.ViewHolder(cell.getContentView())

    /**
     * If no listener has been set, the change is dropped without any error.
     */
    fun dispatchPersonChange(model: SharePersonInfo) {
        //不管什么场景下的成员变化，都通知
        refreshListener?.onPersonPicked(model)
    }

    fun onDeleteSuccess(data: ScheduleTagTypeModel) {
        // The message text comes from the application context, while the toast itself is shown
        // with the adapter's own context.
        Toast.makeText(
            context,
            ZjzyApplication.getAppContext().getString(R.string.the_deletion_was_successful),
            Toast.LENGTH_SHORT
        ).show()
        // The update broadcast is sent after the toast, so receivers are told about the deletion
        // as soon as it is reported.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    fun replaceData(data: List<SharePersonInfo>) {
        persons.clear()
        persons.addAll(data)
        // There is no diffing here, so every visible row is rebound even if only one member
        // changed.
        notifyDataSetChanged()
    }
}
