/*
 * Fills a RecordCell's title and detail from the record's birthday model and hides the check box.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.RecordAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** A birthday on the note page: name and date, nothing to tick. */
class BirthRecordCell(inflater: LayoutInflater, parent: ViewGroup, adapter: RecordAdapterCallback) :
    RecordCell(inflater, parent, adapter) {
    override fun bind(model: ScheduleRecordBean, position: Int, date: Long, records: List<ScheduleRecordBean>) {
        // With no birthday model both texts are set to empty, so a reused row keeps no old values.
        val birth = model.scheduleBean?.birthScheduleModel
        title.text = birth?.birthTitle ?: ""
        detail.text = birth?.getTime() ?: ""
        check.visibility = View.GONE
    }
}
