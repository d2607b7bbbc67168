package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calsavik.calendartime.databinding.ItemSchedulePersonBinding
import com.calsavik.calendartime.ui.schedule.adapter.CreateScheduleMemberAdapter
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

/** One member (photo) of a schedule being created; a tap removes the member while the list is editable. */
class ScheduleMemberCell(inflater: LayoutInflater, parent: ViewGroup, private val adapter: CreateScheduleMemberAdapter) :
    BaseViewHolder3<SharePersonInfo>(inflater, parent, adapter) {
    private lateinit var binding: ItemSchedulePersonBinding

    override fun createView(): View {
        binding = ItemSchedulePersonBinding.inflate(mInflater, mParent, false)
        return binding.root
    }

    override fun bind(model: SharePersonInfo, position: Int) {
        if (model.photoUrl.isNullOrEmpty()) Glide.with(adapter.context).load(R.mipmap.icon_mine_head).into(binding.userPhotoView)
        else Glide.with(adapter.context).load(model.photoUrl).placeholder(R.mipmap.icon_mine_head).into(binding.userPhotoView)
        binding.finishStatusIv.visibility = View.GONE
        binding.root.setOnClickListener {
            if (!adapter.enabled) return@setOnClickListener
            adapter.onRemoveListener?.removePerson(model)
            adapter.dispatchPersonChange(model)
        }
    }
}
