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
import com.calsavik.calendartime.FriendCellView
import com.calsavik.calendartime.R
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.friend.dao.FriendDao
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

class FriendListAdapter(context: Context, val callback: ActionCallback) : RecyclerView.Adapter<FriendListAdapter.FriendViewHolder>(), BaseViewHolder3.FriendCellListener {

    var friends: MutableList<FriendModel> = mutableListOf()
    var context: Context = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var userId: String = ""
    var tagAssociatedPersonnels = mutableListOf<TagAssociatedPersonnelModel>()


    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) =
            holder.cell.bind(friends[position], position)

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        return createViewHolder(parent, viewType, inflater)
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): FriendViewHolder {
        return FriendViewHolder(FriendCellView(inflater, parent, this))
    }

    fun confirmUnfriend(data: FriendModel) {
        // The cast requires the adapter to be built with an Activity context; an application
        // context throws ClassCastException here.
        val dialog = NewCommonDialog(context as Activity, object : NewCommonDialog.ButtonListener {
            override fun onCancel() {

            }

            override fun onConfirm(dialog: Dialog) {
                // The position is read before the removal, because after remove() indexOf would
                // return -1 or another row's index.
                notifyItemRemoved(friends.indexOf(data))
                friends.remove(data)
                if (friends.isEmpty()) {
                    callback.onListEmpty()
                }
                dialog.dismiss()

                // Without an addTime the row leaves only the on-screen list; nothing is marked
                // deleted in the database and no update broadcast is sent.
                data.addTime?.let {
                    val friendDao = DatabaseManager.getInstance().getDao(FriendDao::class.java, FriendModel::class.java)
                    friendDao.markDeleted(it)
                    UpdateDataReceiver.sendUpdateBroadcast()
                }
                Analytics.onEvent("FriendsListPageOper", "删除好友")
            }
        })

        // The texts are set after show(), using the dialog's own context to resolve the strings.
        dialog.show()

        dialog.setTitleText(dialog.context.getString(R.string.text_confirm_to_unfriend))
        dialog.setContentText(dialog.context.getString(R.string.text_unfriend_schedule_not_affected))
    }


    /**
     * The caller's list is copied in, so later changes to it do not reach the adapter until this
     * is called again.
     */
    fun replaceFriends(data: List<FriendModel>) {
        friends.clear()
        friends.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only stores the values; no notify call is made, so rows already bound keep the old tags and
     * user id until they are rebound.
     */
    fun updateTagsAndUserId(tagass: List<TagAssociatedPersonnelModel>, userId: String) {
        tagAssociatedPersonnels.clear()
        tagAssociatedPersonnels.addAll(tagass)
        this.userId = userId
    }


    interface ActionCallback {
        fun onListEmpty()
    }

    inner class FriendViewHolder(val cell: BaseViewHolder3<FriendModel>) : RecyclerView.ViewHolder(cell.getContentView()) {
    }

}
