/*
 * Shows a week-note row in the schedule list. createView inflates item_week_note and keeps its
 * text view. bindCell then fills that view with the record's scheduleWeekNote in the main font
 * colour and sends taps to the owning list fragment's onWeekNoteClick.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.adapter.ItemWeekNoteScheduleAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

class BirthdayCell(
    inflater: LayoutInflater,
    parent: ViewGroup,
    adapter: ScheduleAdapterCallback,
) : ScheduleCell(inflater, parent, adapter) {

    val scheduleAdapter: ScheduleAdapterCallback = adapter

    /**
     * Both stay null until createView runs. bindCell uses safe calls, so binding before that shows
     * nothing.
     */
    var noteView: TextView? = null
    var rootView: View? = null

    override fun bindCell(
        model: ScheduleRecordBean,
        index: Int,
        stableId: Long,
        position: Int,
        choose: ScheduleFilterType,
        data: List<ScheduleRecordBean>
    ) {
        noteView?.setTextColor(ColorUtils.getColor(ZjzyApplication.getAppContext(),R.color.a2_font_main))
        noteView?.text = model.scheduleWeekNote
        // The tap handler casts the stored callback to ItemWeekNoteScheduleAdapter, so this cell
        // must be created by that adapter or a tap throws ClassCastException.
        noteView?.setOnClickListener {
            (scheduleAdapter as ItemWeekNoteScheduleAdapter).listFragment.onWeekNoteClick()
        }
    }

    override fun createView(): View {
        val view = inflater.inflate(R.layout.item_week_note, parent, false)
        rootView = view
        noteView = view.findViewById(R.id.tv_itemNote)
        return view
    }

}
