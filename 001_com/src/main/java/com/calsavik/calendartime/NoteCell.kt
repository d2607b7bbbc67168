/*
 * Schedule list cell shown for an empty week. createView inflates the empty-record layout and
 * keeps its binding. bindCell ignores the row data and only shows or hides the week-note hint,
 * based on the weekNote flag given at construction.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.ItemItemweekScheuleRecordEmptyBinding
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/** Placeholder row (type 6) of an empty week list; the week-note hint shows only in week-note mode. */
class NoteCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback, private val weekNote: Boolean) :
    ScheduleCell(inflater, parent, adapter) {
    private lateinit var binding: ItemItemweekScheuleRecordEmptyBinding

    /**
     * Must run before bindCell, which reads binding; lateinit throws otherwise.
     */
    override fun createView(): View {
        binding = ItemItemweekScheuleRecordEmptyBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindCell(model: ScheduleRecordBean, position: Int, time: Long, size: Int, choose: ScheduleFilterType, data: List<ScheduleRecordBean>) {
        // Uses GONE rather than INVISIBLE, so the hidden hint takes no space in the row.
        binding.emptyWeekNoteText.visibility = if (weekNote) View.VISIBLE else View.GONE
    }
}
