/*
 * A placeholder cell shown when a schedule list has no records. Tapping it posts a `DialogEvent`
 * on the default `EventBus` that asks for the bottom schedule-creation dialog. When the host
 * adapter is a `MonthViewDayDetailAdapter`, that adapter's selected time goes along as the target
 * date. `createView` must run before `bindCell`, because binding attaches the click handler to the
 * view it stored.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.main.adapter.MonthViewDayDetailAdapter
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleAdapterCallback
import com.calsavik.calendartime.ui.schedule.adapter.cell.ScheduleCell
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import org.greenrobot.eventbus.EventBus

class ScheduleEmptyRecordCell(inflater: LayoutInflater, parent: ViewGroup, adapter: ScheduleAdapterCallback) :
    ScheduleCell(inflater, parent, adapter) {
    /**
     * Assigned in `createView`. If it is still null, `bindCell` attaches no click handler.
     */
    private var emptyView: View? = null
    override fun bindCell(
        data: ScheduleRecordBean,
        position: Int,
        filterTime: Long,
        rvWidth: Int,
        filterBy: ScheduleFilterType,
        allDataList: MutableList<ScheduleRecordBean>
    ) {
        // The handler is reattached on every bind. None of the bind arguments affect it.
        emptyView?.setOnClickListener {
            // Only a `MonthViewDayDetailAdapter` supplies a date; any other adapter sends null.
            val tagDate = if(adapter is MonthViewDayDetailAdapter){
                (adapter as MonthViewDayDetailAdapter).selectedTime
            }else{
                null
            }
            EventBus.getDefault().post(DialogEvent("BottomScheduleCreateDialog", tagDate))
        }
    }

    override fun createView(): View {
        // Inflated without attaching to `parent`, so the parent list adds the view itself.
        val view = inflater.inflate(R.layout.item_scheule_main_record_empty, parent, false)
        emptyView = view
        return view
    }
}
