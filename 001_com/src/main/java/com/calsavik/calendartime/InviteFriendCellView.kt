/*
 * A view holder for one invite-list row. createView inflates the binding and must run before bind,
 * which reads the lateinit binding; bind then fills the row for each friend and sends the invite
 * tap back to the adapter.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calsavik.calendartime.databinding.ItemInviteFriendBinding
import com.calsavik.calendartime.ui.friend.adapter.InviteFriendListAdapter
import com.calsavik.calendartime.ui.friend.model.FriendModel

/** A row of the invite-a-friend list: photo and nick name; tapping invite hands the friend to the adapter. */
class InviteFriendCellView(inflater: LayoutInflater, parent: ViewGroup, private val adapter: InviteFriendListAdapter) :
    BaseViewHolder3<FriendModel>(inflater, parent, adapter) {
    private lateinit var binding: ItemInviteFriendBinding

    override fun createView(): View {
        binding = ItemInviteFriendBinding.inflate(mInflater, mParent, false)
        return binding.root
    }

    override fun bind(model: FriendModel, position: Int) {
        // A missing nick name shows as empty text rather than "null".
        binding.contentText.text = model.nickName ?: ""
        // The default head icon shows until the photo has loaded.
        Glide.with(binding.circleImage).load(model.photoUrl).placeholder(R.mipmap.icon_mine_head).into(binding.circleImage)
        // The listener is set again on every bind, so a recycled row invites the friend it shows
        // now, not an earlier one.
        binding.inviteCooperationLayout.setOnClickListener { adapter.onFriendSelected(model) }
    }
}
