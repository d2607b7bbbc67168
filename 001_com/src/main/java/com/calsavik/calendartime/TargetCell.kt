package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.ui.target.bean.TargetContentBean

/** One kind of row of the target lists by state; its view is made on first use. */
abstract class TargetCell(
    val inflater: LayoutInflater,
    val parent: ViewGroup,
    val adapter: TargetActionListener,
) {
    val rootView: View by lazy { createView() }

    abstract fun createView(): View

    abstract fun bind(data: TargetContentBean, targetDatas: MutableList<TargetContentBean>)
}
