package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.CellViewNoteBirthdayBinding

/** A birthday row of the note lists: the name, the date of the next birthday and the days left; delete removes it from the list. */
class DiaryViewCell(inflater: LayoutInflater, parent: ViewGroup, operate: ItemRemoveListener) : ViewCell(inflater, parent, operate) {
    private lateinit var binding: CellViewNoteBirthdayBinding

    override fun createView(): View {
        binding = CellViewNoteBirthdayBinding.inflate(getInflater(), getParent(), false)
        return binding.root
    }

    override fun bindItem(model: NoteItem, position: Int, data: List<NoteItem>) {
        val birth = model.birthModel ?: return
        binding.tvName.text = birth.birthTitle.orEmpty()
        val next = birth.showBirthTime?.toLongOrNull()
        binding.tvContent.text = next?.let { TimeUtils.formatTime(it, "yyyy-MM-dd") }.orEmpty()
        val dayMs = 24 * 3600 * 1000L
        binding.tvCountdown.text = next?.let { ((it - System.currentTimeMillis() + dayMs - 1) / dayMs).coerceAtLeast(0).toString() }.orEmpty()
        binding.deleteLayout.setOnClickListener { operate.onItemRemove(model, position) }
    }
}
