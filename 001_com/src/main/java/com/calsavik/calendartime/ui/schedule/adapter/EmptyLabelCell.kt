/*
 * A schedule-list row that only inflates the item_task_empty_label layout and binds no data, so it
 * shows the same fixed content whatever bean it is given.
 */
package com.calsavik.calendartime.ui.schedule.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.schedule.adapter.cell.uncomint_list.BaseUncomingCell
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleListBean

class EmptyLabelCell(
    private val group: ViewGroup,
    adapter: UncomingScheduleListAdapter,
    inflater: LayoutInflater
) : BaseUncomingCell(inflater, group, adapter) {
    /**
     * Left empty because the inflated layout has nothing to fill from the bean.
     */
    override fun bind(
        model: UncomingScheduleListBean,
        datas: MutableList<UncomingScheduleListBean>,
        i: Int
    ) {

    }

    override fun createView(): View {
        return inflater.inflate(R.layout.item_task_empty_label, group, false)
    }

}
