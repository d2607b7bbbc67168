/*
 * Lists FriendModel rows in a RecyclerView, building each row as a FriendInviteCell that gets this
 * adapter as its FriendCellListener. replaceFriends swaps the whole list and redraws every row.
 * inviteFriend passes a friend on to the OnFriendInviteListener given at construction.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BaseViewHolder3
import com.calsavik.calendartime.FriendInviteCell
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

class FriendInviteAdapter(context: Context,tag: ScheduleTagTypeModel,callback: OnFriendInviteListener) : RecyclerView.Adapter<FriendInviteAdapter.ManagerTagViewHolder>(), BaseViewHolder3.FriendCellListener  {

    var friends: MutableList<FriendModel> = mutableListOf()
    private val inflater: LayoutInflater
    val tagModel = tag
    val callback = callback


    /**
     * Implemented by the caller; it receives each friend passed to inviteFriend.
     */
    interface OnFriendInviteListener{
        fun onFriendInvited(model: FriendModel)
    }

    var context: Context

    init {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    /**
     * The cell's content view becomes the holder's item view, and the cell is kept so
     * onBindViewHolder can bind the friend at that position to it.
     */
    inner class ManagerTagViewHolder(cell: BaseViewHolder3<FriendModel>) : RecyclerView.ViewHolder(cell.getContentView()) {
        val cell: BaseViewHolder3<FriendModel> = cell
    }

    /**
     * Every row uses a FriendInviteCell, whatever the view type.
     */
    fun createViewHolder(parent: ViewGroup, type: Int, inflater: LayoutInflater): ManagerTagViewHolder {
        val cell = FriendInviteCell(inflater, parent, this)
        return ManagerTagViewHolder(cell)
    }

    override fun getItemCount(): Int = friends.size

    override fun onBindViewHolder(holder: ManagerTagViewHolder, position: Int) {
        holder.cell.bind(friends[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerTagViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    fun inviteFriend(model: FriendModel) {
        callback.onFriendInvited(model)
    }

    /**
     * Copies the elements into friends instead of keeping the caller's list, so later adds or
     * removals on data do not change the rows.
     */
    fun replaceFriends(data: List<FriendModel>) {
        this.friends.clear()
        this.friends.addAll(data)
        notifyDataSetChanged()
    }

}
