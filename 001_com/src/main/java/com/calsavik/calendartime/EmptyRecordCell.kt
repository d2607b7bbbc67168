/*
 * Renders the placeholder row shown when a schedule list is empty. Tapping it posts an EventBus
 * event that asks for the bottom create-schedule dialog, carrying the selected day when there is
 * one.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import org.greenrobot.eventbus.EventBus

class EmptyRecordCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) : ScheduleCell(inflater, parent, adapter) {
    /**
     * Both views are set by createView, so bindCell has an effect only after createView has run.
     */
    private var emptyView: View? = null
    private var noDataImage: ImageView? = null
    /**
     * The model, position and list arguments are not used, so the row looks the same wherever it
     * appears.
     */
    override fun bindCell(
        model: ScheduleRecordBean,
        position: Int,
        dateTime: Long,
        size: Int,
        chooseType: ScheduleFilterType,
        data: MutableList<ScheduleRecordBean>
    ) {
        noDataImage?.setImageResource(R.mipmap.blankpage_schedule)
        emptyView?.setOnClickListener {
            // Only the month-view day detail adapter passes its selected time; every other adapter
            // posts null.
            val time = if (adapter is MonthViewDayDetailAdapter) {
                (adapter as MonthViewDayDetailAdapter).selectedTime
            } else {
                null
            }
            EventBus.getDefault().post(DialogEvent("BottomScheduleCreateDialog", time))
        }
    }

    override fun createView(): View {
        emptyView = inflater.inflate(R.layout.item_scheule_record_empty, parent, false)
        noDataImage = emptyView?.findViewById(R.id.iv_item_no_data)
        return emptyView!!
    }

}
