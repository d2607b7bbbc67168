package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Diary list row shown when there is no diary (DiaryListItem type 4): the empty label, nothing to bind. */
class NoteDiaryVideoCell(inflater: LayoutInflater, parent: ViewGroup, operate: DiaryItemActionListener) : NoteDiaryCell(inflater, parent, operate) {
    override fun createView(): View = inflater.inflate(R.layout.cell_diary_empty_label, parent, false)

    override fun bind(model: DiaryListItem, position: Int, data: List<DiaryListItem>) {}
}
