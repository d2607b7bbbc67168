package com.calsavik.calendartime.ui.friend.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.BaseViewHolder3
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.InviteFriendCellView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

class InviteFriendListAdapter(context: Context, val callback: InviteActionCallback) : RecyclerView.Adapter<InviteFriendListAdapter.FriendViewHolder>(), BaseViewHolder3.FriendCellListener {

    var friends: MutableList<FriendModel> = mutableListOf()
    var context: Context = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var userId: String = ""
    var tagAssociatedPersonnels = mutableListOf<TagAssociatedPersonnelModel>()

    /**
     * Selections are forwarded only while the list has entries; with an empty list the callback is
     * never called.
     */
    fun onFriendSelected(data: FriendModel) {
        if (friends.isNotEmpty()) {
            callback.onFriendSelected(data)
        }
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) =
            holder.cell.bind(friends[position], position)

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): FriendViewHolder {
        return FriendViewHolder(InviteFriendCellView(inflater, parent, this))
    }

    /**
     * Removes the row from the screen only, with no database change and no broadcast, unlike
     * confirmUnfriend.
     */
    fun removeFriend(data: FriendModel) {
        notifyItemRemoved(friends.indexOf(data))
        friends.remove(data)
        if (friends.isEmpty()) {
            callback.onListEmpty()
        }
    }

    fun confirmUnfriend(data: FriendModel) {
        // Needs an Activity context; any other Context type makes this cast throw.
        val dialog = NewCommonDialog(context as Activity, object : NewCommonDialog.ButtonListener {
            override fun onCancel() {

            }

            override fun onConfirm(dialog: Dialog) {
                // The position is taken before remove(); if data is not in the list this is -1 and
                // remove() changes nothing.
                notifyItemRemoved(friends.indexOf(data))
                friends.remove(data)
                if (friends.isEmpty()) {
                    callback.onListEmpty()
                }
                dialog.dismiss()

                // Deletion is soft: the row is kept with the delete flag set and marked unsynced
                // so a later sync can send it.
                data.addTime?.let {
                    val friendDao = DatabaseManager.getInstance().getDao(FriendDao::class.java, FriendModel::class.java)
                    friendDao.markDeleted(it)
                    UpdateDataReceiver.sendUpdateBroadcast()
                }
                Analytics.onEvent("FriendsListPageOper", "删除好友")
            }
        })

        dialog.show()

        dialog.setTitleText(dialog.context.getString(R.string.text_confirm_to_unfriend))
        dialog.setContentText(dialog.context.getString(R.string.text_unfriend_schedule_not_affected))
    }

    /**
     * Clears and refills the same list object, so outside references to friends see the new
     * contents.
     */
    fun replaceFriends(data: List<FriendModel>) {
        friends.clear()
        friends.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Stores the values without redrawing; call replaceFriends or notify afterwards to show them.
     */
    fun updateTagsAndUserId(tagass: List<TagAssociatedPersonnelModel>, userId: String) {
        tagAssociatedPersonnels.clear()
        tagAssociatedPersonnels.addAll(tagass)
        this.userId = userId
    }

    interface InviteActionCallback {
        fun onListEmpty()
        fun onFriendSelected(data: FriendModel)
    }

    inner class FriendViewHolder(val cell: BaseViewHolder3<FriendModel>) : RecyclerView.ViewHolder(cell.getContentView())

}
