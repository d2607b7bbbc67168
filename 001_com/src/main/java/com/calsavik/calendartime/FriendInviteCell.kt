/*
 * Shows one friend in a tag's invite list and decides whether that friend may still be invited.
 * createView inflates the row and caches its views; bind relies on those lateinit fields already
 * being set, then loads the avatar, shows the nickname and wires the invite button. A tap is
 * debounced, and then the people already linked to the adapter's tag are counted from the
 * database. If one more would pass the user's limit, a notice dialog is shown; otherwise the
 * adapter performs the invite.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.schedule.adapter.FriendInviteAdapter
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

class FriendInviteCell(val inflater: LayoutInflater, val parent: ViewGroup, private  val adapter: FriendInviteAdapter) : BaseViewHolder3<FriendModel>(inflater, parent, adapter) {
    lateinit var mRootView: View
    lateinit var ivTag: ImageView
    lateinit var userNick: TextView
    lateinit var invite: TextView

    override fun bind(model: FriendModel, position: Int) {
        Glide.with(adapter.context)
            .load(model.photoUrl).placeholder(R.mipmap.icon_mine_head).into(ivTag)
        userNick.text = model.nickName
        // The listener is replaced on every bind, so a reused row always invites the friend it
        // currently shows.
        invite.setOnClickListener {onInviteClick(model, it)  }
    }

    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_schedule_tag_invite_friend, parent, false)
        ivTag = mRootView.findViewById<ImageView>(R.id.iv_img)!!
        userNick = mRootView.findViewById<TextView>(R.id.tv_content)!!
        invite = mRootView.findViewById<TextView>(R.id.inviteFriend)!!
        return mRootView
    }

    private fun onInviteClick(model: FriendModel, v: View) {
        // Taps that come too quickly after another are ignored, so one gesture cannot invite twice
        // or open two dialogs.
        if( LoadingHelper.isFastClick()){return}
        //获取标签名称
        val className = adapter.tagModel.className
        //获取用户的会员等级
        val level = VipManager.getUserLevel()
        // VIP users may share a tag with 20 people and others with 5. For example, a non-VIP tag
        // already linked to 5 people gives 5 + 1 = 6, which exceeds 5, so the dialog is shown
        // instead of the invite.
        val maxPerson = if (level == UserLevel.VIP) {
            20
        } else {
            5
        }
        // Linked people are looked up by the tag's addTime, which must be non-null here or the
        // lookup throws.
        val tagToPersonnel = DatabaseManager.getInstance().getDao(
            TagAssociatedPersonnelDao::class.java,
            TagAssociatedPersonnelModel::class.java
        )
        //关联的人
        val list = tagToPersonnel.getByTag(adapter.tagModel.addTime!!)
        //加上本次邀请的人后再与上限比较
        if ((list + 1).size > maxPerson) {
            // adapter.context must be an Activity for this cast to succeed.
            val newCommonDialog = NewCommonDialog(adapter.context as Activity,InviteDialogCallback())
            newCommonDialog.show()
            newCommonDialog.setTitleText(ZjzyApplication.Companion.getAppContext().getString(R.string.text_newcomdialog_share_person_more))
            newCommonDialog.setMessageText(
                ZjzyApplication.Companion.getAppContext().getString(R.string.shared_calendar_overrun, className, maxPerson)
            )
            newCommonDialog.hideButtons()
            newCommonDialog.setSecondaryButtonText(ZjzyApplication.Companion.getAppContext().getString(R.string.text_iknow))
            return
        }
        adapter.inviteFriend(model)

    }
    /**
     * onRetry dismisses the dialog it is given, and onDiscard does nothing.
     */
    class InviteDialogCallback : NewCommonDialog.ButtonListener {
        override fun onDiscard() {
        }

        override fun onRetry(dialog: Dialog) {
            dialog.dismiss()
        }

    }
}
