/*
 * Fills a record row for a schedule. The title is the schedule's listingContent and the second
 * line is its time. The check box shows whether the row is finished (state 5), and its toggles go
 * to the adapter's onRecordChecked. A tap on the row opens EnterScheduleFragment with this
 * schedule's addTime under "createScheduleTime".
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.RecordAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment

/** A schedule on the note page: ticking it reports the check to the adapter, a tap opens the editor. */
class ScheduleRecordCell(inflater: LayoutInflater, parent: ViewGroup, adapter: RecordAdapterCallback) :
    RecordCell(inflater, parent, adapter) {
    override fun bind(model: ScheduleRecordBean, position: Int, date: Long, records: List<ScheduleRecordBean>) {
        val schedule = model.scheduleBean?.scheduleModel
        title.text = schedule?.listingContent ?: ""
        detail.text = schedule?.getTime() ?: ""
        // The listener is removed before isChecked is set, so restoring a recycled row's state is
        // not reported to the adapter as a check. Only the user's later toggles reach
        // onRecordChecked.
        check.setOnCheckedChangeListener(null)
        check.isChecked = model.state == 5
        check.setOnCheckedChangeListener { _, checked -> adapter.onRecordChecked(model, checked, position) }
        view.setOnClickListener {
            // A row without a schedule or without an addTime ignores the tap.
            val addTime = schedule?.addTime ?: return@setOnClickListener
            EnterScheduleFragment.start(parent.context as? Activity, Bundle().apply { putLong("createScheduleTime", addTime) }, 2, schedule)
        }
        check.visibility = View.VISIBLE
    }
}
