/*
 * Lists the people a schedule is shared with, one ScheduleAssistMemberHolder per person, and
 * passes picks and the creator flag between those rows and the screen. replacePersons loads the
 * rows, while removeMember edits the list without redrawing anything. notifyPersonPicked forwards
 * a pick to refreshListener, and the rows read and write the creator flag through this adapter.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.BaseViewHolder3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleAssistMemberHolder
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

/**
 * Hands itself to each ScheduleAssistMemberHolder as its FriendCellListener.
 */
class ScheduleAssistMemberAdapter(context: Context) : RecyclerView.Adapter<ScheduleAssistMemberAdapter.ManagerTagViewHolder>(), BaseViewHolder3.FriendCellListener {
    var persons: MutableList<SharePersonInfo> = mutableListOf()
    var context: Context = context
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    var enabled = true
    var refreshListener: RefreshAssistListener? = null
    /** Set by the creator row: whether the current user created the schedule, which lets them remove members. */
    private var currentUserCreator = false

    /** The rows shown; the same list as [persons]. */
    val dataList: MutableList<SharePersonInfo>
        get() = persons

    fun setCurrentUserCreator(creator: Boolean) {
        currentUserCreator = creator
    }

    fun isCurrentUserCreator(): Boolean = currentUserCreator

    /** Takes [model] off the rows; the caller announces the removal. */
    fun removeMember(model: SharePersonInfo) {
        // Removes only the first entry equal to model, so every later row moves up by one
        // position.
        persons.remove(model)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int, mInflater: LayoutInflater): ManagerTagViewHolder {
        val pn = ScheduleAssistMemberHolder(mInflater, parent, this)
        return ManagerTagViewHolder(pn)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerTagViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    override fun onBindViewHolder(holder: ManagerTagViewHolder, position: Int) {
        with(holder.cell) {
            bind(persons[position], position)
        }
    }

    override fun getItemCount(): Int {
        return persons.size
    }


    /**
     * Clears before adding, so an empty list leaves no rows; every row is then redrawn, because no
     * positions are tracked.
     */
    fun replacePersons(data: List<SharePersonInfo>) {
        persons.clear()
        persons.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Does nothing while refreshListener is null, so the listener has to be set first through
     * setRefreshAssistListeners.
     */
    fun notifyPersonPicked(model: SharePersonInfo) {
        refreshListener?.onPersonPicked(model)
    }

    fun setRefreshAssistListeners(refreshAssistListeners: RefreshAssistListener) {
        refreshListener = refreshAssistListeners
    }

    fun showDeleteToast(data: ScheduleTagTypeModel) {
        // The toast text comes from the application context and is shown with this adapter's
        // context; then the update broadcast is sent through UpdateDataReceiver.
        Toast.makeText(context, ZjzyApplication.getAppContext().getString(R.string.the_deletion_was_successful), Toast.LENGTH_SHORT).show()
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    interface RefreshAssistListener {
        fun onPersonPicked(model: SharePersonInfo)
    }

    inner class ManagerTagViewHolder(val cell: BaseViewHolder3<SharePersonInfo>) : RecyclerView.ViewHolder(cell.getContentView()) {
    }
}
