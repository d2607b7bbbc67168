package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.target.bean.TargetContentBean

/** Row of an unknown type in a target list by state: shows nothing. */
class TargetFallbackCell(inflater: LayoutInflater, parent: ViewGroup, adapter: TargetActionListener) :
    TargetCell(inflater, parent, adapter) {

    override fun createView(): View = View(parent.context)

    override fun bind(data: TargetContentBean, targetDatas: MutableList<TargetContentBean>) {
    }
}
