package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/** Blank footer row closing the Targets home list, so the last row is not hidden behind the add button. */
class TargetRecordCell(inflater: LayoutInflater, parent: ViewGroup, operate: AimCellAdapter) :
    BaseAimCell(inflater, parent, operate) {

    override fun createView(): View = View(parentView.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dpToPxInt(80f))
    }

    override fun bind(c: TargetAimRecordBean, i1: Int, mData: MutableList<TargetAimRecordBean>) {
    }
}
