/*
 * Binds one operation record of a shared schedule into its row: the operate time, who acted, who
 * started it, the schedule's text, its time range, whether it is finished, and the executor's
 * photo.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.calsavik.calendartime.databinding.CellCalendarStatistiExecutorItemBinding
import com.calsavik.calendartime.ui.mine.adapter.CalendarStatisticsAdapter

/** Time-assistant row (view type 1) for an operation record of a shared schedule: who did what to it, and when. */
class StatisticsTypeCell(private val inflater: LayoutInflater, private val parent: ViewGroup, adapter: CalendarStatisticsAdapter) :
    CalendarStatisticsCell(inflater, parent, adapter) {
    private var binding: CellCalendarStatistiExecutorItemBinding? = null

    override fun createView(): View {
        binding = CellCalendarStatistiExecutorItemBinding.inflate(inflater, parent, false)
        return binding!!.root
    }

    override fun bind(model: ListItemModel, data: List<ListItemModel>, position: Int) {
        // Without a binding or a record, the row keeps whatever it showed before.
        val b = binding ?: return
        val r = model.record ?: return
        // The operate time is passed as both the start and the end of a range that is never
        // all-day.
        b.tvTimeTip.text = DateFormatter.formatTimeRangeMillis(r.operateTime ?: 0L, r.operateTime ?: 0L, false)
        b.executorNick.text = r.nickName ?: ""
        b.initiorNick.text = r.curNickName ?: ""
        b.listingTitle.text = r.content ?: ""
        b.executTime.text = DateFormatter.formatTimeRangeMillis(r.beginTime ?: 0L, r.endTime ?: 0L, r.allDay == 1)
        b.executStatus.text = parent.context.getString(if (r.isFinished) R.string.completed else R.string.unfinished)
        // Clearing the image when there is no photo keeps a recycled row from showing an earlier
        // member's picture.
        if (!r.photoUrl.isNullOrEmpty()) Glide.with(parent.context).load(r.photoUrl).into(b.executorPhoto)
        else Glide.with(parent.context).clear(b.executorPhoto)
    }
}
