/*
 * Shows one friend row. createView inflates the layout and keeps its binding. bind then fills it
 * with the nick name and photo and wires the swipe menu's delete button to the adapter.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calsavik.calendartime.databinding.ItemFriendBinding
import com.calsavik.calendartime.ui.friend.adapter.FriendListAdapter
import com.calsavik.calendartime.ui.friend.model.FriendModel

/** A row of the friend list: photo and nick name; the swipe menu's delete asks the adapter to unfriend. */
class FriendCellView(inflater: LayoutInflater, parent: ViewGroup, private val adapter: FriendListAdapter) :
    BaseViewHolder3<FriendModel>(inflater, parent, adapter) {
    private lateinit var binding: ItemFriendBinding

    override fun createView(): View {
        binding = ItemFriendBinding.inflate(mInflater, mParent, false)
        return binding.root
    }

    override fun bind(model: FriendModel, position: Int) {
        binding.contentText.text = model.nickName ?: ""
        // Glide loads the photo URL into the image view and shows the default head icon until the
        // image arrives.
        Glide.with(binding.imageView).load(model.photoUrl).placeholder(R.mipmap.icon_mine_head).into(binding.imageView)
        // The listener is set again on every bind, so the delete button always hands the model
        // shown in this row to the adapter's confirmUnfriend.
        binding.deleteView.setOnClickListener { adapter.confirmUnfriend(model) }
    }
}
