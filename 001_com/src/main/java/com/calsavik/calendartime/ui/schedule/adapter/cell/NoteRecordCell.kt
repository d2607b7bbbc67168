package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.RecordAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** A diary note on the note page: its title and the start of its text. */
class NoteRecordCell(inflater: LayoutInflater, parent: ViewGroup, adapter: RecordAdapterCallback) :
    RecordCell(inflater, parent, adapter) {
    override fun bind(model: ScheduleRecordBean, position: Int, date: Long, records: List<ScheduleRecordBean>) {
        val diary = model.scheduleBean?.diaryModel
        title.text = diary?.diaryTitle ?: ""
        detail.text = diary?.diaryContent?.take(60) ?: ""
        check.visibility = View.GONE
    }
}
