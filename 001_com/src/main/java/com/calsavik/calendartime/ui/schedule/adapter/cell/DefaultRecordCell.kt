package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.RecordAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** Any other record on the note page: the schedule or to-do title when there is one. */
class DefaultRecordCell(inflater: LayoutInflater, parent: ViewGroup, adapter: RecordAdapterCallback) :
    RecordCell(inflater, parent, adapter) {
    override fun bind(model: ScheduleRecordBean, position: Int, date: Long, records: List<ScheduleRecordBean>) {
        val bean = model.scheduleBean
        title.text = bean?.scheduleModel?.listingContent ?: bean?.uncomingModel?.listingContent ?: ""
        detail.text = bean?.scheduleModel?.getTime() ?: ""
        check.visibility = View.GONE
    }
}
