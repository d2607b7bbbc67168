/*
 * Inflates the empty-list layout as a target-list row; bind ignores its data, so the row looks the
 * same whatever the list holds.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.target.bean.TargetContentBean

/** Empty state of a target list by state. */
class TargetNoDataCell2(inflater: LayoutInflater, parent: ViewGroup, adapter: TargetActionListener) :
    TargetCell(inflater, parent, adapter) {

    /**
     * Inflated unattached, since the list attaches the row view itself.
     */
    override fun createView(): View = inflater.inflate(R.layout.item_target_record_empty, parent, false)

    override fun bind(data: TargetContentBean, targetDatas: MutableList<TargetContentBean>) {
    }
}
